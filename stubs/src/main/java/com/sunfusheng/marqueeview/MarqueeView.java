// Stand-in for MarqueeView (sunfusheng): com.sunfusheng.marqueeview.MarqueeView.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of messages one at a time, sliding each new one up from below every few seconds.
 * An item's text is its own text (CharSequence), its marqueeMessage() (IMarqueeItem), or toString().
 */
public class MarqueeView extends ViewFlipper {
    private static final int INTERVAL = 3000;
    private static final int ANIM_DURATION = 1000;
    private final List<Object> messages = new ArrayList<>();

    public MarqueeView(Context context) {
        this(context, null);
    }

    /**
     * The library's mv XML attributes are not read here. Interval, animation time, text size and
     * gravity stay fixed, while the library takes them from the layout.
     */
    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
    }

    public List<Object> getMessages() {
        return messages;
    }

    /** Replaces the messages and starts cycling through them (no cycling for a single message). */
    public void startWithList(List<?> list) {
        stopFlipping();
        removeAllViews();
        clearAnimation();
        messages.clear();
        if (list != null) messages.addAll(list);
        if (messages.isEmpty()) return;
        for (Object item : messages) {
            addView(createTextView(textOf(item)));
        }
        if (messages.size() > 1) {
            setInAnimation(slide(1f, 0f));
            setOutAnimation(slide(0f, -1f));
            startFlipping();
        }
    }

    private static CharSequence textOf(Object item) {
        if (item instanceof CharSequence) return (CharSequence) item;
        if (item instanceof IMarqueeItem) return ((IMarqueeItem) item).marqueeMessage();
        return String.valueOf(item);
    }

    private TextView createTextView(CharSequence text) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setText(text);
        return tv;
    }

    private static Animation slide(float fromY, float toY) {
        Animation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(ANIM_DURATION);
        return anim;
    }
}
