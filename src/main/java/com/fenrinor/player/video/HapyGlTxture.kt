/*
 * A GLTextureView that sizes itself to a video using the same measurement rules as the cover
 * image. adaptVideoSize stores the size and requests layout, setRotation stores the angle, and
 * onMeasure derives an exact width and height from both and the parent's specs. Unlike
 * CoverImgView, any rotation change is applied with no first-frame gate. Within the
 * centerCropError tolerance the view covers the space; otherwise it fits inside, keeping the
 * aspect ratio.
 */
package com.fenrinor.player.video

import android.content.Context
import android.util.AttributeSet
import com.fenrinor.player.utils.LogUtil
import com.fenrinor.player.utils.setScale
import com.fenrinor.player.video.transparent.GLTextureView

class HapyGlTxture : GLTextureView {
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0
    public var tagNam = ""
    /**
     * Queried during every measure; a returned 22 skips the fill attempt, while a null lambda does
     * not.
     */
    var parentWindType: (() -> Int)? = null   //父容器显示类型

    private var mViewRotation: Float = 0f

    /**
     * 设置合适的视频宽高
     */
    fun adaptVideoSize(vWidth: Int, vHeight: Int) {
        // Re-layout is requested only when the size differs; until both values are positive,
        // onMeasure defers to the base measurement.
        if (videoWidth != vWidth || videoHeight != vHeight) {
            videoWidth = vWidth
            videoHeight = vHeight
            requestLayout()
        }
    }

    override fun setRotation(r: Float) {
        // Any angle different from the current rotation is applied and re-measured; mViewRotation
        // mirrors the last applied value for onMeasure.
        if (rotation != r) {
            super.setRotation(r)
            mViewRotation = r
            requestLayout()
        }
    }

    /**
     * Fraction by which the covering size may exceed the space on either axis; left at 0, the fill
     * branch can never run.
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

        var widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        LogUtil.d("${tagNam}   texture onMeasure" + heightSpecSize + "    w" + widthSpecSize)

        if (width > 0 && height > 0) {
            //算出宽高比，
            var hei = heightSpecSize.toDouble() / height.toDouble()  //屏幕高度与实际视频高度0  的比例差
            var wid = widthSpecSize.toDouble() / width.toDouble() //屏幕宽度与实际视频宽度  的比例差

            //设置普通 MATCH_PARENT宽高导致画面拉伸 ，config.ROUND_CORNER 时需要的画面不拉伸分支
            if (((width > height && widthSpecSize > heightSpecSize) || width < height && widthSpecSize < heightSpecSize) && parentWindType?.invoke() != 22) {
                // Portrait example: a 1080x1920 video in 600x1000 gives 0.521 for height and 0.556
                // for width. The 0.556 wins, scaling to about 600x1067, so the width fits exactly
                // and the height overshoots by 6.7 percent.
                hei = if (hei > wid) hei else wid    //取应缩小的更大的比例系数值
                // Whichever ratio won, its own axis yields about 0 here, and the other axis holds
                // the overshoot.
                var tempH = (height * hei - heightSpecSize) / heightSpecSize
                var tempW = (width * hei - widthSpecSize) / widthSpecSize
                LogUtil.d("${tagNam}centenrCrop ——>      tempH   ${setScale(Math.abs(tempW), 2)}  ${"tem" + setScale(Math.abs(tempH), 2)}  centerCropError $centerCropError  videoWidth $videoWidth   videoHeight$videoHeight heightSpecSize$heightSpecSize   widthSpecSize  $widthSpecSize")
                // With a tolerance of 0.1 the example measures about 600x1066; with 0.05 it falls
                // through to the aspect fit below.
                if (Math.abs(tempW) < centerCropError) {   //宽的拉伸变化误差在容忍值内 才分支判定
                    if (Math.abs(tempH) < centerCropError) {
                        super.onMeasure(MeasureSpec.makeMeasureSpec((width * hei).toInt(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((height * hei).toInt(), MeasureSpec.EXACTLY))
                        return
                    }
                }
            }
            var childWidthSize = 0
            var childHeightSize = 0
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
// the size is fixed
                childWidthSize = widthSpecSize
                childHeightSize = heightSpecSize
// for compatibility, we adjust size based on aspect ratio
                if (width * childHeightSize < childWidthSize * height) {
                    childWidthSize = childHeightSize * width / height
                } else if (width * childHeightSize > childWidthSize * height) {
                    childHeightSize = childWidthSize * height / width
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
// only the width is fixed, adjust the height to match aspect ratio if possible
                childWidthSize = widthSpecSize
                childHeightSize = childWidthSize * height / width
                if (heightSpecMode == MeasureSpec.AT_MOST && childHeightSize > heightSpecSize) {
// too tall, decrease both width and height
                    childHeightSize = heightSpecSize
                    childWidthSize = childHeightSize * width / height
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
// only the height is fixed, adjust the width to match aspect ratio if possible
                childHeightSize = heightSpecSize
                childWidthSize = childHeightSize * width / height
                // A result too wide for an AT_MOST width is rescaled from the width bound, keeping
                // the ratio.
                if (widthSpecMode == MeasureSpec.AT_MOST && childWidthSize > widthSpecSize) {
// too wide, decrease both width and height
                    childWidthSize = widthSpecSize
                    childHeightSize = childWidthSize * height / width
                }
            } else {
// neither the width nor the height are fixed, try to use actual video size
                childWidthSize = width
                childHeightSize = height
                if (heightSpecMode == MeasureSpec.AT_MOST && childHeightSize > heightSpecSize) {
// too tall, decrease both width and height
                    childHeightSize = heightSpecSize
                    childWidthSize = childHeightSize * width / height
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && childWidthSize > widthSpecSize) {
// too wide, decrease both width and height
                    childWidthSize = widthSpecSize
                    childHeightSize = childWidthSize * height / width
                }
            }
            // Each branch ends with EXACTLY specs, so the base class takes the computed size as
            // is.
            super.onMeasure(MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY))
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

}
