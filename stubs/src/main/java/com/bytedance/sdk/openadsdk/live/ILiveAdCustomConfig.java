// Stand-in for the Pangle ads SDK's ILiveAdCustomConfig (com.bytedance.sdk.openadsdk.live): the app's
// hooks for live-stream ads. The stand-in shows no live ads, so it keeps the hooks and never calls them.
package com.bytedance.sdk.openadsdk.live;

import android.os.Bundle;

import org.json.JSONObject;

public interface ILiveAdCustomConfig {
    Object invoke(int action, Bundle params);

    void onEventV3(String event, JSONObject paramsJson);

    int openLR(String scheme);

    String convertToEnterFromMerge(int adSlotType);

    String convertToEnterMethod(int adSlotType, boolean isLiveStream);
}
