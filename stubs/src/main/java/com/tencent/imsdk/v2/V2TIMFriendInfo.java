// Stand-in for the Tencent IM v2 SDK's V2TIMFriendInfo (com.tencent.imsdk.v2): one entry of the
// signed-in user's friend list on the in-process messaging service.
package com.tencent.imsdk.v2;

public class V2TIMFriendInfo {
    private final String userID;

    V2TIMFriendInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }
}
