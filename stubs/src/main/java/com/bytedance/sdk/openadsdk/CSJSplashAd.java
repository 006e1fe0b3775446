// Stand-in for the Pangle ads SDK's CSJSplashAd (com.bytedance.sdk.openadsdk): a splash ad. No ad
// network is reachable, so it is a blank view: showSplashView puts it in the container, reports it
// shown, and then ends it as a finished count-down (onSplashAdClose), so the app's start goes on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CSJSplashAd {
    /** closeType of onSplashAdClose: the splash ended by itself. */
    public static final int CLOSE_TYPE_COUNT_DOWN_OVER = 1;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final FrameLayout view;
    private volatile SplashAdListener listener;

    CSJSplashAd(Context context) {
        view = new FrameLayout(context);
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        return view;
    }

    public void showSplashView(final ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (container != null) {
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                SplashAdListener l = listener;
                if (l != null) {
                    l.onSplashAdShow(CSJSplashAd.this);
                }
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                if (l != null) {
                    l.onSplashAdClose(CSJSplashAd.this, CLOSE_TYPE_COUNT_DOWN_OVER);
                }
            }
        });
    }
}
