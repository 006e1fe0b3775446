// Stand-in for the Pangle ads SDK's TTAdNative (com.bytedance.sdk.openadsdk): the ad loader. No ad
// network is reachable, so each load answers on the main thread with local blank ads (as many as the
// slot asks, at least one) that render, show and close through the code's own callbacks; before
// TTAdSdk.init a load answers onError(4000, ...).
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    static final int ERR_NOT_INITIALIZED = 4000;
    private static final String NOT_INITIALIZED = "TTAdSdk.init was not called";

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /** Draw (full-screen feed) express ads. */
    public void loadExpressDrawFeedAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /** Feed express ads. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    /** Banner express ads. */
    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener);
    }

    private void loadExpress(final AdSlot slot, final NativeExpressAdListener listener) {
        if (listener == null) {
            return;
        }
        final boolean inited = TTAdSdk.isInitSuccess();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    listener.onError(ERR_NOT_INITIALIZED, NOT_INITIALIZED);
                    return;
                }
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < Math.max(1, slot.adCount); i++) {
                    ads.add(new TTNativeExpressAd(context, slot));
                }
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, final RewardVideoAdListener listener) {
        if (listener == null) {
            return;
        }
        final boolean inited = TTAdSdk.isInitSuccess();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    listener.onError(ERR_NOT_INITIALIZED, NOT_INITIALIZED);
                    return;
                }
                TTRewardVideoAd ad = new TTRewardVideoAd();
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            }
        });
    }

    /**
     * This stub ignores timeoutMillis; the real loader fails the splash load when no ad arrives
     * within it.
     */
    public void loadSplashAd(AdSlot slot, final CSJSplashAdListener listener, int timeoutMillis) {
        if (listener == null) {
            return;
        }
        final boolean inited = TTAdSdk.isInitSuccess();
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                if (!inited) {
                    listener.onSplashLoadFail(new CSJAdError(ERR_NOT_INITIALIZED, NOT_INITIALIZED));
                    return;
                }
                CSJSplashAd ad = new CSJSplashAd(context);
                listener.onSplashLoadSuccess(ad);
                listener.onSplashRenderSuccess(ad);
            }
        });
    }
}
