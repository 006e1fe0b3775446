/*
 * Requests one or more express ads sized to the full screen width, either as plain feed ads or,
 * with isDraw, as full-screen draw ads of screen height. Every batch handed to onSucc is also
 * kept, so onDestroy can destroy all ads loaded during the helper's life.
 */
package com.galmeto.base.adHelper;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.quararen.ut.ScreenUtil;
import com.quararen.ut.ViewUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads express ads to mix into a list (feed rows, or full-screen draw ads with isDraw), full
 * screen width; the ads given to the callback are destroyed with the helper.
 */
public class DrawListHelper {

    public interface Callback {
        void onSucc(List<TTNativeExpressAd> ads);

        void onFail();
    }

    private final Activity activity;
    private final boolean isDraw;
    /**
     * Grows with each successful load and is emptied only by onDestroy.
     */
    private final List<TTNativeExpressAd> loadedAds = new ArrayList<>();

    public DrawListHelper(Activity activity, boolean isDraw) {
        this.activity = activity;
        this.isDraw = isDraw;
    }

    public void loadListAd(String codeId, Callback callback) {
        // Defaults to three ads per request.
        loadListAd(codeId, callback, 3);
    }

    public void loadListAd(String codeId, final Callback callback, int adCount) {
        // A null activity or an uninitialised SDK fails at once, through the same onFail as a load
        // error.
        if (activity == null || !TTAdSdk.isInitSuccess()) {
            callback.onFail();
            return;
        }
        float widthDp = ViewUtil.px2dip(ScreenUtil.getScreenWidth());
        float heightDp = isDraw ? ViewUtil.px2dip(ScreenUtil.getScreenHeight()) : 0;
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setAdCount(adCount)
                .build();
        TTAdNative.NativeExpressAdListener listener = new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                callback.onFail();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result counts as a failure, so onSucc always receives at least one ad.
                if (ads == null || ads.isEmpty()) {
                    callback.onFail();
                    return;
                }
                // Kept before the callback, so the ads are destroyed later even if the caller
                // drops them.
                loadedAds.addAll(ads);
                callback.onSucc(ads);
            }
        };
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // Draw mode uses the draw-feed loader; both loaders share the one listener.
        if (isDraw) {
            adNative.loadExpressDrawFeedAd(slot, listener);
        } else {
            adNative.loadNativeExpressAd(slot, listener);
        }
    }

    public void onDestroy() {
        for (TTNativeExpressAd ad : loadedAds) {
            ad.destroy();
        }
        loadedAds.clear();
    }
}
