// Stand-in for the ByteDance short-drama SDK's IDJXDramaUnlockListener (com.bytedance.sdk.djx.interfaces.listener):
// the unlock flow of the detail widget. Reaching a locked episode starts it (unlockFlowStart, with
// the drama's index at that episode); the app answers through UnlockCallback; for METHOD_AD the SDK
// asks the app to show its rewarded ad (showCustomAd) and a verified reward unlocks lockSet episodes
// from there. unlockFlowEnd closes the flow: a null status with map index (first unlocked episode)
// and total, or why nothing was unlocked.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.DJXRewardAdResult;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;

import java.util.Map;

public interface IDJXDramaUnlockListener {
    interface UnlockCallback {
        void onConfirm(DJXDramaUnlockInfo info);
    }

    interface CustomAdCallback {
        void onShow(String adId);

        void onRewardVerify(DJXRewardAdResult result);
    }

    enum UnlockErrorStatus {
        /** The app declined the unlock (cancelUnlock). */
        USER_CANCELLED,
        /** The viewer moved to another episode (leaveFlow). */
        USER_LEFT,
        /** The ad's reward was not verified. */
        REWARD_NOT_VERIFIED
    }

    void unlockFlowStart(DJXDrama drama, UnlockCallback callback, Map<String, ?> map);

    void unlockFlowEnd(DJXDrama drama, UnlockErrorStatus errCode, Map<String, ?> map);

    void showCustomAd(DJXDrama drama, CustomAdCallback callback);
}
