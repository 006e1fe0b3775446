/*
 * Open base class holding an account string that defaults to empty.
 */
package com.example.basebean.bean

open class InLocalAccountBean {
    var account: String = ""
}
