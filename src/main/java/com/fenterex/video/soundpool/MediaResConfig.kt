/*
 * Names the raw audio resource IDs that MediaManager.init preloads.
 */
package com.fenterex.video.soundpool

import com.fenterex.video.R

class MediaResConfig {

    companion object {
        val EFFECT_COIN_REWORD = R.raw.coin

        val TAP_BUTTON = R.raw.tap_button

        val WITHDRAW_SUC = R.raw.succok
    }
}
