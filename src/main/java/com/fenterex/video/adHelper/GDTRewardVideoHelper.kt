/*
 * Loads one rewarded video ad by slot id and shows it the moment loading finishes, passing
 * showing, reward and failure on to the caller's CallBack; other ad events are ignored.
 */
package com.fenterex.video.adHelper

import android.app.Activity
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import com.quararen.logger.LogUtil

/**
 * A rewarded video of the GDT network, shown as soon as it is loaded.
 */
class GDTRewardVideoHelper(private val activity: Activity) {

    interface CallBack {
        /** The ad is showing. */
        fun onSucc()

        /** No ad could be had or shown. */
        fun onFail()

        /** The video was watched far enough to earn the reward. */
        fun onReward()
    }

    /**
     * Kept so the listener can reach the ad once it loads; each loadAd call replaces it.
     */
    private var rewardVideoAD: RewardVideoAD? = null

    /**
     * Loads the ad of slot [codeId] ([volumeOn]: whether it plays with sound) and shows it.
     */
    fun loadAd(codeId: String, volumeOn: Boolean, callBack: CallBack) {
        rewardVideoAD = RewardVideoAD(activity, codeId, object : RewardVideoADListener {
            override fun onADLoad() {
                rewardVideoAD?.showAD(activity)
            }

            override fun onVideoCached() {}

            override fun onADShow() {
                callBack.onSucc()
            }

            override fun onADExpose() {}

            // The reward details in map are not passed on.
            override fun onReward(map: MutableMap<String, Any>?) {
                callBack.onReward()
            }

            override fun onADClick() {}

            override fun onVideoComplete() {}

            override fun onADClose() {}

            override fun onError(error: AdError?) {
                LogUtil.e("GDT reward video: ${error?.errorCode} ${error?.errorMsg}")
                // Any error is logged with its code and message before onFail.
                callBack.onFail()
            }
        }, volumeOn)
        // Loading starts only after the listener is attached, and its callbacks follow later.
        rewardVideoAD?.loadAD()
    }
}
