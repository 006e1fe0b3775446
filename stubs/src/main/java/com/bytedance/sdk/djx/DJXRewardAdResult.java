// Stand-in for the ByteDance short-drama SDK's DJXRewardAdResult (com.bytedance.sdk.djx): whether the
// app's rewarded ad earned its reward (which unlocks the episodes).
package com.bytedance.sdk.djx;

public class DJXRewardAdResult {
    private final boolean rewardVerify;

    public DJXRewardAdResult(boolean rewardVerify) {
        this.rewardVerify = rewardVerify;
    }

    public boolean isRewardVerify() {
        return rewardVerify;
    }
}
