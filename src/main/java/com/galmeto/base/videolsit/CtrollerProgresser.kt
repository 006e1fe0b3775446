/*
 * Mirrors a video player's playback position onto a ProgressBar: a main-thread coroutine scales
 * the bar to the duration and polls the position every 16 ms while the player is playing, and a
 * flag stops a second loop from starting once one is polling.
 */
package com.galmeto.base.videolsit

import android.widget.ProgressBar
import com.fenrinor.player.video.IVideoPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CtrollerProgresser(
    var loading: ProgressBar,
    var videoPlayer: IVideoPlayer? = null
) {

    private var isDocheckProgress = false

    fun checkProgress() {
        if (isDocheckProgress)
            return
        GlobalScope.launch(Dispatchers.Main) {
            loading.max = (videoPlayer!!.duration / 16).toInt();
            val duration = videoPlayer!!.duration
            var present = 0
            // 播放期间每 16ms 刷新一次进度
            while (videoPlayer != null && videoPlayer!!.isPlaying()) {
                val currentCount = videoPlayer!!.getCurrentPosition();
                isDocheckProgress = true;
                if (duration != 0L && currentCount != 0L) {
                    // A duration of 32000 gives max 2000, so position 8000 maps to 8000 / 32000 *
                    // 2000 = 500; a zero position keeps the last value.
                    present = (currentCount.toDouble() / duration * loading.max).toInt()
                }
                loading.progress = present
                delay(16)
            }
            isDocheckProgress = false
        }
    }

}
