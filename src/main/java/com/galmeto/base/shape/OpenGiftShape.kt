/*
 * Draws a circle with a fixed 25dp radius at the target's centre, whatever the target's size, and
 * one image above and to the left of it. The bitmap is decoded and recycled on each draw.
 */
package com.galmeto.base.shape

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint

import com.quararen.ut.AppCache
import com.quararen.ut.ViewUtil
import com.galmeto.base.R
import com.qw.curtain.lib.HollowInfo
import com.qw.curtain.lib.shape.Shape

/**
 * des:打开礼物
 */
class OpenGiftShape : Shape {

    override fun drawShape(canvas: Canvas?, paint: Paint?, info: HollowInfo) {
        val centerX = info.targetBound.left.toFloat() + info.targetBound.width() / 2
        val centerY = info.targetBound.top.toFloat() + info.targetBound.height() / 2
        val radius = ViewUtil.dip2px(25f).toFloat()
        canvas?.run {
            paint?.let {
                drawCircle(centerX, centerY, radius, paint)
            }
            val resources = AppCache.getContext().resources
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.live_guide_moutai_img_one)
            // The net offset from the centre is -87dp in x and -108dp in y. For example, a centre
            // of (200, 300) at density 1 gives (113, 192).
            drawBitmap(bitmap, centerX - radius - ViewUtil.dip2px(62f), centerY - radius - ViewUtil.dip2px(83f), Paint())
            bitmap.recycle()
        }
    }
}
