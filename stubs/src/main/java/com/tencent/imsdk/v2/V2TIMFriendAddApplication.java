// Stand-in for the Tencent IM v2 SDK's V2TIMFriendAddApplication (com.tencent.imsdk.v2): a request to
// add a user to the signed-in user's friends, filed under a friend group.
package com.tencent.imsdk.v2;

public class V2TIMFriendAddApplication {
    private final String userID;
    private String friendGroup;

    public V2TIMFriendAddApplication(String userID) {
        this.userID = userID;
    }

    String getUserID() {
        return userID;
    }

    public String getFriendGroup() {
        return friendGroup;
    }

    public void setFriendGroup(String friendGroup) {
        this.friendGroup = friendGroup;
    }
}
