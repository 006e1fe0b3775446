package com.galmeto.module.chat

/**
 * Tells the home screen whether any conversation has unread messages.
 */
object UnreadMsgHelper {

    interface UnreadMsgListener {
        fun unreadCountUpdate(hasUnread: Boolean)
    }
}
