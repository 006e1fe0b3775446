/*
 * An image view that clips itself to a rounded rectangle through a view outline and center-crops
 * its image. The outline reads the view's current size each time it is asked, so the corners
 * follow any change of size.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A square image (as high as it is wide) with rounded corners.
 */
public class SquareRoundImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 6f;

    public SquareRoundImageView(Context context) {
        this(context, null);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SquareRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 6 dp in pixels, fixed once per view; on a 2.0 density screen the radius is 12 px.
        final float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        // Without this the outline would only shape the shadow; clipping makes the drawn image
        // follow the rounded corners.
        setClipToOutline(true);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec as the height spec as well makes the height measure the same as
        // the width, so a 300 px wide cell is 300 px high.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
