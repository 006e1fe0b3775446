// Stand-in for the Tencent IM v2 SDK's V2TIMConversationListener (com.tencent.imsdk.v2): hears the
// signed-in user's conversations appear or change (new message, read mark, draft) and the total
// unread count change, as the in-process messaging service records them.
package com.tencent.imsdk.v2;

import java.util.List;

/**
 * Lacks the SDK listener's server-sync callbacks such as onSyncServerStart.
 */
public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }

    public void onTotalUnreadMessageCountChanged(long totalUnreadCount) {
    }
}
