// Stand-in for the Tencent IM v2 SDK's V2TIMMessage (com.tencent.imsdk.v2): one message as one user of
// the in-process messaging service sees it. A created message (status 0) gets its sender, peer,
// time (seconds) and status when it is sent; each receiver holds its own copy, with isSelf false and,
// for C2C, userID naming the sender (userID is always the other side of a C2C conversation).
package com.tencent.imsdk.v2;

import java.util.UUID;

public class V2TIMMessage {
    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_HAS_DELETED = 4;
    public static final int V2TIM_MSG_STATUS_LOCAL_IMPORTED = 5;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;
    public static final int V2TIM_ELEM_TYPE_FACE = 8;
    public static final int V2TIM_ELEM_TYPE_GROUP_TIPS = 9;

    String msgID;
    int elemType = V2TIM_ELEM_TYPE_NONE;
    V2TIMElem elem;
    int status;
    String sender;
    String nickName;
    String userID;
    String groupID;
    boolean self;
    long timestamp;
    /** Order on the service, shared by all copies of one message; 0 until sent. */
    long seq;

    public V2TIMMessage() {
    }

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this.msgID = UUID.randomUUID().toString();
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The copy a receiver holds. */
    V2TIMMessage copyForReceiver(String receiverPeerUserID) {
        V2TIMMessage copy = new V2TIMMessage();
        copy.msgID = msgID;
        copy.elemType = elemType;
        copy.elem = elem;
        copy.status = status;
        copy.sender = sender;
        copy.nickName = nickName;
        copy.userID = receiverPeerUserID;
        copy.groupID = groupID;
        copy.self = false;
        copy.timestamp = timestamp;
        copy.seq = seq;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public int getElemType() {
        return elemType;
    }

    public int getStatus() {
        return status;
    }

    public String getSender() {
        return sender;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public boolean isSelf() {
        return self;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /** No call of the code sets cloud custom data, so a message carries none (""). */
    public String getCloudCustomData() {
        return "";
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elem instanceof V2TIMImageElem ? (V2TIMImageElem) elem : null;
    }

    public V2TIMSoundElem getSoundElem() {
        return elem instanceof V2TIMSoundElem ? (V2TIMSoundElem) elem : null;
    }

    public V2TIMFileElem getFileElem() {
        return elem instanceof V2TIMFileElem ? (V2TIMFileElem) elem : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return elem instanceof V2TIMLocationElem ? (V2TIMLocationElem) elem : null;
    }

    public V2TIMFaceElem getFaceElem() {
        return elem instanceof V2TIMFaceElem ? (V2TIMFaceElem) elem : null;
    }
}
