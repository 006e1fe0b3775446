/*
 * Draws a ring progress indicator with a sweep-gradient stroke and a centred label made of prefix,
 * progress number and suffix, and can step that progress on its own timer. Styled attributes fill
 * colours, stroke width, type, progress and max in init, and onSizeChanged then fixes the arc
 * bounds and the gradient that onDraw uses. start posts a self-rescheduling task that moves
 * curProgress one step per tick, up for COUNT and down for COUNT_BACK, and notifies the listener
 * and redraws until the value leaves 0..maxProgress. stop removes that task, and reStart resets
 * progress by type before starting.
 */
package com.galmeto.imglist.album

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.SweepGradient
import android.text.TextPaint
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import com.quararen.ut.StrUtil
import com.quararen.ut.ViewUtil
import com.galmeto.imglist.R

class CircleProgress @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Last size from onSizeChanged. onDraw draws nothing while either value is 0, and the gradient
     * centre and text position are derived from them.
     */
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    // 画笔的线条大小
    private var progressLineWidth = 8

    /**
     * Changes the stroke and insets mRect by the new width on every side, the same inset
     * onSizeChanged uses. The gradient is left as it was.
     */
    fun setProgressLineWidth(progressLineWidth: Int) {
        this.progressLineWidth = progressLineWidth
        mPaint.strokeWidth = progressLineWidth.toFloat()
        mRect[progressLineWidth.toFloat(), progressLineWidth.toFloat(), mWidth - progressLineWidth.toFloat()] =
            mHeight - progressLineWidth.toFloat()
        invalidate()
    }

    // 绘制圆形的画笔
    private val mPaint = Paint()
    // 圆形的矩形
    private val mRect = RectF()
    /**
     * Built by createPaintShader and set on mPaint at each onDraw. It is null until the first size
     * change or setProgressColor call.
     */
    private var gradient: Shader? = null

    // 进度条背景色
    private var progressBgColor = Color.WHITE
    // 进度条颜色
    private var progressStartColor = Color.BLUE
    private var progressCenterColor = Color.BLUE
    private var progressEndColor = Color.BLUE

    // 最大进度
    private var maxProgress = 100

    private var mProgressType = ProgressType.COUNT_BACK

    /**
     * Each tick waits timeMillis / 100, so 3000 ms gives 30 ms per step. A run from one end to the
     * other takes maxProgress such waits, which is 3 s with the default max of 100.
     */
    var timeMillis: Long = DateUtils.SECOND_IN_MILLIS * 3
        set(value) {
            field = value
            invalidate()
        }

    private var text: String? = null
    private var textPaint = TextPaint()
    private var curProgress = 0
    private var textPrefix: String? = null
    private var textSuffix: String? = null
    private var mCountdownProgressListener: OnCountdownProgressListener? = null

    /**
     * Passed back unchanged as the first argument of every onProgress call.
     */
    private var listenerWhat = 0

    /**
     * One tick of the automatic run. It removes itself first, so at most one copy stays queued. A
     * value still in 0..maxProgress is reported, drawn and the next tick posted, while the first
     * value outside it is clamped back and ends the run. For example, COUNT_BACK at 1 reports 0,
     * then on the next tick -1 is clamped to 0 with no report and nothing more is posted.
     */
    private val progressChangeTask = object : Runnable {
        override fun run() {
            removeCallbacks(this)
            when (mProgressType) {
                ProgressType.COUNT -> curProgress++
                ProgressType.COUNT_BACK -> curProgress--
            }
            if (curProgress in 0..maxProgress) {
                mCountdownProgressListener?.onProgress(listenerWhat, curProgress)
                invalidate()
                postDelayed(this, timeMillis / 100)
            } else {
                curProgress = validateProgress(curProgress)
            }
        }
    }


    init {

        // Defaults when an attribute is absent: type COUNT (ordinal 0), centre colour WHITE so the
        // gradient uses two colours, and stroke 8, progress 0 and max 100 from the field
        // initialisers. The COUNT_BACK field default is always replaced here.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        mProgressType = ProgressType.valueOf(
            array.getInt(
                R.styleable.CircleProgress_cp_progress_type,
                ProgressType.COUNT.ordinal
            )
        )
        progressBgColor =
            array.getColor(R.styleable.CircleProgress_cp_progress_bg_color, Color.WHITE)
        progressStartColor =
            array.getColor(R.styleable.CircleProgress_cp_progress_startcolor, Color.BLUE)
        progressCenterColor =
            array.getColor(R.styleable.CircleProgress_cp_progress_centercolor, Color.WHITE)
        progressEndColor =
            array.getColor(R.styleable.CircleProgress_cp_progress_endcolor, Color.BLUE)
        progressLineWidth =
            array.getInt(R.styleable.CircleProgress_cp_progress_stroke_width, progressLineWidth)

        curProgress =
            array.getInt(R.styleable.CircleProgress_cp_progress_progress, curProgress)
        maxProgress =
            array.getInt(R.styleable.CircleProgress_cp_progress_max_progress, maxProgress)


        textPrefix = array.getString(R.styleable.CircleProgress_cp_progress_textPrefix)
        textSuffix = array.getString(R.styleable.CircleProgress_cp_progress_textSuffix)
        val mTextColor =
            array.getColor(R.styleable.CircleProgress_cp_progress_textColor, Color.BLACK)

        val mTextSize = array.getInt(
            R.styleable.CircleProgress_cp_progress_textSize,
            // 默认 12sp 转 px
            ViewUtil.sp2px(12f)
        )
        array.recycle()

        mPaint.isAntiAlias = true // 设置抗锯齿
        // 设置宽度
        mPaint.strokeWidth = progressLineWidth.toFloat()
        // 设置画笔为空心
        mPaint.style = Paint.Style.STROKE
        // 设置画笔为圆形笔触
        mPaint.strokeCap = Paint.Cap.ROUND

        // The shader is assigned from gradient in onDraw instead, once the size is known.
        mPaint.shader = null


        textPaint.isAntiAlias = true
        textPaint.color = mTextColor
        textPaint.textSize = mTextSize.toFloat()

    }

    /**
     * Insets the arc bounds by the stroke width on each side, so 100x100 with width 8 gives the
     * rect 8,8 to 92,92. The gradient is rebuilt because its centre depends on the new size.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        this.mWidth = w
        this.mHeight = h
        // 左上右下
        mRect[progressLineWidth.toFloat(), progressLineWidth.toFloat(), w - progressLineWidth.toFloat()] =
            h - progressLineWidth.toFloat()
        gradient = createPaintShader()

    }

    var prefixText: String?
        get() = textPrefix
        set(value) {
            textPrefix = value
            invalidate()
        }
    var suffixText: String?
        get() = textSuffix
        set(value) {
            textSuffix = value
            invalidate()
        }

    /**
     * Label text: prefix, current progress and suffix joined, with a null prefix or suffix passed
     * through StrUtil.stringNotNull.
     */
    fun getDrawText(): String =
        "${StrUtil.stringNotNull(prefixText)}${progress}${StrUtil.stringNotNull(suffixText)}"


    /**
     * @param startColor 渐变开始颜色
     * @param centerColor 渐变中间颜色
     * @param endColor 渐变结束颜色
     */
    fun setProgressColor(startColor: Int, centerColor: Int = Color.WHITE, endColor: Int) {
        // Passing WHITE, the default centre colour, selects the two-colour gradient in
        // createPaintShader. The shader is rebuilt at once with the current size.
        progressStartColor = startColor
        progressCenterColor = centerColor
        progressEndColor = endColor
        gradient = createPaintShader()
        invalidate()
    }

    protected fun createPaintShader(): Shader {
        // WHITE is the center color's default when none is given (attribute and setProgressColor),
        // and then the sweep has two colors; any other center color is drawn between them.
        return if (progressCenterColor == Color.WHITE) {
            SweepGradient(
                mWidth / 2.0f, mHeight / 2.0f,
                //渐变颜色数组 colors.length = pos.length
                intArrayOf(progressStartColor, progressEndColor),
                //相对位置数组，类似Gradient中 stop 的功能
                //为 null 时从[0，1]等分分配颜色
                null
            )
        } else {

            SweepGradient(
                //渐变中心点
                mWidth / 2.0f, mWidth / 2.0f,
                //渐变颜色数组 colors.length = pos.length
                intArrayOf(progressStartColor, progressCenterColor, progressEndColor),
                //相对位置数组，类似Gradient中 stop 的功能
                //为 null 时从[0，1]等分分配颜色
                null
            )
        }
    }

    /**
     * Clamps into 0..maxProgress: with max 100, 130 becomes 100 and -5 becomes 0.
     */
    private fun validateProgress(progress: Int): Int {
        var progress = progress
        if (progress > maxProgress) {
            progress = maxProgress
        } else if (progress < 0) {
            progress = 0
        }
        return progress
    }

    /**
     * Setting it clamps and redraws but does not start, stop or notify the listener.
     */
    var progress: Int
        get() = curProgress
        set(value) {
            curProgress = validateProgress(value)
            invalidate()
        }

    /**
     * Changing the type also resets progress to that type's starting value.
     */
    var progressType: ProgressType
        get() = mProgressType
        set(value) {
            mProgressType = value
            resetProgress()
            invalidate()
        }

    /**
     * COUNT runs up from 0, and COUNT_BACK runs down from maxProgress.
     */
    private fun resetProgress() {
        when (mProgressType) {
            ProgressType.COUNT -> curProgress = 0
            ProgressType.COUNT_BACK -> curProgress = maxProgress
        }
    }


    /**
     * Called only from the timer task, with the what value given at registration.
     */
    interface OnCountdownProgressListener {
        fun onProgress(what: Int, progress: Int)
    }

    /**
     * 监听进度
     */
    fun setCountdownProgressListener(what: Int, listener: OnCountdownProgressListener) {
        listenerWhat = what
        mCountdownProgressListener = listener
    }

    /**
     * 开始动画
     */
    fun start() {
        // Removing any queued tick first keeps a second start from running two timers. post makes
        // the first step happen on the next message-loop pass, not after a delay.
        stop()
        post(progressChangeTask)
    }

    fun reStart() {
        resetProgress()
        start()
    }

    fun stop() {
        removeCallbacks(progressChangeTask)
    }

    override fun onDraw(canvas: Canvas) {
        if (mWidth <= 0 || mHeight <= 0) {
            return
        }

        // Rotating -90° around the centre moves the arc's 0° from three o'clock to twelve, so
        // progress grows clockwise from the top. restore keeps the text unrotated.
        canvas.save()
        // 将画布逆时针旋转90°
        canvas.rotate(-90f, (mWidth / 2).toFloat(), (mHeight / 2).toFloat())
        mPaint.shader = gradient
        // The sweep is curProgress * 359 / maxProgress degrees, so 50 of 100 gives 179.5°.
        canvas.drawArc(
            mRect,
            0f,
            // 绘制进度条。注意不要到360，否则圆就绘制不完全了
            curProgress * 359f / maxProgress,
            false,
            mPaint
        )
        //绘制完成后恢复画布状态
        canvas.restore()
        val drawText = getDrawText()
        if (!TextUtils.isEmpty(drawText)) {
            val textHeight = textPaint.descent() + textPaint.ascent()
            // 绘制文字
            canvas.drawText(
                drawText,
                // 文字的宽度，以便于居中
                (mWidth - textPaint.measureText(drawText)) / 2,
                (mWidth - textHeight) / 2,
                textPaint
            )


        }
    }


    enum class ProgressType {
        // 倒计时-顺
        COUNT,
        // 倒计时-逆
        COUNT_BACK;

        companion object {
            /**
             * Maps the styled attribute's number to a type. 1 gives COUNT_BACK, while 0 and any
             * unknown value give COUNT.
             */
            fun valueOf(type: Int): ProgressType {
                return when (type) {
                    0 -> COUNT
                    1 -> COUNT_BACK
                    else -> COUNT
                }

            }
        }
    }

}
