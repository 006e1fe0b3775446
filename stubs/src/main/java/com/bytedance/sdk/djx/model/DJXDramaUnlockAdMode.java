// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockAdMode (com.bytedance.sdk.djx.model): how a
// locked episode is unlocked. MODE_COMMON: the app shows its own rewarded ad
// (IDJXDramaUnlockListener.showCustomAd) and reports the reward.
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockAdMode {
    MODE_COMMON
}
