/*
 * Subclasses the marquee view, adding only the two standard view constructors and an empty
 * initColor method.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.sunfusheng.marqueeview.MarqueeView;

public class TextMarView<T> extends MarqueeView {


    public TextMarView(Context context) {
        super(context);
    }

    public TextMarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }




    public void initColor() {
    }
}
