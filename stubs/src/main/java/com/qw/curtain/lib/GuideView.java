// Stand-in for Curtain: com.qw.curtain.lib.GuideView.
package com.qw.curtain.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

import com.qw.curtain.lib.shape.RectShape;

import java.util.ArrayList;
import java.util.List;

/**
 * The dim cover of a guide, with a hole cut for each highlighted view. It takes all touches; a tap
 * inside a hole is reported to the OnClickTargetView.
 */
public class GuideView extends View {
    public interface OnClickTargetView {
        void targetViewClick();
    }

    private final Paint hollowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<HollowInfo> hollows = new ArrayList<>();
    private int curtainColor = 0xAA000000;
    private OnClickTargetView onClickTargetView;

    public GuideView(Context context) {
        super(context);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        hollowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setHollows(List<HollowInfo> infos) {
        hollows.clear();
        hollows.addAll(infos);
        invalidate();
    }

    void setCurtainColor(int color) {
        curtainColor = color;
        invalidate();
    }

    public void setOnClickTargetView(OnClickTargetView listener) {
        this.onClickTargetView = listener;
    }

    private void updateBounds() {
        int[] self = new int[2];
        getLocationOnScreen(self);
        int[] target = new int[2];
        for (HollowInfo info : hollows) {
            View v = info.targetView;
            v.getLocationOnScreen(target);
            int left = target[0] - self[0];
            int top = target[1] - self[1];
            // The hole is the view's exact rectangle; the library can widen it by a padding set
            // per view (withPadding), which this stub has no way to set.
            info.targetBound.set(left, top, left + v.getWidth(), top + v.getHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBounds();
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(curtainColor);
        for (HollowInfo info : hollows) {
            (info.shape != null ? info.shape : new RectShape()).drawShape(canvas, hollowPaint, info);
        }
        canvas.restoreToCount(save);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            updateBounds();
            for (HollowInfo info : hollows) {
                if (info.targetBound.contains((int) event.getX(), (int) event.getY())) {
                    if (onClickTargetView != null) onClickTargetView.targetViewClick();
                    break;
                }
            }
        }
        return true;
    }
}
