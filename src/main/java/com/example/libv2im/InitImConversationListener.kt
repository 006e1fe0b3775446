/*
 * Fans SDK conversation events out to every listener in
 * ImMessageListenerManager.refreshMessageListenerList. New conversation lists reach
 * onRefreshConversationList with true, and changed lists reach it with false. Changes in the
 * unread total reach unReadTotalNum.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

class InitImConversationListener : V2TIMConversationListener() {

    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        super.onNewConversation(conversationList)
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            // For a null list, the loop skips every listener, so no listener is called for that
            // event.
            if (conversationList == null) {
                continue
            }
            listener.onRefreshConversationList(conversationList, true)
        }
    }

    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        super.onConversationChanged(conversationList)
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            if (conversationList == null) {
                continue
            }
            listener.onRefreshConversationList(conversationList, false)
        }
    }

    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        super.onTotalUnreadMessageCountChanged(totalUnreadCount)
        for (listener in ImMessageListenerManager.refreshMessageListenerList) {
            listener.unReadTotalNum(totalUnreadCount)
        }
    }
}
