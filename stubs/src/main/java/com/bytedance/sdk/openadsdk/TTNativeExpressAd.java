// Stand-in for the Pangle ads SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk): an express (feed,
// draw, banner) ad. No ad network is reachable, so the ad is a blank view of the slot's size: render
// answers onRenderSuccess with it, and onAdShow follows when the code puts it on screen. It has no
// dislike menu and nothing to click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** The type onAdShow reports: the blank ad has no interaction. */
    static final int INTERACTION_TYPE_NONE = 0;

    private final FrameLayout view;
    private final float widthDp;
    private final float heightDp;
    private volatile ExpressAdInteractionListener listener;
    private boolean shown;

    TTNativeExpressAd(Context context, AdSlot slot) {
        widthDp = slot.expressWidthDp;
        heightDp = slot.expressHeightDp;
        float density = context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? Math.round(widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                heightDp > 0 ? Math.round(heightDp * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                ExpressAdInteractionListener l = listener;
                // In this stub the show is reported on the first attach to a window, however
                // little of the view is visible, while the real SDK reports on exposure.
                if (!shown && l != null) {
                    shown = true;
                    l.onAdShow(v, INTERACTION_TYPE_NONE);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        TTAdSdk.post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener l = listener;
                if (l != null) {
                    // Rendering never calls onRenderFail in this stub, though the real SDK can.
                    l.onRenderSuccess(view, widthDp, heightDp);
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
