/*
 * Every constructor leads to the three-argument one, which loads the bold condensed DIN font from
 * assets and sets it as the typeface. The shorter forms default attrs to null and the style to the
 * platform textViewStyle, so inflated views and views built in code look alike.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView in the DIN number font of the app's assets (the default font where it is missing).
 */
public class DinBlackTextView extends AppCompatTextView {

    public DinBlackTextView(Context context) {
        this(context, null);
    }

    public DinBlackTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public DinBlackTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // createFromAsset throws a RuntimeException when the asset can't be read, and the
            // catch below swallows it; each new instance builds its own Typeface.
            setTypeface(Typeface.createFromAsset(context.getAssets(), "DINCond-Bold.otf"));
        } catch (RuntimeException e) {
            // no font asset: keep the default typeface
        }
    }
}
