/*
 * Before any value is set, code is 0 and message is empty.
 */
package com.tortenex.woodpeckerlib

/**
 * The upload server's answer: its code (200 is success) and message.
 */
class ResponseEntity {
    var code: Int = 0
    var message: String = ""
}
