/*
 * Top-level rounding helper; BigDecimal(Double) takes the double's exact binary value, so rounding
 * follows that value.
 */
package com.fenrinor.player.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * [value] rounded half up to [scale] decimals, e.g. setScale(0.0125, 2) = 0.01.
 */
fun setScale(value: Double, scale: Int): Double {
    // BigDecimal cannot hold NaN or infinity, so these come back unchanged.
    if (value.isNaN() || value.isInfinite()) return value
    return BigDecimal(value).setScale(scale, RoundingMode.HALF_UP).toDouble()
}
