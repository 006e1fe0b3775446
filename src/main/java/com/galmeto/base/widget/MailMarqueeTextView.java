/*
 * A marquee text view that needs neither focus nor selection to run. TextView starts its marquee
 * only for a focused or selected view, and isFocused here always reports true. The constructor
 * sets single-line text, MARQUEE ellipsizing and an endless repeat count.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that always scrolls sideways when it is too long (it counts as focused).
 */
public class MailMarqueeTextView extends AppCompatTextView {

    public MailMarqueeTextView(Context context) {
        this(context, null);
    }

    public MailMarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MailMarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
