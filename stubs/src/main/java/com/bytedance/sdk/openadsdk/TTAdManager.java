// Stand-in for the Pangle ads SDK's TTAdManager (com.bytedance.sdk.openadsdk): makes the ad loaders and
// keeps the live-ads hooks (never called: the stand-in shows no live ads).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import com.bytedance.sdk.openadsdk.live.ILiveAdCustomConfig;

public class TTAdManager {
    private volatile ILiveAdCustomConfig liveConfig;

    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void register(ILiveAdCustomConfig config) {
        liveConfig = config;
    }
}
