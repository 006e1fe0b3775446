/*
 * Declares callbacks for unread count changes, conversation list refreshes and conversation
 * deletion, and keeps listener lists in shared companion state.
 */
package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMConversation

class ImMessageListenerManager {
    /**
     * Implementers must supply unReadTotalNum and deleteConversation; onRefreshConversationList
     * has an empty default body.
     */
    interface RefreshMessageListener{
        //未读数量变化
        fun unReadTotalNum(unReaNum : Long)

        //刷新会话
        //是否是新会话
        fun onRefreshConversationList(
            v2TIMConversation: List<V2TIMConversation>, isNewConversation: Boolean
        ) { }
        //删除会话
        fun deleteConversation()
    }
    companion object {
        /**
         * Shared by the whole process; callers handle adding and removing listeners.
         */
        var refreshMessageListenerList : ArrayList<RefreshMessageListener> = ArrayList<RefreshMessageListener>()

        var deleteConversation : ArrayList<RefreshMessageListener> = ArrayList<RefreshMessageListener>()
    }
}
