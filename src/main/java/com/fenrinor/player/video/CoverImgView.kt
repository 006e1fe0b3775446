/*
 * Sizes a cover image to a video's dimensions. adaptVideoSize stores the video size and requests
 * layout, and onMeasure turns the parent's specs into an exact size. When the video and the
 * available space share orientation and the covering size overshoots by less than centerCropError
 * on both axes, the view grows to cover the space. Otherwise it fits inside the space, keeping the
 * video's aspect ratio. setRotation stores the angle so onMeasure can swap specs at 90 or 270
 * degrees, but only once isFirstFragme is true.
 */
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.setScale
import kotlin.math.abs

/**
 * 宽高 自适应设置 支持 FileFlags.CENTER_CROP 模式
 * 视频宽高填满整个view ,可能因为比例不一致 与设置的宽高有一定的拉伸 ，视频的内容不会变形
 */
class CoverImgView : AppCompatImageView {
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    private var mViewRotation: Float = 0f
    public var tagNam = ""
    /**
     * Read on every measure; a null lambda yields null, which is not 22, so only a returned 22
     * disables the fill branch.
     */
    var parentWindType: (() -> Int)? = null   //父容器显示类型
    /**
     * Gates setRotation: while false, rotation requests are ignored, so neither the view angle nor
     * mViewRotation changes and onMeasure does not swap specs.
     */
    var isFirstFragme=false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * 设置合适的视频宽高
     */
    fun adaptVideoSize(vWidth: Int, vHeight: Int) {
        // Layout is requested only on an actual change; while either size is 0 or negative,
        // onMeasure falls back to the default measurement.
        if (videoWidth != vWidth || videoHeight != vHeight) {
            videoWidth = vWidth
            videoHeight = vHeight
            requestLayout()
        }
    }

    override fun setRotation(r: Float) {
        if (rotation != r&&isFirstFragme) {
            super.setRotation(r)
            mViewRotation = r
            requestLayout()
        }
    }

    /**
     * Relative tolerance for the fill branch; at the default 0 that branch is never taken, because
     * an absolute value is never below 0.
     */
    private var centerCropError = 0f   //设置画面铺满后的误差值

    fun setCenterCropError(centerCropError: Float) {
        this.centerCropError = centerCropError
    }

    override fun onMeasure(widthMeasureSpecs: Int, heightMeasureSpecs: Int) {
        var widthMeasureSpec = widthMeasureSpecs
        var heightMeasureSpec = heightMeasureSpecs
        var width = videoWidth
        var height = videoHeight
        // 旋转 90/270 度时只交换测量规格，视频宽高保持不变
        if (mViewRotation == 90f || mViewRotation == 270f) {
            val temp = widthMeasureSpec
            widthMeasureSpec = heightMeasureSpec
            heightMeasureSpec = temp
        }

        var widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec)

        LogUtil.d("${tagNam}   texture onMeasure" + heightSpecSize + "    w" + widthSpecSize)

        if (width > 0 && height > 0) {
            //算出宽高比，
            var hei = heightSpecSize.toDouble() / height.toDouble()  //屏幕高度与实际视频高度0  的比例差
            var wid = widthSpecSize.toDouble() / width.toDouble() //屏幕宽度与实际视频宽度  的比例差

            //设置普通 MATCH_PARENT宽高导致画面拉伸 ，config.ROUND_CORNER 时需要的画面不拉伸分支
            if ((((width > height && widthSpecSize > heightSpecSize) || width < height && widthSpecSize < heightSpecSize))&&parentWindType?.invoke() !=22 ) {
                // Example: a 1920x1080 video in 1000x600 gives 0.556 for height and 0.521 for
                // width; keeping the larger scales the video to about 1067x600, so the height
                // matches and the width overshoots by 6.7 percent.
                hei = if (hei > wid) hei else wid    //取应缩小的更大的比例系数值
                val tempH = (height * hei - heightSpecSize) / heightSpecSize
                val tempW = (width * hei - widthSpecSize) / widthSpecSize
                LogUtil.d(
                    "${tagNam}centenrCrop ——>      tempH   ${
                        setScale(
                            abs(
                                tempW
                            ), 2
                        )
                    }  ${
                        "tem" + setScale(
                            abs(
                                tempH
                            ), 2
                        )
                    }  centerCropError $centerCropError  videoWidth $videoWidth   videoHeight$videoHeight heightSpecSize$heightSpecSize   widthSpecSize  $widthSpecSize"
                )
                // Both relative overshoots must be under centerCropError. In the example, 0.067
                // and 0 pass with a tolerance of 0.1, giving about 1066x600 since toInt truncates,
                // while 0.05 falls through to the fit logic below.
                if (abs(tempW) < centerCropError) {   //宽的拉伸变化误差在容忍值内 才分支判定
                    if (abs(tempH) < centerCropError) {
                        super.onMeasure(
                            MeasureSpec.makeMeasureSpec((width * hei).toInt(), MeasureSpec.EXACTLY),
                            MeasureSpec.makeMeasureSpec((height * hei).toInt(), MeasureSpec.EXACTLY)
                        )
                        return
                    }
                }
            }
            var childWidthSize = 0
            var childHeightSize = 0
            if (widthSpecMode == View.MeasureSpec.EXACTLY && heightSpecMode == View.MeasureSpec.EXACTLY) {
// the size is fixed
                childWidthSize = widthSpecSize
                childHeightSize = heightSpecSize
// for compatibility, we adjust size based on aspect ratio
                if (width * childHeightSize < childWidthSize * height) {
                    childWidthSize = childHeightSize * width / height
                } else if (width * childHeightSize > childWidthSize * height) {
                    childHeightSize = childWidthSize * height / width
                }
            } else if (widthSpecMode == View.MeasureSpec.EXACTLY) {
// only the width is fixed, adjust the height to match aspect ratio if possible
                childWidthSize = widthSpecSize
                // E.g. an exact width of 1000, a height of at most 500 and a 1920x1080 video: 562
                // exceeds 500, so the height becomes 500 and the width 500*1920/1080 = 888.
                childHeightSize = childWidthSize * height / width
                if (heightSpecMode == View.MeasureSpec.AT_MOST && childHeightSize > heightSpecSize) {
// too tall, decrease both width and height
                    childHeightSize = heightSpecSize
                    childWidthSize = childHeightSize * width / height
                }
            } else if (heightSpecMode == View.MeasureSpec.EXACTLY) {
// only the height is fixed, adjust the width to match aspect ratio if possible
                childHeightSize = heightSpecSize
                childWidthSize = childHeightSize * width / height
                if (widthSpecMode == View.MeasureSpec.AT_MOST && childWidthSize > widthSpecSize) {
// too wide, decrease both width and height
                    childWidthSize = widthSpecSize
                    childHeightSize = childWidthSize * height / width
                }
            } else {
// neither the width nor the height are fixed, try to use actual video size
                childWidthSize = width
                childHeightSize = height
                if (heightSpecMode == View.MeasureSpec.AT_MOST && childHeightSize > heightSpecSize) {
// too tall, decrease both width and height
                    childHeightSize = heightSpecSize
                    childWidthSize = childHeightSize * width / height
                }
                if (widthSpecMode == View.MeasureSpec.AT_MOST && childWidthSize > widthSpecSize) {
// too wide, decrease both width and height
                    childWidthSize = widthSpecSize
                    childHeightSize = childWidthSize * height / width
                }
            }
            super.onMeasure(
                MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY)
            )
            return
        }
        // Reached only until a positive video size is known; the specs may already be swapped by
        // rotation.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
