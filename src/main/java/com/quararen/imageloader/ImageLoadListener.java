/*
 * Receives the outcome of a bitmap load: the decoded bitmap, or the failure wrapped in an
 * exception.
 */
package com.quararen.imageloader;

import android.graphics.Bitmap;

/**
 * Result of {@link ImageLoader.LoadRequest#asBitmap(ImageLoadListener)}, on the main thread.
 */
public interface ImageLoadListener {

    void onSuccess(Bitmap bitmap);

    void onFailed(Throwable e);
}
