/*
 * Draws a guide overlay with a fixed-size rounded highlight centred on the target, whatever the
 * target's actual size, plus two images offset from that centre. Each bitmap is decoded per draw
 * and recycled at once.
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
 * des:选择背包
 */
class ChoseBagShape : Shape {

    override fun drawShape(canvas: Canvas?, paint: Paint?, info: HollowInfo) {
        val centerX = info.targetBound.left.toFloat() + info.targetBound.width() / 2
        val centerY = info.targetBound.top.toFloat() + info.targetBound.height() / 2
        canvas?.run {
            paint?.let {
                // The box is 40dp wide and 44dp tall, reaching 14dp above the centre and 30dp
                // below it. It is skipped entirely when paint is null.
                drawRoundRect(
                    centerX - ViewUtil.dip2px(20f), centerY - ViewUtil.dip2px(14f),
                    centerX + ViewUtil.dip2px(20f), centerY + ViewUtil.dip2px(30f),
                    ViewUtil.dip2px(6f).toFloat(), ViewUtil.dip2px(6f).toFloat(),
                    paint
                )
            }
            val resources = AppCache.getContext().resources
            var bitmap = BitmapFactory.decodeResource(resources, R.drawable.live_guide_moutai_img_hand_one)
            drawBitmap(bitmap, centerX - ViewUtil.dip2px(70f), centerY, Paint())
            bitmap.recycle()

            bitmap = BitmapFactory.decodeResource(resources, R.drawable.live_guide_moutai_img_two)
            // The net offset is -79dp horizontally and -67dp vertically from the centre. For
            // example, a centre of (200, 300) at density 1 puts the image's top-left at (121,
            // 233).
            drawBitmap(bitmap, centerX+ViewUtil.dip2px(21f) - ViewUtil.dip2px(100f), centerY - ViewUtil.dip2px(20f)-ViewUtil.dip2px(47f), Paint())
            bitmap.recycle()
        }
    }
}
