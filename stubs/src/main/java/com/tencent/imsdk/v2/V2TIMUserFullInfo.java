// Stand-in for the Tencent IM v2 SDK's V2TIMUserFullInfo (com.tencent.imsdk.v2): a user's profile on
// the in-process messaging service. The code never sets a profile (its modifySelfProfile is empty),
// so a user has an ID and nothing else: no nickname or signature (null), no face URL ("") and zero
// for the numbers.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    private final String userID;

    V2TIMUserFullInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return null;
    }

    public String getFaceUrl() {
        return "";
    }

    public String getSelfSignature() {
        return null;
    }

    public int getAllowType() {
        return 0;
    }

    public long getBirthday() {
        return 0L;
    }

    public long getRole() {
        return 0L;
    }

    public long getLevel() {
        return 0L;
    }
}
