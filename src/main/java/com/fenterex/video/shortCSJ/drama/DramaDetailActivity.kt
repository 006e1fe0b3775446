/*
 * Plays one short drama full screen with the DJX SDK's drama detail widget, and unlocks locked
 * episodes by having the user watch a rewarded video ad. Callers pass the drama and entry source
 * through the static outerDrama and enterFrom fields that startActivity sets, and the settings
 * through intent extras read lazily. setViewData copies outerDrama into drama, and init builds the
 * widget once and commits its fragment into fl_container. The SDK drives unlocking:
 * unlockFlowStart stores the UnlockCallback and opens a confirm dialog, showCustomAd plays a TT
 * reward video with a GDT fallback, and unlockFlowEnd claims the coin task. onResume then animates
 * the coin, and refresh redraws the cash total.
 */
package com.fenterex.video.shortCSJ.drama

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bytedance.sdk.djx.DJXRewardAdResult
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXCustomView
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaAdCustomProvider
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.CustomAdCallback
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockCallback
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener.UnlockErrorStatus
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams.DJXDramaEnterFrom
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.galmeto.moudule.user.wallet.GetCashActivity
import com.fenterex.video.R
import com.fenterex.video.adHelper.GDTRewardVideoHelper
import com.galmeto.base.BaseActivity
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.base.TaskName
import com.fenterex.video.bean.ChooseBean
import com.example.basebean.bean.CoinBean
import com.fenterex.video.dailog.ChooseDialog
import com.fenterex.video.dailog.DetailAdDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.fenterex.video.shortCSJ.utils.DefaultAdListener
import com.fenterex.video.shortCSJ.utils.DefaultDramaListener
import com.fenterex.video.shortCSJ.utils.DemoLog
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.fenterex.video.util.HttpHelper
import com.quararen.logger.LogUtil
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.utils.StatusBarUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.quararen.ut.ViewUtil
import com.galmeto.base.helper.UserInfoManager
import kotlinx.android.synthetic.main.drama_activity_detail.*

class DramaDetailActivity: BaseActivity<com.galmeto.base.CommonViewModel>() {
    // Number of episodes passed to DJXDramaUnlockInfo as the unlock size. It falls back to
    // EnvironmentConfig.LOCK_COUNT when the extra is absent.
    private val lockSet by lazy { intent.getIntExtra(KEY_DRAMA_LOCK_SET, EnvironmentConfig.LOCK_COUNT) }
    // The extra is scaled by 1000 before it reaches currentDuration, so an extra of 5 gives 5000.
    // Because startActivity puts 0, playback starts with no offset.
    private val playDuration by lazy { intent.getIntExtra(KEY_DRAMA_PLAY_DURATION, 0) * 1000 }
    // The default is true, but startActivity always puts false, so infinite scroll is off unless
    // another caller sets the extra.
    private val enableInfiniteScroll by lazy { intent.getBooleanExtra(KEY_DRAMA_ENABLE_INFINITY, true) }
    private val enableCustomReport by lazy { intent.getBooleanExtra(KEY_CUSTOM_REPORT_PAGE, false) }
    // The safe cast falls back to MODE_COMMON when the extra is missing or is not a
    // DJXDramaUnlockAdMode.
    private val adMode by lazy {
        intent.getSerializableExtra(KEY_DRAMA_AD_MODE) as? DJXDramaUnlockAdMode
            ?: DJXDramaUnlockAdMode.MODE_COMMON
    }
    // Defaults to -1 when absent. It is turned into a string for fromGid in initWidget.
    private val fromGid by lazy { intent.getLongExtra(KEY_FROM_GID, -1) }
    private val insertDrawAd by lazy { intent.getBooleanExtra(KEY_DRAMA_INSERT_DRAW_AD, false) }
    // Comma-separated draw ad positions. toNumberList reads this only when insertDrawAd is true.
    private val insertDrawAdConfigStr by lazy {
        intent.getStringExtra(
            KEY_DRAMA_INSERT_DRAW_AD_CONFIG
        )
    }
    private val adPositions = ArrayList<Int>()
    // Index of the episode on screen. It is updated by onDJXPageChange from the page map's "index"
    // and handed to ChooseDialog, and it stays 1 until the first page change.
    var current = 1


    // Sets an edge-to-edge window with a transparent status bar, keeps the screen on, applies the
    // live_back background, then fills the top cash total through refresh.
    override fun initView(contentView: View?) {
        super.initView(contentView)
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets the content draw under the status bar
        // without hiding the bar itself.
        val option: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE

//设置状态栏底色颜色
        val window: Window = this.getWindow()
        val decorView: View = window.getDecorView()
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtil.transparentStatusBar(this);
        // Stops the screen from dimming while episodes play.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawable(resources.getDrawable(R.drawable.live_back))
        refresh();
    }

    override fun requestLayoutId(): Int {
        return R.layout.drama_activity_detail
    }

    override fun observeLiveData() {}

    override fun setViewData(savedInstanceState: Bundle?) {
        // Reads the drama from the static that startActivity sets, so that call must come before
        // this activity is created. When the static is null, the title stays unset and initWidget
        // returns early.
        drama = outerDrama
        drama?.run {
            // For a title "X" with total 80 this shows "X·80集全".
            tvDetailTitle.text = String.format("%s·%d集全", this.title, this.total)
            if (!TextUtils.isEmpty(icpNumber)) {
                tvCode.text = "备案号：" + icpNumber
            }
        }

        llCashTip.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            startActivity(Intent(this, GetCashActivity::class.java))
        }
        ivBack.setOnClickListener { finish() }
        // Opens the episode picker at the current index. A positive click gives a ChooseBean that
        // says whether the current and target episodes are locked.
        clMore.setOnClickListener {
            LogUtil.d("current setOnClickListener-->" + current)
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            ChooseDialog.newInstance(
                current,
                drama!!.title,
                drama!!.total,
                drama!!.coverImage,
                drama!!.id.toString() + ""
            )
                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        (any as ChooseBean)?.run {
                            // Confirms the pending unlock through the callback saved by the last
                            // unlockFlowStart before jumping. If no unlock flow has started,
                            // callback is null and nothing is sent.
                            if (isCurrentIsLocked) {
                                callback?.onConfirm(
                                    DJXDramaUnlockInfo(
                                        drama!!.id,
                                        lockSet,
                                        DJXDramaUnlockMethod.METHOD_AD,
                                        false,
                                        null,
                                        true
                                    )
                                )
                            }
                            // The play icon stays visible when the target is still locked, so the
                            // user can reopen the unlock dialog from it.
                            if (!isTargetIsLocked) {
                                ivPlayIcon.visibility = View.GONE
                            }
                            // 设置播放
                            dpWidget?.setCurrentDramaIndex(targetIndex)
                        }
                    }

                }).show(supportFragmentManager)
        }
        // The widget is built here only if the SDK has already started; otherwise no player
        // fragment is added by this method.
        if (DJXSdk.isStartSuccess()) {
            init()
        }
    }

    // Runs at most once because of isInited. If initWidget leaves dpWidget null, for example when
    // drama is null, no fragment is committed, yet isInited still becomes true, so later calls do
    // nothing.
    private fun init() {
        if (isInited) {
            return
        }
        initWidget()
        dpWidget?.run {
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment)
                .commit()
        }

        isInited = true
    }

    // Created by initWidget and released in onDestroy. ChooseDialog uses it to jump episodes.
    var dpWidget: IDJXWidget? = null

    companion object {
        private const val TAG = "DramaDetailActivity"
        const val KEY_FROM_GID = "from_gid"
        const val KEY_DRAMA_LOCK_SET = "key_drama_lock_set"
        const val KEY_DRAMA_PLAY_DURATION = "key_drama_play_duration"
        const val KEY_DRAMA_ENABLE_INFINITY = "key_drama_enable_infinity"
        const val KEY_DRAMA_AD_MODE = "key_drama_ad_mode"
        const val KEY_DRAMA_INSERT_DRAW_AD = "key_drama_insert_draw_ad"
        const val KEY_DRAMA_INSERT_DRAW_AD_CONFIG = "key_drama_insert_draw_ad_config"
        const val KEY_DRAMA_HIDE_REWARD_DIALOG = "key_drama_hide_reward_dialog"
        const val KEY_DRAMA_INSERT_CUSTOM_VIEW = "key_drama_insert_custom_view"
        const val KEY_CUSTOM_REPORT_PAGE = "key_custom_report_page"

        /**
         * Static handoff from startActivity to setViewData, because a DJXDrama is not put in the
         * intent.
         */
        var outerDrama: DJXDrama? = null

        var enterFrom = DJXDramaEnterFrom.DEFAULT

        /**
         * Stores the drama and entry source in the statics, then starts the activity with fixed
         * extras. These are common ad mode, LOCK_COUNT episodes per unlock, zero start offset,
         * infinite scroll off, draw ad insertion off, and positions "2,5,10".
         */
        fun startActivity(
            content: Context,
            outerDrama: DJXDrama,
            enterFrom: DJXDramaEnterFrom
        ) {
            DramaDetailActivity.outerDrama = outerDrama
            DramaDetailActivity.enterFrom = enterFrom
                val intent = Intent(content, DramaDetailActivity::class.java)
                intent.putExtra(
                    KEY_DRAMA_AD_MODE, DJXDramaUnlockAdMode.MODE_COMMON
                )
                intent.putExtra(KEY_DRAMA_LOCK_SET, EnvironmentConfig.LOCK_COUNT)
                intent.putExtra(KEY_DRAMA_PLAY_DURATION, 0)
                intent.putExtra(KEY_DRAMA_ENABLE_INFINITY, false)
                intent.putExtra(KEY_CUSTOM_REPORT_PAGE, false)
                intent.putExtra(KEY_DRAMA_INSERT_DRAW_AD, false)
                intent.putExtra(KEY_DRAMA_INSERT_DRAW_AD_CONFIG, "2,5,10")
                intent.putExtra(KEY_DRAMA_HIDE_REWARD_DIALOG, false)
                intent.putExtra(KEY_DRAMA_INSERT_CUSTOM_VIEW, true)
                content.startActivity(intent)
        }
    }

    // Guards init so the widget and fragment are created only once.
    private var isInited = false
    // Builds the DJXDramaDetailConfig and creates dpWidget from it. It returns without a widget
    // when drama is null.
    private fun initWidget() {
        if (drama == null) {
            return
        }
        // Builds the config from the ad mode, the free episode count that
        // EnvironmentConfig.getFREE_COUNT derives from the drama's total, and an unlock listener
        // the SDK calls around locked episodes.
        val config = DJXDramaDetailConfig.obtain(
            adMode,
            EnvironmentConfig.getFREE_COUNT(drama!!.total),
            object : IDJXDramaUnlockListener {

                // Called by the SDK on reaching a locked episode. The callback is kept in the
                // activity field so ChooseDialog can confirm it later, and the play icon becomes a
                // button that reopens the same dialog after the one shown right away is dismissed.
                override fun unlockFlowStart(
                    drama: DJXDrama,
                    callback: UnlockCallback,
                    map: MutableMap<String, *>?
                ) {
                    ivPlayIcon.visibility = View.VISIBLE
                    this@DramaDetailActivity.callback = callback
                    ivPlayIcon.setOnClickListener { view: View? ->
                        showLockDialog(
                            drama,
                            callback
                        )
                    }
                    showLockDialog(drama, callback)
                }

                // A null errCode means the unlock succeeded. In that case the map's "index" and
                // "total" give the unlocked range, the play icon is hidden, and the coin task is
                // claimed.
                override fun unlockFlowEnd(
                    drama: DJXDrama,
                    errCode: UnlockErrorStatus?,
                    map: MutableMap<String, *>?
                ) {
                    DemoLog.d(
                        TAG,
                        "unlockFlowEnd: $drama, code: $errCode, map: $map"
                    )
                    if (errCode == null) {
                        val indexStart = map?.get("index").toString().toInt()
                        val lastIndex = map?.get("total").toString().toInt()
                        ivPlayIcon.visibility = View.GONE
                        // The range end is clamped to the last episode. With index 7, LOCK_COUNT 5
                        // and total 10, end is 11, so it becomes 10 and the toast reads "7-10".
                        var end: Int = indexStart + EnvironmentConfig.LOCK_COUNT - 1
                        if (end > lastIndex) {
                            end = lastIndex
                        }
                        ToastUtil.show(
                            this@DramaDetailActivity,
                            String.format("恭喜您已解锁 %d-%d 集 ", indexStart, end)
                        )

                        // Claims the SHORT_VIDEO coin task. On err_code 0 it stores the new
                        // balance and shows llCoin with the cash earned, and a visible llCoin is
                        // what makes onResume play the coin animation.
                        HttpHelper.getInstance().coinTaskComplete(
                            TaskName.SHORT_VIDEO
                        ) {
                            HttpHelper.parseXiaobaiApi(
                                it,
                                CoinBean::class.java
                            ).run {
                                if (err_code == 0) {
                                    UserInfoManager.updateCoin(data.balance)
                                    llCoin.visibility = View.VISIBLE
                                    tvCash.setText("+" + Utility.getCashByCoin(data.coin) + " 元");
                                }

                            }
                        }
                    }
                }

                // Called when the SDK wants the app's own ad for an unlock. It shows a loading
                // dialog, loads a TT reward video, and if that load fails it falls back to the GDT
                // helper. Either path reports back through CustomAdCallback with onShow and
                // onRewardVerify.
                override fun showCustomAd(
                    drama: DJXDrama,
                    callback: CustomAdCallback
                ) {
                    showLoadDialog("正在加载...")
                    // Reset for each ad, so a valid reward from an earlier ad cannot stop
                    // onSkippedVideo from reporting failure for this one.
                    isRewardArrived = false
                    LogUtil.d("showCustomAd-->自定义广告")
                    val adSlot = AdSlot.Builder()
                        .setCodeId(EnvironmentConfig.TT_AD_REWARD_VIDEO2)
                        .setAdLoadType(TTAdLoadType.LOAD)
                        .build()
                    TTAdSdk.getAdManager().createAdNative(this@DramaDetailActivity)
                        .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {
                            // The TT load failed, so the GDT reward video is tried with its own
                            // code id. The loading dialog stays open until GDT succeeds or fails.
                            override public fun onError(code: Int, message: String?) {
                                Log.e("createAdNative", "Callback --> onError: $code, $message");
                                var helper = GDTRewardVideoHelper(this@DramaDetailActivity)
                                helper.loadAd(
                                    EnvironmentConfig.GDT_AD_REWARD_VIDEO2,
                                    false,
                                    object : GDTRewardVideoHelper.CallBack {
                                        override fun onSucc() {
                                            hideLoadDialog();
                                            callback.onShow("")
                                        }

                                        override fun onFail() {
                                            hideLoadDialog();
                                            // A GDT failure reports an unverified reward, so the
                                            // SDK does not unlock.
                                            callback.onRewardVerify(
                                                DJXRewardAdResult(
                                                    false
                                                )
                                            )
                                        }

                                        override fun onReward() {
                                            callback.onRewardVerify(
                                                DJXRewardAdResult(
                                                    true
                                                )
                                            )
                                        }

                                    })
                            }

                            // The interaction listener is attached before showRewardVideoAd, so
                            // onAdShow and the reward callbacks are not missed. A null ad is
                            // neither listened to nor shown.
                            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                                ad?.setRewardAdInteractionListener(object :
                                    TTRewardVideoAd.RewardAdInteractionListener {
                                    override fun onAdShow() {
                                        hideLoadDialog();
                                        callback.onShow("")
                                    }

                                    override fun onAdVideoBarClick() {
                                    }

                                    override fun onAdClose() {
                                    }

                                    override fun onVideoComplete() {
                                    }

                                    // A playback error closes the loader and reports no reward.
                                    override fun onVideoError() {
                                        hideLoadDialog();
                                        callback.onRewardVerify(DJXRewardAdResult(false))
                                    }

                                    override fun onRewardVerify(
                                        rewardVerify: Boolean,
                                        rewardAmount: Int,
                                        rewardName: String,
                                        errorCode: Int,
                                        errorMsg: String
                                    ) {
                                    }

                                    // The reward result goes to the SDK as given, and a valid
                                    // reward is recorded for onSkippedVideo.
                                    override fun onRewardArrived(
                                        isRewardValid: Boolean,
                                        rewardType: Int,
                                        extraInfo: Bundle
                                    ) {
                                        val result = DJXRewardAdResult(isRewardValid)
                                        isRewardArrived = isRewardValid
                                        callback.onRewardVerify(result)
                                    }

                                    // A skip after a valid reward sends nothing, so it cannot
                                    // override the reward already reported.
                                    override fun onSkippedVideo() {
                                        if (!isRewardArrived) {
                                            callback.onRewardVerify(DJXRewardAdResult(false))
                                        }
                                    }
                                })
                                ad?.run {
                                    showRewardVideoAd(this@DramaDetailActivity)
                                }
                            }

                            override fun onRewardVideoCached() {
                            }

                            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                            }

                        })
                }
            })
        config.infiniteScrollEnabled(enableInfiniteScroll)
        config.listener(DefaultDramaListener(dramaDetailListener))
        config.adListener(DefaultAdListener())
        // Always true here; the KEY_DRAMA_HIDE_REWARD_DIALOG extra is not read.
        config.hideRewardDialog(true)
        // The SDK's own back button, top info, bottom info and more button are hidden in favour of
        // this activity's layout, while the favor and like buttons stay visible.
        config.hideBack(true, null)
        config.hideTopInfo(true)
        config.hideFavorButton(false)
        config.hideLikeButton(false)
        config.hideBottomInfo(true)
        config.hideMore(true)
        config.hideCellularToast(false)
        if (enableCustomReport) {
            config.setCustomReport { context, gid -> enterCustomReport(context, gid) }
        }
        // When enabled, draw ads go at the positions parsed from insertDrawAdConfigStr, for
        // example "2,5,10" gives [2, 5, 10]. The SDK gets null positions when the string is
        // missing, and each ad cell is a DramaDrawAdView.
        if (insertDrawAd) {
            config.adCustomProvider(object : IDJXDramaAdCustomProvider {
                override public fun getDetailDrawAdPositions(): List<Int>? {
                    return if (insertDrawAdConfigStr == null) null else toNumberList(
                        insertDrawAdConfigStr!!
                    )
                }

                override fun getDetailAdDrawView(): IDJXCustomView {
                    return DramaDrawAdView(this@DramaDetailActivity)
                }

            })
        }
        // Creates the widget at the drama's id and starting index, with the start offset in
        // playDuration, fromGid as a string, and the static enterFrom.
        drama?.run {
            dpWidget = DJXSdk.factory().createDramaDetail(
                DJXWidgetDramaDetailParams.obtain(
                    id,
                    index,
                    config
                )
                    .currentDuration(playDuration)
                    .fromGid(fromGid.toString() + "")
                    .from(enterFrom)
            )
        }

    }

    var drama: DJXDrama? = null
    // The latest UnlockCallback from the SDK. Each unlockFlowStart overwrites it, and ChooseDialog
    // confirms through it.
    var callback: IDJXDramaUnlockListener.UnlockCallback? = null

    // Shared between onRewardArrived and onSkippedVideo for the current custom ad, and reset in
    // showCustomAd.
    var isRewardArrived = false

    // Shows the unlock offer for the range starting at drama.index. For example, with index 9,
    // total 10 and LOCK_COUNT 5, end is clamped from 13 to 10.
    private fun showLockDialog(
        drama: DJXDrama,
        callback: IDJXDramaUnlockListener.UnlockCallback
    ) {
        var end: Int = drama.index + EnvironmentConfig.LOCK_COUNT - 1
        if (end > drama.total) {
            end = drama.total
        }
        DetailAdDialog.newInstance(
            String.format("解锁 %s·第%d-%d集 ", drama.title, drama.index, end)
        ).setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
            // Confirming asks the SDK to unlock lockSet episodes by ad. Dismissing does nothing,
            // so the flow waits until the play icon is tapped again.
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                callback.onConfirm(
                    DJXDramaUnlockInfo(
                        drama.id,
                        lockSet,
                        DJXDramaUnlockMethod.METHOD_AD,
                        false
                    )
                )
            }

            override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

            }
        }).show(supportFragmentManager)
    }

    // Wrapped by DefaultDramaListener in initWidget. It is lazy so it is first built when the
    // config is set up.
    private val dramaDetailListener by lazy {
        object : IDJXDramaListener() {
            override fun onDJXPageChange(
                position: Int,
                map: MutableMap<String, Any>?
            ) {
                super.onDJXPageChange(position, map)
                // Keeps current in step with the page shown, so ChooseDialog opens on the right
                // episode.
                current = map?.get("index").toString().toInt()
                LogUtil.d("current createCustomView-->" + current);
                val coverImage = map?.get("cover_image").toString()
            }

            /**
             * Inflates the overlay for each episode page from the data map's "desc", "title" and
             * "index".
             */
            override fun createCustomView(
                parent: ViewGroup?,
                data: MutableMap<String, Any>?
            ): View? {
                val detailView: View? = layoutInflater.inflate(R.layout.detail_view_layout, parent, false)
                val desc = data?.get("desc").toString()
                val title = data?.get("title").toString()
                val current = data?.get("index").toString()
                detailView?.findViewById<TextView>(R.id.tvDec)?.text = desc
                // Tapping the description toggles its length: 3 lines becomes 20, and any other
                // value goes back to 3.
                detailView?.findViewById<TextView>(R.id.tvDec)?.setOnClickListener {
                    var isOpen = false
                    if(detailView?.findViewById<TextView>(R.id.tvDec)?.maxLines == 3){
                        isOpen = true
                    }
                    if(isOpen){
                        detailView?.findViewById<TextView>(R.id.tvDec)?.maxLines = 20
                    }else{
                        detailView?.findViewById<TextView>(R.id.tvDec)?.maxLines = 3
                    }
                }
                detailView?.findViewById<TextView>(R.id.tvTitle)?.text = title

                // An index of "4" shows "第4集｜已完结".
                detailView?.findViewById<TextView>(R.id.tvIndex)?.text = String.format("第%s集｜已完结", current)
                return detailView
            }

            /**
             * Once playback starts, the play icon is hidden, since the episode is no longer
             * locked.
             */
            override fun onDJXVideoPlay(map: MutableMap<String, Any>?) {
                super.onDJXVideoPlay(map)
                ivPlayIcon.visibility = View.GONE
            }
        }
    }

    // If llCoin was shown by a coin reward, the coin animation starts after 200 ms and llCoin is
    // hidden after 2000 ms, with refresh running when the animation ends. Otherwise the total is
    // refreshed right away.
    override fun onResume() {
        super.onResume()
        if (llCoin.isShown) {
            MainThreadHelper.postDelayed({
                coinTrans()
            }, 200)
            MainThreadHelper.postDelayed({ llCoin.visibility = View.GONE }, 2000)
        } else {
            refresh()
        }
    }

    // Skipped when tvCoinTop is null. The shown cash comes from Utility.getCashByCoin applied to
    // the stored coin count.
    fun refresh() {
        if (tvCoinTop != null) {
            val coin: Int? = UserInfoManager.getComUserInfo()?.getCoin()
            // A missing user info or coin value shows the amount for zero coins.
            tvCoinTop.setText(Utility.getCashByCoin(coin ?: 0) + "元")

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the SDK widget along with the activity. dpWidget stays null when init never
        // ran.
        dpWidget?.destroy()
    }

    private fun enterCustomReport(context: Context, gid: Long) {
    }

    // Draw ad cell for the SDK. Only bindHolder returns a view; createHolder, selectHolder and
    // onDestroy only log, and notifyListener ignores the listener.
    class DramaDrawAdView(val ctx: Context) : IDJXCustomView {
        override fun createHolder(posotion: Int, dataIndex: Int) {
            DemoLog.d(
                TAG,
                "DramaDrawAdView createHolder"
            )
        }

        /**
         * Builds a new full-size white LinearLayout with vertically centred black text on each
         * bind. Views are not reused between binds.
         */
        override fun bindHolder(posotion: Int, dataIndex: Int): View? {
            DemoLog.d(
                TAG,
                "DramaDrawAdView bindHolder"
            )
            val textView = TextView(ctx)
            textView.text =
                String.format("这是一个伪 Draw 广告")
            textView.setTextColor(Color.BLACK)
            val linearLayout = LinearLayout(ctx)
            linearLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            linearLayout.background = ctx.getDrawable(R.color.white)
            linearLayout.setVerticalGravity(Gravity.CENTER)
            linearLayout.addView(textView)
            return linearLayout
        }

        override fun selectHolder(posotion: Int, dataIndex: Int) {
            DemoLog.d(
                TAG,
                "DramaDrawAdView selectHolder"
            )
        }

        override fun onDestroy() {
            DemoLog.d(
                TAG,
                "DramaDrawAdView onDestroy"
            )
        }

        override fun notifyListener(listener: IDJXCustomView.IDJXNotifyListener?) {
        }
    }

    // An empty string gives an empty list. Otherwise each comma-separated piece is parsed with
    // toInt, so "2,5,10" gives [2, 5, 10], while a piece with spaces or an empty piece such as in
    // "2,,5" throws NumberFormatException.
    private fun toNumberList(numbers: String): List<Int> {
        if (numbers.isEmpty()) {
            return emptyList<Int>()
        }
        val list = ArrayList<Int>()
        val split: List<String> =
            numbers.split(",")
        for (s in split) {
            list.add(s.toInt())
        }
        return list
    }

    // Plays the coin sound and flies the coin animation from ivRed's window position to a point 28
    // dp up and left of ivHomeCoin's screen position. refresh runs when the animation ends, so the
    // top total updates after the coin lands.
    fun coinTrans(){
        MediaManager.playSound(MediaResConfig.EFFECT_COIN_REWORD)
        //红包位置
        val inscreenLocal = IntArray(2)
        ivRed.getLocationInWindow(inscreenLocal)
        val pointStart = PointF()
        pointStart.x = (inscreenLocal[0] + ViewUtil.dip2px(0f)).toFloat()
        pointStart.y = (inscreenLocal[1] + ViewUtil.dip2px(0f)).toFloat()

        //目标位置
        val pointEnd = PointF()
        val screenLocal = IntArray(2)
        ivHomeCoin.getLocationOnScreen(screenLocal)
        pointEnd.x = screenLocal[0] - ViewUtil.dip2px(28f).toFloat()
        pointEnd.y = screenLocal[1] - ViewUtil.dip2px(28f).toFloat()
        gif500CoinView.showAnima(pointStart, pointEnd, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                refresh()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }
}
