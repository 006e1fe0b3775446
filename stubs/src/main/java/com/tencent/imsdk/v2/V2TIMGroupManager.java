// Stand-in for the Tencent IM v2 SDK's V2TIMGroupManager (com.tencent.imsdk.v2): answers group info
// from the in-process messaging service (members: the users who joined or wrote to the group).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupManager {
    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    private V2TIMGroupManager() {
    }

    /** One result per asked group, in the asked order. */
    public void getGroupsInfo(List<String> groupIDList, V2TIMValueCallback<List<V2TIMGroupInfoResult>> callback) {
        if (V2TIMManager.getInstance().signedInUser() == null) {
            V2TIMManager.fail(callback, ImServer.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (groupIDList == null || groupIDList.isEmpty()) {
            V2TIMManager.fail(callback, ImServer.ERR_INVALID_PARAMETERS, "empty group list");
            return;
        }
        List<V2TIMGroupInfoResult> results = new ArrayList<>();
        for (String groupID : groupIDList) {
            results.add(new V2TIMGroupInfoResult(new V2TIMGroupInfo(null, ImServer.memberCount(groupID))));
        }
        V2TIMManager.answer(callback, results);
    }
}
