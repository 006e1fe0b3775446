/*
 * Configures Glide's caches once in init and then builds single loads. init sizes the disk cache
 * in bytes and an optional LRU memory cache in MB, and may register a trim callback that empties
 * Glide's memory cache when free heap drops below a threshold in KB. Each with(...) binds a
 * LoadRequest to the Glide RequestManager for that context, fragment or view. The request only
 * stores its model and options in fields; into or asBitmap turns them into RequestOptions and
 * starts the load.
 */
package com.quararen.imageloader;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quararen.imageloader.config.GlobalConfig;

import java.io.File;

/**
 * Image loading over Glide: {@code ImageLoader.with(context).url(url).placeHolder(res).into(view)}.
 */
public class ImageLoader {

    /** Default disk cache size, bytes. */
    public static final long CACHE_IMAGE_SIZE = 250L * 1024 * 1024;

    private ImageLoader() {
    }

    public static void init(Context context, GlobalConfig.Builder builder) {
        // The application context is what the callback and Glide keep, so no activity is held past
        // its life.
        final Context app = context.getApplicationContext();
        final GlobalConfig config = builder.build();
        GlideBuilder glideBuilder = new GlideBuilder()
                .setDiskCache(new InternalCacheDiskCacheFactory(app, config.getDiskCacheMaxSize()));
        // Zero or less keeps Glide's default memory cache. The value is in MB: 64 gives 67,108,864
        // bytes, and the long factors keep 2048 MB and more from overflowing int.
        if (config.getMemoryCacheSize() > 0) {
            glideBuilder.setMemoryCache(new LruResourceCache(config.getMemoryCacheSize() * 1024L * 1024L));
        }
        Glide.init(app, glideBuilder);
        // Zero or less registers no callback, so this code never clears the memory cache on trim.
        if (config.getMemoryThreshold() > 0) {
            app.registerComponentCallbacks(new ComponentCallbacks2() {
                @Override
                public void onTrimMemory(int level) {
                    // The trim level is not consulted; only the free heap decides.
                    Runtime runtime = Runtime.getRuntime();
                    // Free heap is max heap minus used (total minus free), in KB. Example: max 256
                    // MB, total 200 MB and free 50 MB give used 150 MB and 108,544 KB free, so a
                    // threshold of 20,480 keeps the cache.
                    long freeKb = (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024;
                    if (freeKb < config.getMemoryThreshold()) {
                        Glide.get(app).clearMemory();
                    }
                }

                @Override
                public void onConfigurationChanged(@NonNull Configuration newConfig) {
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
    }

    /**
     * With an activity context the load follows that activity's lifecycle; the application context
     * ties it to the app.
     */
    public static LoadRequest with(Context context) {
        return new LoadRequest(Glide.with(context));
    }

    /** Loads tied to the fragment's lifecycle. */
    public static LoadRequest with(Fragment fragment) {
        return new LoadRequest(Glide.with(fragment));
    }

    public static LoadRequest with(View view) {
        return new LoadRequest(Glide.with(view));
    }

    public static void resume(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * pause stops new and running loads of this context's manager until resume restarts them.
     */
    public static void pause(Context context) {
        Glide.with(context).pauseRequests();
    }

    /**
     * One image load; set the source and options, then call into or asBitmap.
     */
    public static class LoadRequest {
        private final RequestManager manager;
        /**
         * A String for url or a File for file; null when file gets a null path.
         */
        private Object model;
        private int placeHolder;
        private int error;
        private float thumbnail;
        private Transformation<Bitmap> transformation;
        private int overrideWidth;
        private int overrideHeight;

        LoadRequest(RequestManager manager) {
            this.manager = manager;
        }

        public LoadRequest url(String url) {
            model = url;
            return this;
        }

        public LoadRequest file(String path) {
            model = path == null ? null : new File(path);
            return this;
        }

        public LoadRequest placeHolder(int resId) {
            placeHolder = resId;
            return this;
        }

        public LoadRequest error(int resId) {
            error = resId;
            return this;
        }

        /**
         * @param sizeMultiplier a smaller copy (this fraction of the size) is shown until the image
         *                       is loaded
         */
        public LoadRequest thumbnail(float sizeMultiplier) {
            thumbnail = sizeMultiplier;
            return this;
        }

        /** Loads the image at this size in pixels. */
        public LoadRequest override(int width, int height) {
            overrideWidth = width;
            overrideHeight = height;
            return this;
        }

        public LoadRequest transform(Transformation<Bitmap> transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Rebuilt from the fields on each call, so a later setter affects later loads; zero
         * resource ids and non-positive sizes are left out.
         */
        private RequestOptions options() {
            RequestOptions options = new RequestOptions();
            if (placeHolder != 0) {
                options = options.placeholder(placeHolder);
            }
            if (error != 0) {
                options = options.error(error);
            }
            if (transformation != null) {
                options = options.transform(transformation);
            }
            // Both sides must be positive: override(200, 0) leaves the size to the target.
            if (overrideWidth > 0 && overrideHeight > 0) {
                options = options.override(overrideWidth, overrideHeight);
            }
            return options;
        }

        public void into(ImageView imageView) {
            RequestBuilder<Drawable> builder = manager.load(model).apply(options());
            // Example: 0.25 shows a quarter-size copy until the full image is ready; zero or less
            // shows none.
            if (thumbnail > 0) {
                builder = builder.thumbnail(thumbnail);
            }
            builder.into(imageView);
        }

        /** For a view looked up untyped (e.g. a holder's {@code getView(id)}); it must be an ImageView. */
        public void into(View view) {
            // A view of another type fails here with ClassCastException.
            into((ImageView) view);
        }

        /** Loads the image cropped to a circle, as avatars are shown. */
        public void intoRound(ImageView imageView) {
            // The circle crop stays stored in this request and replaces any transform set earlier.
            transform(new com.bumptech.glide.load.resource.bitmap.CircleCrop());
            into(imageView);
        }

        /** For a view looked up untyped; it must be an ImageView. */
        public void intoRound(View view) {
            intoRound((ImageView) view);
        }

        public void asBitmap(final ImageLoadListener listener) {
            // Without override the custom target asks for the image's original size; thumbnail is
            // not applied here.
            manager.asBitmap().load(model).apply(options()).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    listener.onSuccess(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Glide passes no cause to this method, so the exception only names the model.
                    listener.onFailed(new IllegalStateException("image load failed: " + model));
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
    }
}
