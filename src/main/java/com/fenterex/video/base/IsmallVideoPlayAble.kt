/*
 * Adds user and video identity fields to PlayAble; nick and title default to "".
 */
package com.fenterex.video.base

interface IsmallVideoPlayAble : PlayAble {

    val userNick: String
        get() = ""

    val videoId: String


    val videoTitte: String
        get() = ""

    val userId: String?

    val videoAuthStatus: String?
}
