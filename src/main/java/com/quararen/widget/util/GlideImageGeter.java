/*
 * Html.fromHtml calls getDrawable once per image tag and keeps the Drawable it gets back inside
 * the text. Here that Drawable is a placeholder whose picture and bounds are filled in later by
 * the Glide target's callback. That callback sets the TextView's own text again, so the spans are
 * measured with the new size. All targets go into one list, which recycle() walks to clear the
 * loads and then empties.
 */
package com.quararen.widget.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * Html.ImageGetter that loads the images of rich text with Glide: each image starts empty and
 * the text view is laid out again when it arrives. {@link #recycle()} stops the loads.
 */
public class GlideImageGeter implements Html.ImageGetter {

    private final Context context;
    private final TextView textView;
    /**
     * One entry per getDrawable call. Entries are removed only by recycle(), which clears them
     * all.
     */
    private final List<CustomTarget<Drawable>> targets = new ArrayList<>();

    public GlideImageGeter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        // A new Drawable has empty bounds, so the image takes no room in the text until its load
        // sets a size.
        final UrlDrawable urlDrawable = new UrlDrawable();
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = resource.getIntrinsicWidth();
                int height = resource.getIntrinsicHeight();
                // Both get the intrinsic size; for example, a 120 by 80 picture gives bounds
                // 0,0,120,80. The placeholder's bounds decide the room the span takes, and the
                // picture's bounds decide where it draws inside that room.
                resource.setBounds(0, 0, width, height);
                urlDrawable.setBounds(0, 0, width, height);
                urlDrawable.drawable = resource;
                // The span keeps the size it had when laid out, so the text is set again.
                textView.setText(textView.getText());
                textView.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        };
        targets.add(target);
        Glide.with(context).load(source).into(target);
        return urlDrawable;
    }

    public void recycle() {
        for (CustomTarget<Drawable> target : targets) {
            // Clearing cancels a load that is still running, so its onResourceReady no longer
            // touches the text view. The list is then emptied, so a second call does nothing.
            Glide.with(context).clear(target);
        }
        targets.clear();
    }

    /**
     * Stands in for an image until it is loaded.
     */
    private static class UrlDrawable extends Drawable {
        /**
         * Null until the load arrives; draw paints nothing while it is null.
         */
        Drawable drawable;

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
