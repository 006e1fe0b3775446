/*
 * Extends PlayAble with video identity fields; nickname and title default to empty strings.
 */
package com.example.basebean.bean

interface IsmallVideoPlayAble:PlayAble {
    val videoId: String

    val userId: String

    val videoAuthStatus: String

    val userNick: String
        get() = ""

    val videoTitte: String
        get() = ""
}
