// Stand-in for the Tencent IM v2 SDK's V2TIMGroupInfo (com.tencent.imsdk.v2): a group as the in-process
// messaging service knows it. Groups are named by the app's own server, which is not here, so the
// name is null; the member count is that of the users who joined or wrote to it.
package com.tencent.imsdk.v2;

public class V2TIMGroupInfo {
    private final String groupName;
    private final int memberCount;

    V2TIMGroupInfo(String groupName, int memberCount) {
        this.groupName = groupName;
        this.memberCount = memberCount;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
