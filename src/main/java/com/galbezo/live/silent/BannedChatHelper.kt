/*
 * Tracks whether the current user is banned from chatting and counts the remaining ban time down
 * for registered listeners. checkIsForbidden fetches a BannedTalkBean from GuildReposity, stores
 * it, resets the elapsed offset and starts an Rx interval timer that counts in hours or minutes
 * depending on left_time. Each tick recomputes the rounded-up remaining time, then on the main
 * thread switches from hours to minutes once one hour or less remains, clears isBanned at zero and
 * notifies every listener. The helper is a single shared instance reached through getInstance.
 */
package com.galbezo.live.silent

import com.example.basebean.bean.BannedTalkBean
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class BannedChatHelper private constructor() {
    /**
     * Volatile because it is written from the repository callback and from the main-thread tick,
     * and read by other callers.
     */
    @Volatile
    var isBanned: Boolean = false
        private set

    private var bannedTalkBean: BannedTalkBean? = null
    private var timer: Disposable? = null
    /**
     * Seconds already counted by an hours timer; the minutes timer subtracts it so its countdown
     * starts from what the hours phase left.
     */
    @Volatile
    private var elapsedSeconds: Long = 0L
    /**
     * Copy-on-write so the tick loop can iterate while listeners register or unregister; adding
     * the same listener twice gives it two callbacks per tick.
     */
    private val listeners: MutableList<BannedChangeListener> = CopyOnWriteArrayList()

    private val timeUnit: TimeUnit
        get() {
            // left_time is treated as seconds: above 3600 counts in hours, otherwise in minutes,
            // so exactly 3600 runs as a 60-minute countdown.
            return if (null == bannedTalkBean) {
                TimeUnit.MINUTES
            } else if (bannedTalkBean!!.left_time > 3600) {
                TimeUnit.HOURS
            } else {
                TimeUnit.MINUTES
            }
        }

    val timeUnitStr: String
        get() = if (timeUnit == TimeUnit.HOURS) "小时" else "分钟"

    fun checkIsForbidden() {
        var repo = ReposityManager.get().getRepo(GuildReposity::class.java)
        repo.checkIsForbidden(UserInfoManager.getUserId().toString() + "")
            .subscribe(object : Consumer<BannedTalkBean?> {
                override fun accept(ret: BannedTalkBean?) {
                    if (null == ret) return
                    bannedTalkBean = ret
                    // Reset before restarting so a previous run's hours offset does not shorten
                    // the new minutes countdown.
                    elapsedSeconds = 0L
                    isBanned = ret.is_forbidden
                    startBannedTimer(timeUnit)
                }
            }, Consumer<Throwable> { it.printStackTrace() })
    }

    private fun startBannedTimer(timeUnit: TimeUnit) {
        // Dispose any running timer first so two intervals never update the same listeners.
        stopBannedTimer()

        // Emits the remaining ban time, rounded up, in the given unit
        timer = Observable.interval(0, 1, timeUnit)
            .map { aLong ->
                if (null == bannedTalkBean) {
                    return@map aLong.toInt()
                }
                // Example: left_time 5400 picks HOURS; tick 0 gives ceil(1.5)=2, and tick 1 stores
                // elapsedSeconds 3600 and gives 1, which restarts in MINUTES, where tick 0 gives
                // ceil(1800/60)=30.
                val left = if (TimeUnit.HOURS == timeUnit) {
                    elapsedSeconds = aLong * 3600
                    Math.ceil((bannedTalkBean!!.left_time - aLong * 3600) / 3600.0)
                } else {
                    Math.ceil((bannedTalkBean!!.left_time - elapsedSeconds - aLong * 60) / 60.0)
                }
                left.toInt()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { aLong ->
                var timeUnit = timeUnit
                if (TimeUnit.HOURS == timeUnit) {
                    // The hours phase never clears isBanned; once one hour or less remains it
                    // hands over to a fresh minutes timer, disposing this one.
                    if (aLong <= 1) {
                        timeUnit = TimeUnit.MINUTES
                        startBannedTimer(TimeUnit.MINUTES)
                    }
                } else {
                    // Zero or less ends the ban, so listeners get isBanned false together with
                    // this last value.
                    if (aLong <= 0) {
                        isBanned = false
                        stopBannedTimer()
                        LogUtil.tag("BannedChatHelper").e("banned finish")
                    } else LogUtil.tag("BannedChatHelper").e("banned time refresh $aLong $timeUnit")
                }
                for (listener in listeners) {
                    listener.onTimeChange(aLong, timeUnit, isBanned)
                }
            })
    }

    fun stopBannedTimer() {
        if (null != timer) {
            timer!!.dispose()
            timer = null
        }
    }

    interface BannedChangeListener {
        fun onTimeChange(leftTime: Int, unit: TimeUnit, isBanned: Boolean)
    }

    /**
     * remove deletes only one occurrence if the listener was added more than once.
     */
    fun regist(listener: BannedChangeListener, regist: Boolean) {
        if (regist) {
            listeners.add(listener)
        } else listeners.remove(listener)
    }

    /**
     * The holder object is initialised on first access from getInstance, which creates the single
     * instance lazily.
     */
    private object Holder {
        val UNIQUE = BannedChatHelper()
    }

    companion object {
        fun getInstance(): BannedChatHelper = Holder.UNIQUE

        fun getTimeUnitStr(leftTime: Int): String {
            // Example: 5400 gives ceil(1.5)=2 with the hour suffix, 90 gives ceil(1.5)=2 with the
            // minute suffix, and 3601 rounds up to 2 hours.
            val timeUnit = if (leftTime > 3600) TimeUnit.HOURS else TimeUnit.MINUTES
            var left = -1
            if (timeUnit == TimeUnit.HOURS)
                left = (Math.ceil(leftTime / 3600.0)).toInt()
            else
                left = (Math.ceil(leftTime / 60.0)).toInt()

            return left.toString() + (if (timeUnit == TimeUnit.HOURS) "小时" else "分钟")
        }

    }
}
