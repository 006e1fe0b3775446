// Stand-in for the Tencent IM v2 SDK's V2TIMConversation (com.tencent.imsdk.v2): a snapshot of one of
// the signed-in user's conversations on the in-process messaging service (peer, name, unread
// count, last message, draft).
package com.tencent.imsdk.v2;

/**
 * Lacks the SDK's getConversationID and getType; ImServer always passes an empty faceUrl and the
 * peer ID as showName.
 */
public class V2TIMConversation {
    private final String userID;
    private final String groupID;
    private final String showName;
    private final String faceUrl;
    private final int unreadCount;
    private final V2TIMMessage lastMessage;
    private final String draftText;

    V2TIMConversation(String userID, String groupID, String showName, String faceUrl, int unreadCount,
                      V2TIMMessage lastMessage, String draftText) {
        this.userID = userID;
        this.groupID = groupID;
        this.showName = showName;
        this.faceUrl = faceUrl;
        this.unreadCount = unreadCount;
        this.lastMessage = lastMessage;
        this.draftText = draftText;
    }

    /** The peer of a C2C conversation; null for a group. */
    public String getUserID() {
        return userID;
    }

    /** The group of a group conversation; null for C2C. */
    public String getGroupID() {
        return groupID;
    }

    public String getShowName() {
        return showName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /** Null while the conversation holds no message (e.g. only a draft). */
    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    /** Null when there is no draft. */
    public String getDraftText() {
        return draftText;
    }
}
