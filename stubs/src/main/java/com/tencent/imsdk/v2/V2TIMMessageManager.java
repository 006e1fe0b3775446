// Stand-in for the Tencent IM v2 SDK's V2TIMMessageManager (com.tencent.imsdk.v2): creates messages and
// sends them through the in-process messaging service as the signed-in user; answers history, read
// marks and deletions from that user's conversations there.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMessageManager {
    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    private V2TIMMessageManager() {
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        List<V2TIMAdvancedMsgListener> listeners = V2TIMManager.getInstance().advancedMsgListeners();
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return createCustomMessage(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, byte[] extension) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data, description, extension));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    /** duration in seconds. */
    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_SOUND, new V2TIMSoundElem(soundPath, duration));
    }

    public V2TIMMessage createFileMessage(String filePath, String fileName) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FILE, new V2TIMFileElem(filePath, fileName));
    }

    public V2TIMMessage createFaceMessage(int index, byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_FACE, new V2TIMFaceElem(index, data));
    }

    /**
     * Sends to receiver (C2C) or, when groupID is not empty, to the group. Nothing is pushed to phone
     * vendors: every message is kept for its receivers, who see it when they sign in. Answers the
     * message ID; the callback gets the sent message, or the error (not signed in, a media file
     * missing, or ERR_IN_PEER_BLACKLIST when the receiver blacklisted the sender).
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (message == null || ((receiver == null || receiver.isEmpty()) && (groupID == null || groupID.isEmpty()))) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid message or receiver");
            return null;
        }
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        // priority is not passed on and changes nothing here, while the SDK uses it to rank group
        // messages when some are dropped under rate limits.
        final int code = ImServer.send(me, message, receiver, groupID, onlineUserOnly);
        // The callback's onProgress is never called in this stub, unlike the SDK, which reports
        // upload progress for media messages.
        if (code == 0) {
            V2TIMManager.answer(callback, message);
        } else {
            V2TIMManager.fail(callback, code, code == ImServer.ERR_IN_PEER_BLACKLIST
                    ? "the receiver has blacklisted the sender" : "media file not found");
        }
        return message.msgID;
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(false, userID, count, lastMsg, callback);
    }

    /** Up to count messages older than lastMsg (or the newest when null), newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<List<V2TIMMessage>> callback) {
        history(true, groupID, count, lastMsg, callback);
    }

    private void history(boolean group, String peer, int count, V2TIMMessage lastMsg,
                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peer == null || peer.isEmpty() || count <= 0) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid conversation or count");
            return;
        }
        V2TIMManager.answer(callback, ImServer.history(me, group, peer, count, lastMsg));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead(false, userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead(true, groupID, callback);
    }

    private void markRead(boolean group, String peer, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (peer == null || peer.isEmpty()) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "invalid conversation");
            return;
        }
        ImServer.markRead(me, group, peer);
        V2TIMManager.succeed(callback);
    }

    /** Deletes the messages from the signed-in user's conversations (the peer keeps theirs). */
    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        String me = V2TIMManager.getInstance().signedInUser();
        if (me == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        ImServer.deleteMessages(me, messages == null ? new ArrayList<V2TIMMessage>() : messages);
        V2TIMManager.succeed(callback);
    }
}
