/*
 * Draws a guide overlay: a rounded highlight that extends 8dp beyond the target on each side, then
 * two images positioned from the target's bounds. Each image is decoded on every draw and recycled
 * right after.
 */
package com.galmeto.base.shape

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF

import com.quararen.ut.AppCache
import com.quararen.ut.ViewUtil
import com.galmeto.base.R
import com.qw.curtain.lib.HollowInfo
import com.qw.curtain.lib.shape.Shape

/**
 * des:选择发送
 */
class ChooseSendShape : Shape {

    override fun drawShape(canvas: Canvas?, paint: Paint?, info: HollowInfo) {
        val centerX = info.targetBound.left.toFloat() + info.targetBound.width() / 2
        val centerY = info.targetBound.top.toFloat() + info.targetBound.height() / 2
        canvas?.run {
            val mRectF = RectF(
                info.targetBound.left.toFloat() - ViewUtil.dip2px(8f),
                info.targetBound.top.toFloat() - ViewUtil.dip2px(8f),
                info.targetBound.right.toFloat() + ViewUtil.dip2px(8f),
                info.targetBound.bottom.toFloat() + ViewUtil.dip2px(8f),
            )
            drawRoundRect(mRectF, ViewUtil.dip2px(6f).toFloat(), ViewUtil.dip2px(6f).toFloat(), paint!!)
            val resources = AppCache.getContext().resources
            var bitmap = BitmapFactory.decodeResource(resources, R.drawable.live_guide_moutai_img_hand_three)
            // centerX - width/2 is the left edge, so the hand sits 55dp left of it. For example,
            // at density 1 with left 100, top 200, width 80 and height 40, the centre is (140,
            // 220), the hand goes at (45, 190) and the next image at (80, 145).
            drawBitmap(bitmap, centerX - info.targetBound.width() / 2-ViewUtil.dip2px(55f), centerY  - ViewUtil.dip2px(30f), Paint())
            bitmap.recycle()

            bitmap = BitmapFactory.decodeResource(resources, R.drawable.live_guide_moutai_img_four)
            drawBitmap(bitmap, centerX + info.targetBound.width() / 2-ViewUtil.dip2px(100f), centerY  - info.targetBound.height()/2-ViewUtil.dip2px(55f), Paint())
            bitmap.recycle()


        }
    }
}
