/*
 * Mutable object; integer fields start at zero, cover starts as empty text.
 */
package com.example.basebean.bean

class ConfigStepBean {
    var num = 0
    var countdown =0
    var cover = ""
    var step = 0
}
