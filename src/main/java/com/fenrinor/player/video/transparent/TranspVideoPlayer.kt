/*
 * Hosts a GL-backed video view inside a FrameLayout and passes playback control to a lazily
 * created player engine. During construction the XML attributes choose the engine type, gravity,
 * playback flags and optional orientation handling. Then init() adds the GL container, whose
 * renderer hands each prepared Surface to the engine. The engine reports video sizes back through
 * a listener, which halves the width before resizing the container. Most IVideoPlayer calls go
 * straight to the engine, while the window mode is kept here as an integer code.
 */
package com.fenrinor.player.video.transparent

import android.content.Context
import android.content.res.TypedArray
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.widget.FrameLayout
import com.fenrinor.player.AbsPlayerEngine
import com.fenrinor.player.PlayerConfig
import com.fenrinor.player.PlayerStatusListener
import com.fenrinor.player.R
import com.fenrinor.player.engine.EngineType
import com.fenrinor.player.engine.HappyEngineFactor
import com.fenrinor.player.utils.PalyerUtil
import com.fenrinor.player.video.HapyGlTxture
import com.fenrinor.player.video.IVideoPlayer
import com.fenrinor.player.video.OrientationDetector
import com.fenrinor.player.video.contronller.IController

class TranspVideoPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr),IVideoPlayer {


    /**
     * Created on first access with whatever engineType holds at that moment. The init block reads
     * the XML attributes before anything touches this property, so the engine attribute takes
     * effect; any earlier access would fix the engine as MEDIA_PLAYER.
     */
    val mPlayerEngine: AbsPlayerEngine by lazy {
        HappyEngineFactor.newPlayer(this.context.applicationContext, engineType)
    }
    /**
     * Only MEDIA_PLAYER and IJK_PLAYER can be chosen from attributes. Changing this after
     * mPlayerEngine has been created does not replace the engine.
     */
    protected  var engineType: EngineType = EngineType.MEDIA_PLAYER

    // 21 = normal, 22 = full screen, 23 = tiny window
    protected var mCurrentMode = 21
    protected var isFromLastPosition: Boolean = false
    protected var loop: Boolean = false
    protected var cache: Boolean = false

    private var frameGravity: Int = Gravity.CENTER

    protected var defaultHeightRatio = 0F
    /**
     * Width-to-height ratio of the half-width frame. 0 means not yet known, and onSetUp resets it
     * to 0 for each new source.
     */
    protected var videoAspectRatio = 0F
    protected var centerCropError: Float = 0F
    protected var autoChangeOrientation = false
    /**
     * Created only when autoChangeOrientation is set, so every use goes through a safe call that
     * falls back to false.
     */
    protected var mOrientationDetector: OrientationDetector? = null
    protected var isFirstFrameAsCover: Boolean = false
    protected var uir: Uri? = null
    protected var headers: Map<String, String>? = null

    private val mContainer by lazy { HapyGlTxture(context) }
    private val renderer by lazy { MxRenderer() }

    private val GL_CONTEXT_VERSION = 2

    //监听视频大小
    protected val mOnVideoSizeChangedListener: AbsPlayerEngine.OnVideoSizeChangedListener
            = object : AbsPlayerEngine.OnVideoSizeChangedListener {
        override fun onVideoSizeChanged(mp: AbsPlayerEngine, width: Int, height: Int) {
            // Sizes with a zero or negative side are dropped, so the container is only resized for
            // a real frame size.
            if (width > 0 && height > 0) {
                calculateVideoAspectRatio(width, height)
            }
        }

        override fun onRotationInfo(rotation: Float) {
        }
    }

    private var mVideoWidth = 0
    private var mVideoHeight = 0

    /**
     * Attributes are applied before init() so that frameGravity is already set when the
     * container's layout params are built. The TypedArray is recycled right after it is read.
     */
    init { attrs?.let {
        context.obtainStyledAttributes(attrs, R.styleable.happyVideo)?.apply {
            obtainStyledAttributes(this)
        }?.recycle()
    }
        init()
    }

    fun obtainStyledAttributes(typedArray: TypedArray) {
        // An unknown engine code leaves engineType at its current value, which is MEDIA_PLAYER by
        // default.
        typedArray.getInt(R.styleable.happyVideo_engine, EngineType.MEDIA_PLAYER.type)?.run {
                if (this == EngineType.MEDIA_PLAYER.type) {
                    engineType = (EngineType.MEDIA_PLAYER)
                } else if (this == EngineType.IJK_PLAYER.type) {
                    engineType =(EngineType.IJK_PLAYER)
                }
        }
        frameGravity = typedArray.getInt(R.styleable.happyVideo_frameGravity, Gravity.CENTER)
        defaultHeightRatio =typedArray.getFloat(R.styleable.happyVideo_heightRatio, 0F )
        isFromLastPosition= typedArray.getBoolean(R.styleable.happyVideo_isFromLastPosition, false)
        loop = typedArray.getBoolean(R.styleable.happyVideo_loop, false)
        cache= typedArray.getBoolean(R.styleable.happyVideo_isUseCache, false)
        autoChangeOrientation = typedArray.getBoolean(R.styleable.happyVideo_autoChangeOrientation, false)
        isFirstFrameAsCover = typedArray.getBoolean(R.styleable.happyVideo_isFirstFrameAsCover, false)
        centerCropError = typedArray.getFloat(R.styleable.happyVideo_centerCropError, 0F)

        // This is the first access to mPlayerEngine, so the engine is created here with the type
        // chosen above. The XML flags are then written into its config, which must be non-null at
        // this point.
        val playerConfig = mPlayerEngine.getPlayerConfig()
        playerConfig?.setFromLastPosition(isFromLastPosition)?.setLoop(loop)?.setUseCache(cache)
        mPlayerEngine.setPlayerConfig(playerConfig!!)

        if (autoChangeOrientation){
            // Portrait readings (0 or 180) leave full screen and landscape readings (90 or 270)
            // enter it, each only from the matching mode. Any other angle changes nothing.
            mOrientationDetector= OrientationDetector(PalyerUtil.scanForActivity(context)) { orientation ->
                if (orientation == 0 || orientation == 180) {
                    if (isFullScreen()) {
                        exitFullScreen()
                    }
                }
                if (orientation == 90 || orientation == 270) {
                    if (isNormal()) {
                        enterFullScreen()
                    }
                }
            }
            // Kept disabled until startPlay() turns it on, so rotating the device before playback
            // does not switch modes.
            mOrientationDetector?.setEnable(false)
        }
    }

    private fun init() {
        // MATCH_PARENT in both directions, using the gravity read from attributes or CENTER by
        // default.
        val layoutParamsH = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        layoutParamsH.apply {
            this.gravity = frameGravity
        }

        addView(mContainer, layoutParamsH)

        // All GL setup calls come before setRenderer, and the container is marked non-opaque.
        mContainer.setEGLContextClientVersion(GL_CONTEXT_VERSION)
        mContainer.setEGLConfigChooser(8, 8, 8, 8, 16, 0)

        renderer.setOnSurfacePrepareListener(object : MxRenderer.OnSurfacePrepareListener {
            // Each Surface the renderer prepares becomes the engine's output. The local reference
            // is released right after it is handed over.
            override fun surfacePrepared(surface: Surface) {
                mPlayerEngine.setSurface(surface)
                surface.release()
            }
        })

        mContainer.setRenderer(renderer)
        mContainer.setPreserveEGLContextOnPause(true)
        mContainer.setOpaque(false)

        // Registered once at construction, so size reports from every later setUp reach
        // calculateVideoAspectRatio.
        mPlayerEngine.setOnVideoSizeChangedListener(mOnVideoSizeChangedListener)
    }

    private fun calculateVideoAspectRatio(videoWidth: Int, videoHeight: Int) {
        if (videoWidth > 0 && videoHeight > 0) {
            // Only half the decoded width is used for display. For example, a 1280x720 stream
            // gives a ratio of 640/720 ≈ 0.889 and passes 640x720 to adaptVideoSize.
            videoAspectRatio = videoWidth.toFloat()/2 / videoHeight
        }
        // These lines run even when the guard above fails, but the listener only calls this method
        // with positive sizes.
        mVideoWidth = videoWidth/2
        mVideoHeight = videoHeight
        mContainer.adaptVideoSize(mVideoWidth, mVideoHeight)
    }

    /**
     * 锁定屏幕旋转
     */
    override fun lockScreen(toLock: Boolean) : Boolean {
        // Locking is refused in tiny-window mode, and the call returns false when no orientation
        // detector exists.
        return if (isTinyWindow()) {
            false
        } else mOrientationDetector?.lockScreen(toLock) ?: false
    }
    /**
     * 是否锁定屏幕
     */
    override fun isLock(): Boolean {
        return mOrientationDetector?.mIsLock ?: false
    }

    override fun setUp(uir : Uri,
                       headers : Map<String, String>?,
                       cover : Uri,
                       preLoading : Boolean) {
        onSetUp(uir, headers,preLoading)
    }

    /**
     * Both setUp overloads end here, and the cover Uri of the four-argument overload is dropped.
     * The source and headers are stored before the engine is set up.
     */
    fun onSetUp(uir : Uri, headers : Map<String, String>?, preLoading : Boolean) {
         this.uir = uir
         this.headers=headers
        videoAspectRatio = 0F
        mPlayerEngine.setUp(uir, headers, preLoading);
    }

    override fun setUp(uir : Uri,
                       headers : Map<String, String>?,
                       preLoading : Boolean) {
        onSetUp(uir, headers,preLoading)
    }



    override fun setCover(uir: Uri) {
    }

    override fun startPlay() {
        // Turning the detector on here makes rotation-driven mode changes start with playback.
        // Without autoChangeOrientation this does nothing.
        mOrientationDetector?.setEnable(true)
        mPlayerEngine.startPlay()
    }

    override fun setPlayerConfig(playerConfig : PlayerConfig) {
        mPlayerEngine.setPlayerConfig(playerConfig)
    }

    override fun getPlayerConfig(): PlayerConfig {
        // A fresh default PlayerConfig is returned when the engine has none. It is not handed to
        // the engine, so changes to it only take effect through setPlayerConfig.
        return mPlayerEngine.getPlayerConfig() ?: PlayerConfig()
    }

    override fun addPlayStatusListener(lister : PlayerStatusListener, add : Boolean) {
        mPlayerEngine.addPlayStatusListener(lister, add)
    }

    override fun getPlayerWindowStatus(): Int {
        return mCurrentMode
    }

    override fun stop() {
        mPlayerEngine.stop()
    }

    override fun pause(){
        mPlayerEngine.pause()
    }

    override fun resume(){
        mPlayerEngine.resume()
    }

    override fun seekTo(pos: Int) {
        mPlayerEngine.seekTo(pos)
    }

    override fun setVolume(volume : Float) {
        // Volume is set directly on the engine property, and getMaxVolume reports the engine's
        // upper value for it.
        mPlayerEngine.volume = volume
    }

    override fun muteVolume(mute : Boolean) {
        mPlayerEngine.muteVolume(mute)
    }

    override fun getCurrentPlayStatus(): Int {
        return mPlayerEngine.getCurrentPlayStatus()
    }

    override fun getMaxVolume(): Float {
        return mPlayerEngine.maxVolume
    }

    override fun getVolume(): Float {
        return mPlayerEngine.volume
    }

    override fun getDuration(): Long {
        return mPlayerEngine.duration
    }

    override fun getCurrentPosition(): Long {
        return mPlayerEngine.currentPosition
    }

    override fun getBufferPercentage(): Int {
        return mPlayerEngine.bufferPercentage
    }

    override fun isFullScreen(): Boolean {
        // The three mode checks compare against the codes listed at mCurrentMode, so for those
        // values exactly one of them is true.
        return mCurrentMode == 22
    }

    override fun isTinyWindow(): Boolean {
        return mCurrentMode == 23
    }

    override fun isNormal(): Boolean {
        return mCurrentMode == 21
    }

    override fun isIdle(): Boolean {
        return mPlayerEngine.isIdle()
    }

    override fun isPreparing(): Boolean {
        return mPlayerEngine.isPreparing()
    }

    override fun isPrepared(): Boolean {
        return mPlayerEngine.isPrepared()
    }

    override fun isBufferingPlaying(): Boolean {
        return mPlayerEngine.isBufferingPlaying()
    }

    override fun isBufferingPaused(): Boolean {
        return mPlayerEngine.isBufferingPaused()
    }

    override fun isPlaying(): Boolean {
        return mPlayerEngine.isPlaying()
    }

    override fun isPaused(): Boolean {
        return mPlayerEngine.isPaused()
    }

    override fun isError(): Boolean {
        return mPlayerEngine.isError()
    }

    override fun isPreLoading(): Boolean {
        return mPlayerEngine.isPreLoading()
    }

    override fun isPreLoaded(): Boolean {
        return mPlayerEngine.isPreLoaded()
    }

    override fun isCompleted(): Boolean {
        return mPlayerEngine.isCompleted()
    }

    override fun enterFullScreen() {
    }

    override fun exitFullScreen(): Boolean {
        return false
    }

    override fun enterTinyWindow() {

    }

    override fun exitTinyWindow(): Boolean {
        return false
    }

    override fun getCurrentUrl(): Uri? {
        return mPlayerEngine.getCurrentUrl()
    }

    override fun releasePlayer() {
        mPlayerEngine.releasePlayer()
    }

    override fun addController(controller: IController) {

    }


    companion object {
        private const val DEFAULT_HEIGHT_RATIO = 9 / 16f;
    }
}
