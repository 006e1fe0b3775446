/*
 * Subclass of MomentModel whose two-argument constructor assigns the inherited itemType and native
 * ad directly.
 */
package com.example.basebean.bean;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 视频详情
 */
public class MomentVideo extends MomentModel{

    public MomentVideo() {
    }

    public MomentVideo(int itemType, TTNativeExpressAd gmNativeAd) {
        this.itemType = itemType;
        this.gmNativeAd = gmNativeAd;
    }
}
