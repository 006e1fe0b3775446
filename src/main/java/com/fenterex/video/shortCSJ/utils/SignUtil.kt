package com.fenterex.video.shortCSJ.utils

import java.util.UUID

/**
 * Pieces of the signed string the short-drama SDK login takes.
 */
object SignUtil {
    /** A fresh random string for each sign, so a signed string cannot be replayed. */
    @JvmStatic
    fun nonce(): String = UUID.randomUUID().toString().replace("-", "")
}
