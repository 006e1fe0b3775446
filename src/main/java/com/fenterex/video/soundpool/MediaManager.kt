/*
 * Keeps one SoundPoolManager in a process-wide object so app code plays short effects by raw
 * resource ID. init preloads three MediaResConfig sounds, and lazyInitRes loads others on demand.
 * A resource must be loaded this way before it can be played. playSound plays only when the stored
 * "sbMusic" flag is true, which is the default when the flag is unset.
 */
package com.fenterex.video.soundpool

import android.content.Context
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil

object MediaManager {


    private val soundPoolManager = SoundPoolManager()


    fun init(context: Context) {
        soundPoolManager.intiResources(context, MediaResConfig.EFFECT_COIN_REWORD)
        soundPoolManager.intiResources(context, MediaResConfig.TAP_BUTTON)
        soundPoolManager.intiResources(context, MediaResConfig.WITHDRAW_SUC)
    }


    fun lazyInitRes(context: Context, res: Int) {
        soundPoolManager.intiResources(context, res)
    }


    fun playSound(
        soundResId: Int,
        loop: Int = 0,
        leftVolume: Float = 1f,
        rightVolume: Float = 1f,
        priority: Int = 1,
        rate: Float = 1.0f,
    ) {

        //背景音乐被打开了
        if (SpUtil.readBoolean(AppCache.getContext(), "sbMusic", true)) {
            soundPoolManager.play(
                soundResId,
                leftVolume,
                rightVolume,
                priority,
                loop,
                rate
            )
        }

    }

    fun stop(resId: Int) {
        soundPoolManager.stop(resId)
    }


    //传入默认播放配置参数
    fun playSoundDefaltConfig(
        soundResId: Int
    ) {
        // Unlike playSound, this skips the "sbMusic" check and uses SoundPoolManager's default
        // arguments.
        soundPoolManager.play(
            soundResId
        )
    }

}
