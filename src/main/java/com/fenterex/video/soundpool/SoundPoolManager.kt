/*
 * Owns one SoundPool and maps each raw resource ID to a SoundRes holding its loaded sound ID and
 * last stream ID. intiResources loads each ID once. play, pause, resume and stop then find the
 * resource by that raw ID, so nothing plays until it is loaded. unload frees the sound and drops
 * the entry, so the ID must be loaded again before further use.
 */
package com.fenterex.video.soundpool

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Build
import android.util.Log

/**
 * 整体思路: 使用一个HashMap保存所有缓存的数据,通过固定一些初始化的参数配置实现播放
 * 实现接口:
 * 1. 预读取资源;2.单次播放(带参数) 3.暂停播放(根据ID暂停) 4.恢复播放(根据ID恢复)
 */

class SoundPoolManager {

    /**
     * Limit on concurrent streams, passed to both SoundPool constructors.
     */
    private val MAX_STREAMS = 10
    private val soundPool: SoundPool
    /**
     * Keyed by raw resource ID, not by SoundPool's sound ID.
     */
    private val soundsMap = HashMap<Int, SoundRes>()

    init {
        soundPool = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Log.e("SoundPool","onFalling: SDK_INT>=21")
            val builder = SoundPool.Builder()
            builder.setMaxStreams(MAX_STREAMS) //设置支持同时播放的最大声音数量
            val aBuilder = AudioAttributes.Builder()
            aBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC)
            builder.setAudioAttributes(aBuilder.build())
            builder.build()
        } else {
            Log.e("SoundPool","onFalling: SDK_INT<21")
            SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0)
        }
    }

    fun intiResources(context: Context, resId: Int) {
        // Skips IDs already present, so repeated init calls load nothing twice.
        if (!soundsMap.containsKey(resId)) {
            val soundId = soundPool.load(context, resId, 1)
            val newSoundRes = SoundRes(soundId = soundId)
            soundsMap[resId] = newSoundRes
        }
    }

    fun intiResources(context: Context, resIds:List<Int>){
        for (resId in resIds){
            intiResources(context,resId)
        }
    }

    fun play(
        resId: Int,
        leftVolume: Float = 1.0f,
        rightVolume: Float = 1.0f,
        priority: Int = 1,
        loop: Int = 0,
        rate: Float = 1.0f
    ): Int {
        // Returns -1 for IDs never loaded. SoundPool itself returns 0 when playback fails, for
        // example before loading finishes.
        val soundRes = soundsMap[resId] ?: return -1
        val streamId = soundPool.play(soundRes.soundId, leftVolume, rightVolume, priority, loop, rate)
        // Only the latest stream is kept, so replaying a resource leaves earlier streams out of
        // reach of pause, resume and stop.
        soundRes.streamId = streamId
        return streamId
    }

    fun pause(resId: Int) {
        val soundRes = soundsMap[resId] ?: return
        if (soundRes.streamId==0) return
        soundPool.pause(soundRes.streamId)
    }

    fun resume(resId: Int) {
        val soundRes = soundsMap[resId] ?: return
        if (soundRes.streamId==0) return
        soundPool.resume(soundRes.streamId)
    }

    fun stopStreamId(streamId: Int) {
        soundPool.stop(streamId)
    }

    fun stop(resId: Int) {
        val soundRes = soundsMap[resId] ?: return
        if (soundRes.streamId==0) return
        soundPool.stop(soundRes.streamId)
        // Reset to 0 so later pause, resume or stop calls do nothing until the next play.
        soundRes.streamId = 0
    }

    fun unload(resId: Int) {
        val soundRes = soundsMap[resId] ?: return
        soundPool.unload(soundRes.soundId)
        soundsMap.remove(resId)
    }

    fun unload(resIds: List<Int>) {
        for (resId in resIds){
            unload(resId)
        }
    }


}
