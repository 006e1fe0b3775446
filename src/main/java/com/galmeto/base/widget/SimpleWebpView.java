/*
 * Shows an image in a Fresco drawee view from an app asset, a resource id or a URL, and offers
 * play, stop and running checks for an animated result. Each load builds a new controller builder
 * and keeps it in a field. The playback setters then reuse that builder to add auto-play and a
 * controller listener, and they install a new controller. When the final image arrives, the
 * listener captures its animated drawable, and start, stop and isRuning act on that drawable.
 */
package com.galmeto.base.widget;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.fresco.animation.drawable.AnimatedDrawable2;
import com.facebook.fresco.animation.drawable.AnimationListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

public class SimpleWebpView extends SimpleDraweeView {
    /**
     * Only load assigns this, and the playback setters dereference it, so one of the load methods
     * must run first or those setters throw NullPointerException. Each new load replaces the
     * builder, which drops any auto-play flag or listener set before.
     */
    private PipelineDraweeControllerBuilder builder;
    /**
     * Holds the animation of the latest final image, set from the controller listener. It stays
     * null until a final image arrives, so start and stop do nothing and isRuning reports false
     * before then.
     */
    private com.facebook.fresco.animation.drawable.AnimatedDrawable2 mAnimatable = null;

    public SimpleWebpView(Context context) {
        super(context);
    }

    public SimpleWebpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAsset(String assetName) {
        Uri uri = Uri.parse("asset:///" + assetName);
        load(uri);
    }

    public void loadRes(int resId) {
        Uri uri = Uri.parse("res:///" + resId);
        load(uri);
    }

    public void loadNet(String url) {
        Uri uri = Uri.parse(url);
        load(uri);
    }

    /**
     * Setting a new controller starts the request again. The builder is kept so later playback
     * calls rebuild on the same image request.
     */
    private void load(Uri uri) {
        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri);
        builder = Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(imageRequestBuilder.build());
        DraweeController controller = builder.build();
        setController(controller);
    }

    /**
     * Rebuilds and reinstalls the controller for the current request, which restarts the load. The
     * listener is attached to the animation only once the final image is set, so passing it here
     * before loading finishes is enough.
     */
    public void setAutoPlay(boolean isAutoPlay, AnimationListener animationListener) {
        builder.setAutoPlayAnimations(isAutoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                Log.d("setAutoPlayControRepeat", "onFinalImageSet");
                // A still image gives a null or different Animatable, so nothing is remembered.
                AnimatedDrawable2 animatable = anim instanceof AnimatedDrawable2 ? (AnimatedDrawable2) anim : null;
                mAnimatable = animatable;
                if (animationListener != null && animatable != null) {
                    animatable.setAnimationListener(animationListener);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });

        DraweeController controller = builder.build();
        setController(controller);
    }

    /**
     * Does the same rebuild as the two-argument form, with no animation listener to attach.
     */
    public void setAutoPlay(boolean isAutoPlay) {
        builder.setAutoPlayAnimations(isAutoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {

            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                AnimatedDrawable2 animatable = (AnimatedDrawable2) anim;
                mAnimatable = animatable;
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {

            }

            @Override
            public void onFailure(String id, Throwable throwable) {

            }

            @Override
            public void onRelease(String id) {

            }
        });

        DraweeController controller = builder.build();
        setController(controller);
    }

    /**
     * Acts on the animation captured from the latest final image. It does nothing before one is
     * set or when the final image was not an AnimatedDrawable2.
     */
    public void start() {
        if (mAnimatable != null) {
            mAnimatable.start();
        }
    }

    public boolean isRuning() {
        if (mAnimatable != null) {
            return mAnimatable.isRunning();
        }
        return false;
    }

    public void stop() {
        if (mAnimatable != null) {
            mAnimatable.stop();
        }
    }

    /**
     * Behaves like the two-argument setAutoPlay but also logs every controller event under one
     * tag.
     */
    public void setPlayControRepeat(boolean isAutoPlay, AnimationListener animationListener) {
        builder.setAutoPlayAnimations(isAutoPlay);
        builder.setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
                Log.d("setAutoPlayControRepeat", "onSubmit");
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                Log.d("setAutoPlayControRepeat", "onFinalImageSet");
                AnimatedDrawable2 animatable = anim instanceof AnimatedDrawable2 ? (AnimatedDrawable2) anim : null;
                mAnimatable = animatable;
                if (animationListener != null && animatable != null) {
                    animatable.setAnimationListener(animationListener);
                }
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                Log.d("setAutoPlayControRepeat", "onIntermediateImageSet");
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat", "onIntermediateImageFailed");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                Log.d("setAutoPlayControRepeat", "onFailure");
            }

            @Override
            public void onRelease(String id) {
                Log.d("setAutoPlayControRepeat", "onRelease");
            }
        });

        DraweeController controller = builder.build();
        setController(controller);
    }


}
