// Stand-in for the GDT (Tencent ads) SDK's RewardVideoAD (com.qq.e.ads.rewardvideo). No ad network is
// reachable, so no ad is ever filled: loadAD answers onError (no ad) on the main thread, and showAD
// has nothing to show.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    /** The SDK's code for "no ad to show". */
    private static final int NO_AD = 5004;

    private final RewardVideoADListener listener;

    /**
     * The context, position ID and volume flag are ignored here; the SDK loads ads for that
     * placement and plays them with sound according to volumeOn.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(NO_AD, "no ad"));
            }
        });
    }

    public void showAD(Activity activity) {
    }
}
