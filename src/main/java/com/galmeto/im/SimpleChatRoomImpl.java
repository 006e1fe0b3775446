/*
 * Gives every TCChatRoomListener callback an empty body. A caller can extend it and override only
 * the room events it needs, and any event it leaves alone is silently dropped.
 */
package com.galmeto.im;

import com.example.basebean.bean.im.IMUserProfile;

public class SimpleChatRoomImpl implements TCChatRoomMgr.TCChatRoomListener{
    @Override
    public void onJoinGroupSuccess(String groupId) {

    }

    @Override
    public void onReceiveRoomGroupMsg(int userAction, String param, IMUserProfile senderProfile, String groupId) {

    }

    @Override
    public void onReceiveRoomSystemMsg(String msg, String groupId) {

    }

    @Override
    public void onCreateGroup(int code, String msg) {

    }

    @Override
    public void onJoinGroupError(int code, String msg, String groupId) {

    }

    @Override
    public void onGroupDelete(String groupId, String opUser) {

    }
}
