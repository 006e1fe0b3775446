package com.galmeto.module.chat

import com.example.libv2im.ImMessageListenerManager

/**
 * Tells the home screen whether any conversation has unread messages.
 */
object UnreadMsgHelper {

    interface UnreadMsgListener {
        fun unreadCountUpdate(hasUnread: Boolean)
    }

    private val listeners = ArrayList<UnreadMsgListener>()

    // Hears the IM's total unread count through the IM layer's conversation listener.
    private val imListener = object : ImMessageListenerManager.RefreshMessageListener {
        override fun unReadTotalNum(unReaNum: Long) {
            listeners.forEach { it.unreadCountUpdate(unReaNum > 0) }
        }

        override fun deleteConversation() {}
    }

    fun addListener(listener: UnreadMsgListener) {
        listeners.add(listener)
        if (imListener !in ImMessageListenerManager.refreshMessageListenerList) {
            ImMessageListenerManager.refreshMessageListenerList.add(imListener)
        }
    }

    fun removeListener(listener: UnreadMsgListener) {
        listeners.remove(listener)
    }
}
