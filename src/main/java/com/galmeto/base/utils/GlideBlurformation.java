/*
 * Glide bitmap transformation that center-crops the source to the requested output size and then
 * blurs the cropped bitmap with EasyBlur at a fixed radius.
 */
package com.galmeto.base.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class GlideBlurformation extends BitmapTransformation {

    private Context context;
    private int blurRadius;

    public GlideBlurformation(Context context, int blurRadius) {
        // Keeps the application context, so an instance held in Glide's request options does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping comes first, so the blur runs on an outWidth by outHeight bitmap rather than
        // the full source.
        Bitmap blurred= TransformationUtils.centerCrop(pool,toTransform,outWidth,outHeight);
        Bitmap bitmap = EasyBlur.with(context).bitmap(blurred)
                .radius(blurRadius)
                .blur();
        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
