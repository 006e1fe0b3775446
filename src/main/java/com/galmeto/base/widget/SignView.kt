/*
 * A RelativeLayout widget that inflates the sign layout and forwards taps to onCallback. refresh()
 * asks ConfigReposity.luxurySignIn for the logged-in uid's state. The response's popup_type
 * decides whether to open the sign page, or to call signOver and hide the view. Otherwise
 * is_hh_show picks either a countdown display or a static icon. The countdown lives in
 * countDownTimer, which refresh and stopTimer dispose, and it calls refresh again when it reaches
 * zero.
 */
package com.galmeto.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.imageloader.ImageLoader
import com.quararen.lib.rx.RxTimer
import com.quararen.logger.LogUtil
import com.galmeto.base.R
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.utils.Utility

import io.reactivex.disposables.Disposable

class SignView : RelativeLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Every constructor chains to this one, so the layout is inflated exactly once per instance.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViewView()
    }

    var onCallback: CallBackSign? = null

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_sign, this, true)
        findViewById<ConstraintLayout>(R.id.clSign).setOnClickListener {
            onCallback?.openSignWeb()
        }
    }

    fun refresh() {
        val config = ReposityManager.get().getRepo(ConfigReposity::class.java)
        // UserInfoManager.loginModel must be set, otherwise the !! throws before any request is
        // made.
        config.luxurySignIn(UserInfoManager.loginModel!!.uid.toString()).subscribe({
            if (it.popup_type == 1) {
                onCallback?.openSignWeb()
            } else if (it.popup_type == 3) {
                onCallback?.signOver()
                this.visibility = View.GONE
            }
            // Disposing the old countdown before possibly starting a new one keeps at most one
            // timer writing to tvTime.
            stopTimer()
            // For popup_type 3 nothing more happens: the view is already hidden and no timer is
            // running.
            if (it.popup_type != 3) {
                if (it.is_hh_show == 1) {// 特殊签到 显示整点
                    findViewById<RelativeLayout>(R.id.rlTime).visibility = View.VISIBLE
                    ImageLoader.with(context).url(it.sign_timeIcon).into(findViewById(R.id.ivTime))
                    findViewById<ImageView>(R.id.ivNormalSign).visibility = View.GONE
                    // Counts down from surplus_time plus two, and keeps the subscription so
                    // stopTimer can cancel it.
                    countDownTimer = RxTimer.countDown(it.surplus_time + 2).subscribe({
                        LogUtil.d("倒计时 $it")
                        // At zero the whole refresh runs again, which disposes this timer and
                        // reloads the state.
                        if (it <= 0) {
                            refresh()
                        } else {
                            var s = Utility.secToTime(it.toString())
                            // Only the first two colon-separated fields are shown, joined by four
                            // spaces, so ss[1] needs at least one colon in s.
                            var ss = s.split(":")
                            findViewById<TextView>(R.id.tvTime).text = ss[0] + "    " + ss[1]
                        }
                    }, {
                        LogUtil.d("倒计时 出错")
                    })

                } else {
                    findViewById<RelativeLayout>(R.id.rlTime).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivNormalSign).visibility = View.VISIBLE
                    ImageLoader.with(context).url(it.sign_icon).into(findViewById(R.id.ivNormalSign))
                }
            }
        }, {
            // A failed request is handled the same way as popup_type 3.
            onCallback?.signOver()
            this.visibility = View.GONE
        })
    }

    private var countDownTimer: Disposable? = null
    /**
     * Can be called repeatedly or before any timer exists, because it only disposes a subscription
     * that is still live.
     */
    fun stopTimer() {
        if (countDownTimer != null && !countDownTimer!!.isDisposed()) {
            countDownTimer!!.dispose()
        }
    }

    interface CallBackSign {
        fun openSignWeb()
        fun signOver()
    }
}
