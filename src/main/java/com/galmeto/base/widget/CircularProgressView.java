/*
 * Adds nothing to View. Each of the three constructors passes its arguments straight to View's
 * matching one, so the view can be built from code or inflated from layout XML, with or without a
 * default style attribute.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guild details screen's circular progress view; nothing of it is set from code.
 */
public class CircularProgressView extends View {

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
