package com.quararen.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Presenter used to load images for selecting media.
 */
public interface ImageEngine {

    /**
     * load thumb image when select image
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /**
     * Used for GIF items in the grid when a static thumbnail of the animation is needed.
     */
    void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /**
     * When false, GIFs are presumably shown with the static loaders; callers decide which load
     * method to use.
     */
    boolean supportAnimatedGif();

}
