/*
 * Computes points on a quadratic Bézier curve for `ValueAnimator.ofObject`, with the curve bent
 * toward a fixed control point.
 */
package com.galmeto.lib_giftview.view

import android.animation.TypeEvaluator
import android.graphics.Point

/**
 * 贝塞尔曲线移动
 */
class BezierEvaluator(
    //控制点
    val controllPoint: Point
) : TypeEvaluator<Point> {

    override fun evaluate(t: Float, startValue: Point, endValue: Point): Point {
        // B(t) = (1-t)²·start + 2t(1-t)·control + t²·end. At t = 0.5 the weights are 0.25, 0.5 and
        // 0.25.
        val leftTime = 1 - t
        val x =
            leftTime * leftTime * startValue.x + 2 * t * leftTime * controllPoint.x + t * t * endValue.x
        val y = leftTime * leftTime * startValue.y + 2 * t * leftTime * controllPoint.y +
                t * t * endValue.y
        // Coordinates are truncated toward zero by `toInt`, not rounded.
        return Point(x.toInt(), y.toInt())
    }
}
