// Stand-in for the Tencent IM v2 SDK's V2TIMGroupMemberInfo (com.tencent.imsdk.v2): the member who did
// a group operation; the code only receives it in V2TIMGroupListener.onGroupDismissed.
package com.tencent.imsdk.v2;

/**
 * Holds no user fields, unlike the SDK's member info.
 */
public class V2TIMGroupMemberInfo {
    V2TIMGroupMemberInfo() {
    }
}
