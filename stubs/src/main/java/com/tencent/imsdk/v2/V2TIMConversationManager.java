// Stand-in for the Tencent IM v2 SDK's V2TIMConversationManager (com.tencent.imsdk.v2): the signed-in
// user's conversations on the in-process messaging service: pages of the list, one conversation,
// drafts, deletion and the total unread count. A conversation ID is "c2c_<user>" or
// "group_<group>"; a bare ID (as the code passes) names the group conversation when that group is
// known, else the C2C one.
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    static final V2TIMConversationManager INSTANCE = new V2TIMConversationManager();

    private V2TIMConversationManager() {
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        List<V2TIMConversationListener> listeners = V2TIMManager.getInstance().conversationListeners();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Newest first; nextSeq is where a page starts (0 for the first). */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (nextSeq < 0 || count <= 0) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid nextSeq or count");
            return;
        }
        List<V2TIMConversation> all = ImServer.conversations(me);
        // nextSeq is read as a position in the newest-first list, and the next value answered is
        // the position after the page, e.g. 5 conversations, nextSeq 3 and count 4 give items 3
        // and 4 and next 5.
        int from = (int) Math.min(nextSeq, all.size());
        int to = (int) Math.min((long) from + count, all.size());
        V2TIMManager.answer(callback, new V2TIMConversationResult(to, all.subList(from, to)));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMConversation conversation = ImServer.conversation(me, conversationID);
        if (conversation == null) {
            V2TIMManager.fail(callback, ImServer.ERR_CONVERSATION_NOT_FOUND, "no conversation " + conversationID);
        } else {
            V2TIMManager.answer(callback, conversation);
        }
    }

    /** A null or empty draft clears it; a draft opens the conversation if it had none. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (ImServer.setDraft(me, conversationID, draftText)) {
            V2TIMManager.succeed(callback);
        } else {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid conversationID");
        }
    }

    /** Deletes the conversation and its messages for the signed-in user only. */
    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (ImServer.deleteConversation(me, conversationID)) {
            V2TIMManager.succeed(callback);
        } else {
            V2TIMManager.fail(callback, ImServer.ERR_CONVERSATION_NOT_FOUND, "no conversation " + conversationID);
        }
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        V2TIMManager.answer(callback, ImServer.totalUnreadCount(me));
    }
}
