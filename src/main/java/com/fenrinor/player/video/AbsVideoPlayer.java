/*
 * A FrameLayout that stacks a FitTextureView, a cover image and, once added, a controller view,
 * and forwards every player call to the engine from getMPlayerEngine, built by default on first
 * use from the XML attributes. The texture's Surface is handed to the engine whenever it appears
 * and withdrawn before it is released. Full screen and tiny window move this view from its parent
 * into the activity's content root and back to the same index and layout params, and every mode
 * change is broadcast through the engine's dispatcher. An optional orientation detector switches
 * full screen with device rotation once play starts.
 */
package com.fenrinor.player.video;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.fenrinor.player.AbsPlayerEngine;
import com.fenrinor.player.PlayerConfig;
import com.fenrinor.player.PlayerStatusListener;
import com.fenrinor.player.R;
import com.fenrinor.player.engine.EngineType;
import com.fenrinor.player.engine.HappyEngineFactor;
import com.fenrinor.player.utils.PalyerUtil;
import com.fenrinor.player.video.contronller.IController;

import java.util.Map;

/**
 * A video view: a texture the engine draws into, kept to the video's shape inside the view, a
 * cover picture shown until the video plays, and an optional controller on top. The happyVideo
 * attributes set the engine type and how it plays. Subclasses say which engine drives it
 * (getMPlayerEngine).
 */
public abstract class AbsVideoPlayer extends FrameLayout implements IVideoPlayer {

    /**
     * Defaults for when there are no attributes; obtainStyledAttributes overwrites them before any
     * child view is made.
     */
    protected EngineType engineType = EngineType.MEDIA_PLAYER;
    /**
     * Written only by changeMode; starts at NORMAL, the only mode from which full screen or tiny
     * window can be entered.
     */
    protected int mCurrentMode = AbsPlayerEngine.MODE_NORMAL;
    protected boolean isFromLastPosition = false;
    protected boolean loop = false;
    protected boolean cache = false;
    protected boolean autoChangeOrientation = false;
    protected boolean isFirstFrameAsCover = false;
    /**
     * Handed to the cover view once, in the constructor.
     */
    protected float centerCropError = 0f;
    /**
     * Gravity of the texture and the cover inside this view, fixed at construction.
     */
    protected int frameGravity = Gravity.CENTER;

    /**
     * Exists only when autoChangeOrientation is set; every use checks for null.
     */
    protected OrientationDetector mOrientationDetector;
    /**
     * Last address given to setUp; getCurrentUrl falls back to it only when there is no engine.
     */
    protected Uri uir;
    protected Map<String, String> headers;
    /**
     * Wraps the texture's SurfaceTexture while it exists; null before the texture is available and
     * after it is destroyed.
     */
    protected Surface mSurface;
    protected IController mController;

    /**
     * Made on first use by getMPlayerEngine and then kept.
     */
    private AbsPlayerEngine ownEngine;
    private final FitTextureView textureView;
    protected final CoverImgView coverView;

    /**
     * Where this view sat before full screen or tiny window; set by moveToWindow, used and cleared
     * by backToNormal.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;

    /** Keeps the screen on while playing and hides the cover once the video plays. */
    protected final PlayerStatusListener mediaPlayerListener = new PlayerStatusListener() {
        @Override
        public void onPlayStateChanged(int state) {
            // Stays on only while the video advances, including buffering during play; every other
            // state lets the screen sleep.
            setKeepScreenOn(state == AbsPlayerEngine.STATE_PLAYING
                    || state == AbsPlayerEngine.STATE_BUFFERING_PLAYING);
            if (state == AbsPlayerEngine.STATE_PLAYING) {
                coverView.setVisibility(GONE);
            } else if (state == AbsPlayerEngine.STATE_IDLE || state == AbsPlayerEngine.STATE_ERROR) {
                // Idle or failed shows the cover again only if it holds an image; other states
                // leave it as it is.
                coverView.setVisibility(coverView.getDrawable() != null ? VISIBLE : GONE);
            }
        }

        @Override
        public void onPlayModeChanged(int mode) {
        }
    };

    protected final AbsPlayerEngine.OnVideoSizeChangedListener mOnVideoSizeChangedListener =
            new AbsPlayerEngine.OnVideoSizeChangedListener() {
                @Override
                public void onVideoSizeChanged(AbsPlayerEngine mp, int width, int height) {
                    // Zero or negative sizes are ignored, so both views keep their last shape.
                    if (width > 0 && height > 0) {
                        textureView.adaptVideoSize(width, height);
                        coverView.adaptVideoSize(width, height);
                    }
                }

                @Override
                public void onRotationInfo(float rotation) {
                    // Rotation, in degrees, is applied to the texture only.
                    textureView.setRotation(rotation);
                }
            };

    public AbsVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the child views exist because frameGravity and
        // centerCropError are used below; without attrs the field defaults apply.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.happyVideo);
            obtainStyledAttributes(typedArray);
            // A TypedArray must be recycled once read.
            typedArray.recycle();
        }
        textureView = new FitTextureView(context);
        // Added first, so the cover and controller draw above it; WRAP_CONTENT lets FitTextureView
        // choose its own shape within the frame.
        addView(textureView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, frameGravity));
        coverView = new CoverImgView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        coverView.setCenterCropError(centerCropError);
        // Hidden until setCover gives it an image.
        coverView.setVisibility(GONE);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, frameGravity));
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                // A new Surface each time the texture becomes available; getMPlayerEngine may
                // create the engine at this point.
                mSurface = new Surface(surfaceTexture);
                AbsPlayerEngine engine = getMPlayerEngine();
                if (engine != null) engine.setSurface(mSurface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                AbsPlayerEngine engine = getMPlayerEngine();
                // The engine lets go of the surface before the surface is released.
                if (engine != null) engine.setSurface(null);
                if (mSurface != null) mSurface.release();
                mSurface = null;
                // Returning true lets the TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
        if (autoChangeOrientation) {
            // Portrait angles (0, 180) leave full screen; landscape angles (90, 270) enter it from
            // normal mode; a tiny window is left alone.
            mOrientationDetector = new OrientationDetector(PalyerUtil.scanForActivity(context), orientation -> {
                if ((orientation == 0 || orientation == 180) && isFullScreen()) exitFullScreen();
                if ((orientation == 90 || orientation == 270) && isNormal()) enterFullScreen();
                // The callback is a Kotlin function type, so the Java lambda must return Unit.
                return kotlin.Unit.INSTANCE;
            });
            // Stays off until startPlay enables it.
            mOrientationDetector.setEnable(false);
        }
        // Called last, after the child views exist; it runs inside this constructor, so a
        // subclass's own field initializers have not run yet.
        init();
    }

    /** Reads the happyVideo attributes. */
    protected void obtainStyledAttributes(TypedArray typedArray) {
        int engine = typedArray.getInt(R.styleable.happyVideo_engine, EngineType.MEDIA_PLAYER.getType());
        // Any value other than IJK_PLAYER's type, e.g. 5, falls back to MEDIA_PLAYER; the factory
        // builds the same engine for both.
        engineType = engine == EngineType.IJK_PLAYER.getType() ? EngineType.IJK_PLAYER : EngineType.MEDIA_PLAYER;
        frameGravity = typedArray.getInt(R.styleable.happyVideo_frameGravity, Gravity.CENTER);
        isFromLastPosition = typedArray.getBoolean(R.styleable.happyVideo_isFromLastPosition, false);
        loop = typedArray.getBoolean(R.styleable.happyVideo_loop, false);
        cache = typedArray.getBoolean(R.styleable.happyVideo_isUseCache, false);
        autoChangeOrientation = typedArray.getBoolean(R.styleable.happyVideo_autoChangeOrientation, false);
        isFirstFrameAsCover = typedArray.getBoolean(R.styleable.happyVideo_isFirstFrameAsCover, false);
        centerCropError = typedArray.getFloat(R.styleable.happyVideo_centerCropError, 0f);
    }

    /** Runs once at the end of construction. */
    protected void init() {
    }

    /** Puts this view's listeners on its engine. */
    protected void initListener() {
        // Does nothing without an engine; the status listener is added with addIfAbsent, so repeat
        // calls add no duplicate.
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine == null) return;
        engine.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener);
        engine.addPlayStatusListener(mediaPlayerListener, true);
        // Catches up with a surface that appeared before the engine was wired.
        if (mSurface != null) engine.setSurface(mSurface);
    }

    /**
     * The engine that plays for this view: by default its own one, made on first use from the
     * engine type and the play settings of the attributes.
     */
    public AbsPlayerEngine getMPlayerEngine() {
        if (ownEngine == null) {
            // The application context means the engine holds no reference to this view's activity.
            ownEngine = HappyEngineFactor.INSTANCE.newPlayer(getContext().getApplicationContext(), engineType);
            // The config is built once, on creation; later setPlayerConfig calls replace it on the
            // engine.
            ownEngine.setPlayerConfig(new PlayerConfig()
                    .setFromLastPosition(isFromLastPosition)
                    .setLoop(loop)
                    .setUseCache(cache));
        }
        return ownEngine;
    }

    /** Keeps the address to play; subclasses hand it to their engine. */
    protected void onSetUp(Uri uir, Map<String, String> headers, boolean preLoading) {
        // The base class only stores the address and loads nothing into the engine.
        this.uir = uir;
        this.headers = headers;
    }

    @Override
    public void setUp(Uri uir, Map<String, String> headers, Uri cover, boolean preLoading) {
        // The cover is set before the address is handled.
        setCover(cover);
        onSetUp(uir, headers, preLoading);
    }

    @Override
    public void setUp(Uri uir, Map<String, String> headers, boolean preLoading) {
        onSetUp(uir, headers, preLoading);
    }

    @Override
    public void setCover(Uri uir) {
        // A null cover clears the image as well as hiding it, so idle or error states will not
        // show it again.
        if (uir == null) {
            coverView.setImageDrawable(null);
            coverView.setVisibility(GONE);
            return;
        }
        // Shown at once, before Glide or setImageURI has produced an image.
        coverView.setVisibility(VISIBLE);
        String scheme = uir.getScheme();
        // http and https images go through Glide, tied to this view's lifecycle; file, content and
        // other schemes load directly.
        if ("http".equals(scheme) || "https".equals(scheme)) {
            Glide.with(this).load(uir).into(coverView);
        } else {
            coverView.setImageURI(uir);
        }
    }

    @Override
    public void startPlay() {
        // Orientation tracking turns on only once play is requested.
        if (mOrientationDetector != null) mOrientationDetector.setEnable(true);
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.startPlay();
    }

    @Override
    public void setPlayerConfig(PlayerConfig playerConfig) {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.setPlayerConfig(playerConfig);
    }

    @Override
    public PlayerConfig getPlayerConfig() {
        AbsPlayerEngine engine = getMPlayerEngine();
        // Null only if an override of getMPlayerEngine returns null.
        return engine != null ? engine.getPlayerConfig() : null;
    }

    @Override
    public void addPlayStatusListener(PlayerStatusListener lister, boolean add) {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.addPlayStatusListener(lister, add);
    }

    /** Shows [controller] over the video in place of the previous one. */
    @Override
    public void addController(IController controller) {
        if (mController != null) {
            mController.detach();
            removeView(mController.getView());
        }
        mController = controller;
        View view = controller.getView();
        // A view can have only one parent, so it leaves any other parent first; adding it last
        // puts it above the texture and the cover.
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // attach runs only after the view is in place.
        controller.attach(this);
    }

    @Override
    public void releasePlayer() {
        if (mOrientationDetector != null) mOrientationDetector.setEnable(false);
        if (mController != null) mController.reset();
        setKeepScreenOn(false);
    }

    @Override
    public boolean lockScreen(boolean toLock) {
        // No lock in a tiny window or without a detector; false is returned then.
        if (isTinyWindow() || mOrientationDetector == null) return false;
        return mOrientationDetector.lockScreen(toLock);
    }

    @Override
    public boolean isLock() {
        return mOrientationDetector != null && mOrientationDetector.getMIsLock();
    }

    @Override
    public int getPlayerWindowStatus() {
        return mCurrentMode;
    }

    @Override
    public void stop() {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.stop();
    }

    @Override
    public void pause() {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.pause();
    }

    @Override
    public void resume() {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.resume();
    }

    @Override
    public void seekTo(int pos) {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.seekTo(pos);
    }

    @Override
    public void setVolume(float volume) {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.setVolume(volume);
    }

    @Override
    public void muteVolume(boolean mute) {
        AbsPlayerEngine engine = getMPlayerEngine();
        if (engine != null) engine.muteVolume(mute);
    }

    @Override
    public int getCurrentPlayStatus() {
        AbsPlayerEngine engine = getMPlayerEngine();
        // Without an engine the player counts as idle, so the is* queries below are all false
        // except isIdle.
        return engine != null ? engine.getCurrentPlayStatus() : AbsPlayerEngine.STATE_IDLE;
    }

    @Override
    public float getMaxVolume() {
        AbsPlayerEngine engine = getMPlayerEngine();
        return engine != null ? engine.getMaxVolume() : 0f;
    }

    @Override
    public float getVolume() {
        AbsPlayerEngine engine = getMPlayerEngine();
        return engine != null ? engine.getVolume() : 0f;
    }

    @Override
    public long getDuration() {
        AbsPlayerEngine engine = getMPlayerEngine();
        return engine != null ? engine.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        AbsPlayerEngine engine = getMPlayerEngine();
        return engine != null ? engine.getCurrentPosition() : 0;
    }

    @Override
    public int getBufferPercentage() {
        AbsPlayerEngine engine = getMPlayerEngine();
        return engine != null ? engine.getBufferPercentage() : 0;
    }

    @Override
    public boolean isFullScreen() {
        return mCurrentMode == AbsPlayerEngine.MODE_FULL_SCREEN;
    }

    @Override
    public boolean isTinyWindow() {
        return mCurrentMode == AbsPlayerEngine.MODE_TINY_WINDOW;
    }

    @Override
    public boolean isNormal() {
        return mCurrentMode == AbsPlayerEngine.MODE_NORMAL;
    }

    @Override
    public boolean isIdle() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_IDLE;
    }

    @Override
    public boolean isPreparing() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PREPARING;
    }

    @Override
    public boolean isPrepared() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PREPARED;
    }

    @Override
    public boolean isBufferingPlaying() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_BUFFERING_PLAYING;
    }

    @Override
    public boolean isBufferingPaused() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_BUFFERING_PAUSED;
    }

    @Override
    public boolean isPlaying() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PLAYING;
    }

    @Override
    public boolean isPaused() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PAUSED;
    }

    @Override
    public boolean isError() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_ERROR;
    }

    @Override
    public boolean isPreLoading() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PRE_LOADING;
    }

    @Override
    public boolean isPreLoaded() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_PRE_LOADED;
    }

    @Override
    public boolean isCompleted() {
        return getCurrentPlayStatus() == AbsPlayerEngine.STATE_COMPLETED;
    }

    /** Moves this view over the whole window, in landscape. */
    @Override
    public void enterFullScreen() {
        // Only from normal mode; a tiny window must be left first.
        if (!isNormal()) return;
        // If moveToWindow fails (no activity, or the parent is not a ViewGroup), nothing moves and
        // the mode stays NORMAL.
        if (moveToWindow(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))) {
            Activity activity = PalyerUtil.scanForActivity(getContext());
            // Landscape, still following the sensor between the two landscape sides.
            if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            changeMode(AbsPlayerEngine.MODE_FULL_SCREEN);
        }
    }

    @Override
    public boolean exitFullScreen() {
        if (!isFullScreen()) return false;
        Activity activity = PalyerUtil.scanForActivity(getContext());
        // Portrait is requested before the view moves back.
        if (activity != null) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        backToNormal();
        return true;
    }

    /** Moves this view into a small window at the bottom right. */
    @Override
    public void enterTinyWindow() {
        if (!isNormal()) return;
        // Integer math: on a 1080 px wide screen the window is 648 x 364 (648 * 9 / 16 = 364.5,
        // truncated).
        int width = getResources().getDisplayMetrics().widthPixels * 3 / 5;
        LayoutParams params = new LayoutParams(width, width * 9 / 16, Gravity.BOTTOM | Gravity.END);
        if (moveToWindow(params)) changeMode(AbsPlayerEngine.MODE_TINY_WINDOW);
    }

    @Override
    public boolean exitTinyWindow() {
        if (!isTinyWindow()) return false;
        backToNormal();
        return true;
    }

    @Override
    public Uri getCurrentUrl() {
        AbsPlayerEngine engine = getMPlayerEngine();
        // The engine's address wins; uir is used only when there is no engine.
        return engine != null ? engine.getCurrentUrl() : uir;
    }

    private boolean moveToWindow(LayoutParams params) {
        Activity activity = PalyerUtil.scanForActivity(getContext());
        // Fails without an activity or when the parent is not a ViewGroup, and nothing is moved
        // then.
        if (activity == null || !(getParent() instanceof ViewGroup)) return false;
        // This view is added last to the activity's content root, so it draws on top of the other
        // children.
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Parent, index and layout params are saved before removal so backToNormal can put the
        // view back exactly where it was.
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalParent.removeView(this);
        content.addView(this, params);
        return true;
    }

    private void backToNormal() {
        // Leaves the content root first, since a view with a parent cannot be added elsewhere.
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // Restores the saved slot; clearing normalParent makes a second call only reset the mode.
        if (normalParent != null) normalParent.addView(this, normalIndex, normalLayoutParams);
        normalParent = null;
        changeMode(AbsPlayerEngine.MODE_NORMAL);
    }

    private void changeMode(int mode) {
        mCurrentMode = mode;
        AbsPlayerEngine engine = getMPlayerEngine();
        // Mode changes go out through the engine's dispatcher, so every listener added to the
        // engine hears them.
        if (engine != null) engine.getMPlayerStatusListener().onPlayModeChanged(mode);
    }

    /** A texture view that keeps the video's shape inside the space it gets. */
    private static class FitTextureView extends TextureView {
        /**
         * Last video size from adaptVideoSize; 0 until the first one.
         */
        private int videoWidth;
        private int videoHeight;

        FitTextureView(Context context) {
            super(context);
        }

        void adaptVideoSize(int width, int height) {
            // Lays out again only when the size really changes.
            if (videoWidth != width || videoHeight != height) {
                videoWidth = width;
                videoHeight = height;
                requestLayout();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Until both the video size and the offered space are known, it takes all the space
            // offered.
            if (videoWidth > 0 && videoHeight > 0 && width > 0 && height > 0) {
                // Cross-multiplied in long to compare aspect ratios without int overflow. A video
                // wider than the space shrinks the height, e.g. 1080x1920 space and 1920x1080
                // video gives 1080x607; otherwise the width shrinks, e.g. 1080x600 space and
                // 1280x720 video gives 1066x600.
                if ((long) videoWidth * height > (long) width * videoHeight) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                } else {
                    width = (int) ((long) height * videoWidth / videoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
