/*
 * Maps each server status string to its label; type is a String, so compare it with the server
 * value as text.
 */
package com.galmeto.base.constants

/**
 * 主播认证 state: type is the status the server sends, value the text shown for it.
 */
enum class AuthType(val type: String, val value: String) {
    NotSubmit("0", "未认证"),
    Auditing("1", "审核中"),
    OK("2", "已认证"),
    NotPass("3", "未通过")
}
