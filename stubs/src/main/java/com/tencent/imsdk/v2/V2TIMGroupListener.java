// Stand-in for the Tencent IM v2 SDK's V2TIMGroupListener (com.tencent.imsdk.v2): group events. Both
// come from the service's REST side (custom data pushed by the app's own server, a dismissal), which
// is not in this process, so the in-process service keeps the listeners but has nothing to fire.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }

    public void onGroupDismissed(String groupID, V2TIMGroupMemberInfo opUser) {
    }
}
