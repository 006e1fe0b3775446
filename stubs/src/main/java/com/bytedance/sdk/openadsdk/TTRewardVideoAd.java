// Stand-in for the Pangle ads SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk): a rewarded video ad.
// No ad network is reachable, so there is no video: showing it plays through at once on the main
// thread (shown, completed, reward verified and arrived, closed), so the reward the code waits for
// comes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    private volatile RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** An ad shows once; a second call does nothing. */
    public void showRewardVideoAd(Activity activity) {
        if (shown) {
            return;
        }
        shown = true;
        // This stub ignores the activity, while the real ad opens its own full-screen page from
        // it.
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener l = listener;
                if (l == null) {
                    return;
                }
                l.onAdShow();
                l.onVideoComplete();
                // The reward amount is fixed at 0 in this stub, while the real SDK reports the
                // amount set for the slot.
                l.onRewardVerify(true, 0, "", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
                l.onAdClose();
            }
        });
    }
}
