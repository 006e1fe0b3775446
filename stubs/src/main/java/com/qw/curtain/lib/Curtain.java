// Stand-in for Curtain: com.qw.curtain.lib.Curtain.
package com.qw.curtain.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.qw.curtain.lib.shape.Shape;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A full-screen guide over an activity: a dim cover with holes over the chosen views, and an
 * optional layout (the top view) shown above it.
 */
public class Curtain {
    private final Activity activity;
    private final Map<View, HollowInfo> hollows = new LinkedHashMap<>();
    private int topLayoutRes;
    private Dialog dialog;
    private GuideView guideView;

    public Curtain(Activity activity) {
        this.activity = activity;
    }

    /** Highlights this view. */
    public Curtain with(View view) {
        if (view != null && !hollows.containsKey(view)) {
            hollows.put(view, new HollowInfo(view));
        }
        return this;
    }

    /** Sets the hole shape drawn for this view (highlighting it if it is not yet). */
    public Curtain withShape(View view, Shape shape) {
        with(view);
        HollowInfo info = hollows.get(view);
        if (info != null) info.shape = shape;
        return this;
    }

    /** A layout shown above the cover, e.g. hints and arrows. */
    public Curtain setTopView(int layoutId) {
        this.topLayoutRes = layoutId;
        return this;
    }

    GuideView getGuideView() {
        return guideView;
    }

    void show(final Runnable onDismiss) {
        FrameLayout root = new FrameLayout(activity);
        guideView = new GuideView(activity);
        // The dim colour is fixed here, and Curtain has no setter for it; the library lets the
        // caller choose it with setCurtainColor.
        guideView.setCurtainColor(0xAA000000);
        List<HollowInfo> infos = new ArrayList<>(hollows.values());
        guideView.setHollows(infos);
        root.addView(guideView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (topLayoutRes != 0) {
            View top = LayoutInflater.from(activity).inflate(topLayoutRes, root, false);
            root.addView(top);
        }
        dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.setOnDismissListener((DialogInterface d) -> {
            if (onDismiss != null) onDismiss.run();
        });
        dialog.show();
    }

    void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        dialog = null;
    }
}
