/*
 * A TextView that renders HTML, loading images through GlideImageGeter. Each resulting ImageSpan
 * is replaced by a CenterAlignImageSpan holding the same drawable. Any ClickableSpan in an image's
 * range is removed. Links elsewhere stay tappable through LinkMovementMethod. Detaching calls
 * recycle on the getter that setRichText creates.
 */
package com.quararen.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quararen.widget.util.CenterAlignImageSpan;
import com.quararen.widget.util.GlideImageGeter;

public class RichText extends TextView implements Drawable.Callback, View.OnAttachStateChangeListener {

    private GlideImageGeter glideImageGeter;
    public RichText(Context context) {
        this(context,null);
    }

    public RichText(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRichText(String html){
        glideImageGeter = new GlideImageGeter(getContext(), this);
        Spanned spanned = Html.fromHtml(html, glideImageGeter, null);
        SpannableStringBuilder builder;
        // When fromHtml already returns a SpannableStringBuilder, the span edits below change
        // spanned itself, which is the object later handed to setText.
        if (spanned instanceof SpannableStringBuilder) {
            builder = (SpannableStringBuilder) spanned;
        } else {
            builder = new SpannableStringBuilder(spanned);
        }

        int end = builder.length();
        // 找出span
        ImageSpan spans[] = builder.getSpans(0, end, ImageSpan.class);

        for (ImageSpan span : spans) {
            Drawable drawable = span.getDrawable();
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
            int spanStart = builder.getSpanStart(span);
            int spanEnd = builder.getSpanEnd(span);

            // Drops click spans in the image's range, so LinkMovementMethod finds no click target
            // on the image.
            ClickableSpan[] spans1 = builder.getSpans(spanStart, spanEnd, ClickableSpan.class);
            if (spans1 != null && spans1.length > 0) {
                for (ClickableSpan span1 : spans1) {
                    builder.removeSpan(span1);
                }
            }
            // 设置span
            builder.setSpan(imageSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The old ImageSpan is removed only after its replacement is set, so each image range
            // ends up with just the centred span.
            builder.removeSpan(span);
        }
        super.setText(spanned);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Relies on setRichText having run first, since that is where the getter is created.
        glideImageGeter.recycle();
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void invalidateDrawable(Drawable who) {
        // Drawable invalidation only refreshes the outline, and only on API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            invalidateOutline();
        }
    }

    /**
     * Scheduling requests are ignored, so drawables get no timed callbacks from this view.
     */
    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {

    }
}
