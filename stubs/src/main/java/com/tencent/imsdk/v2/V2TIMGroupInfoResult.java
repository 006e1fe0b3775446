// Stand-in for the Tencent IM v2 SDK's V2TIMGroupInfoResult (com.tencent.imsdk.v2): the answer for one
// asked group (a group nobody has joined or written to has no members).
package com.tencent.imsdk.v2;

/**
 * Lacks the SDK's per-group result code and message.
 */
public class V2TIMGroupInfoResult {
    private final V2TIMGroupInfo groupInfo;

    V2TIMGroupInfoResult(V2TIMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
    }

    public V2TIMGroupInfo getGroupInfo() {
        return groupInfo;
    }
}
