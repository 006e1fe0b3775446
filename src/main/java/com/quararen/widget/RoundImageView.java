/*
 * Clips the view's drawing to a rounded rectangle the size of the view. The clip path is rebuilt
 * in onSizeChanged and applied in onDraw around the normal image drawing.
 */
package com.quararen.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose picture is drawn with rounded corners.
 */
public class RoundImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 6f;

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private final float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The 6dp radius is converted to pixels once, e.g. 18px at density 3.
        radius = RADIUS_DP * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        clipPath.reset();
        // The rectangle covers the whole view, padding included, so the corners round the view's
        // outer edges.
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.save();
        // Saving first and restoring to that count afterwards keeps the clip from reaching
        // anything drawn later. The background is drawn before onDraw, so it is not clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
