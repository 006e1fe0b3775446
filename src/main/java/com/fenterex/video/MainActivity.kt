/*
 * Runs the main screen: a four-page ViewPager with its own bottom tab bar, a treasure box on a
 * timer, coin rewards and a WeChat cash-out flow. Rewards follow one path: a task call through
 * HttpHelper, then a RewardCoinDialog, then coinTrans, which plays a coin burst toward the visible
 * page's balance view and refreshes that page when it lands. The box button and video ads share a
 * 60-second cooldown counted from RewardVideoHelper.openTime, and refreshBox turns that cooldown
 * into a countdown label. Sign-in and cash-out results arrive as CommonViewModel LiveData handled
 * in observeLiveData. A WeChat bind finishes through an EventBus message.
 */
package com.fenterex.video

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.fenterex.video.adHelper.ChaPHelper
import com.fenterex.video.adHelper.RewardVideoHelper
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.EnvironmentConfig
import com.fenterex.video.base.TaskName
import com.fenterex.video.bean.CoinBean
import com.fenterex.video.bean.GetCashBean
import com.fenterex.video.dailog.AgainWXDialog
import com.fenterex.video.dailog.BindWXDialog
import com.fenterex.video.dailog.CashSuccDialog
import com.fenterex.video.dailog.NewCashDialog
import com.fenterex.video.dailog.NewUerDialog
import com.fenterex.video.dailog.RewardBoxDialog
import com.fenterex.video.dailog.RewardCoinDialog
import com.fenterex.video.fragment.CashMoneyFragment
import com.fenterex.video.fragment.DramaHomeFragment
import com.fenterex.video.fragment.HomeRootFragment
import com.fenterex.video.fragment.LocalMineFragment
import com.fenterex.video.lifecycledialog.BaseDialogFragment
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.fenterex.video.util.HttpHelper
import com.fenterex.video.util.LogUtil
import com.fenterex.video.util.MainThreadHelper
import com.fenterex.video.util.MessageEvent
import com.fenterex.video.util.RandomUtil
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.StatusBarUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.UpdateHelper
import com.fenterex.video.util.ViewUtil
import com.fenterex.video.view.ConnectingDialog
import com.galmeto.base.CommonPagerAdapter
import com.galmeto.base.helper.UserInfoManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe

/**
 * The fragment and helper fields are lateinit and set in initView. Dialog callbacks and coinTrans
 * read them, so those paths depend on initView having run.
 */
class MainActivity : BaseActivity() {
    lateinit var cashMoneyFragment: CashMoneyFragment
    lateinit var dramaHomeFragment: DramaHomeFragment
    lateinit var homeRootFragment: HomeRootFragment
    lateinit var chaPHelper: ChaPHelper
    private lateinit var pageAdapter: CommonPagerAdapter
    lateinit var rewardVideoHelper: RewardVideoHelper
    /**
     * The order of this list fixes the page indexes used in every branch below: 0
     * HomeRootFragment, 1 DramaHomeFragment, 2 CashMoneyFragment, 3 LocalMineFragment.
     */
    private val pageList = mutableListOf<Fragment>()
    /**
     * Set near the end of initView. getCashToWx dereferences it with !! when a bind dialog is
     * confirmed.
     */
    var api: IWXAPI? = null

    /**
     * Obtained through ViewModelProvider on this activity, so one CommonViewModel is created on
     * first access and kept across configuration changes.
     */
    val viewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }

    override fun observeLiveData() {
        // A non-null bean stores the new balance and shows the new-user reward dialog. Confirming
        // it plays coinTrans, and 500 ms later the new-user cash-out dialog appears. A null value
        // goes to the sign-in state check instead.
        viewModel.newUserLiveData.observe(this) {
            it?.let { bean ->
                UserInfoManager.updateCoin(bean.balance)

                //展示新人奖励弹框
                NewUerDialog.newInstance().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)
                        coinTrans()

                        MainThreadHelper.postDelayed({
                            //展示新人奖励提现弹框
                            NewCashDialog.newInstance("新人福利奖励", bean.coin.toString())
                                .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                        super.onDialogPositiveClick(dialog, any)
                                        // Confirming requests a fixed 0.1 cash-out of type 1001.
                                        // getCashToWx first checks whether WeChat is bound.
                                        val bean = GetCashBean(0.1f, "新人福利", false, 1001)
                                        getCashToWx(bean)
                                    }
                                }).show(supportFragmentManager)
                        }, 500)
                    }
                }).show(supportFragmentManager)

            } ?: let {
                viewModel.getSignTaskState()
            }
        }

        // Every emission credits the SIGN task whatever its value, then asks for the sign count.
        // The coin animation aims at the home page's coin icon, and requireView throws if
        // HomeRootFragment has no view yet.
        viewModel.signStateLiveData.observe(this) {
            rewardCoin(TaskName.SIGN, "签到成功", homeRootFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin), false)
            viewModel.getSignCount()
        }

        viewModel.getCashLiveData.observe(this) {
            // Runs before the null check, so a null result still hides the loading dialog shown by
            // getCashToWx but shows nothing else.
            hideLoadDialog()
            it?.let {
                CashSuccDialog.newInstance(it.msg).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        // Runs only after the success dialog is confirmed. The extra reward dialog
                        // appears only when the server returns err_code 0, and only confirming
                        // that dialog stores the new balance.
                        HttpHelper.getInstance().coinTaskComplete(TaskName.GET_CASH_OUT) { json ->
                            val result = HttpHelper.parseXiaobaiApi(json, CoinBean::class.java)
                            if (result.err_code == 0) {
                                RewardCoinDialog.newInstance("获得提现奖励", result.data.coin.toString()).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                        super.onDialogPositiveClick(dialog, any)
                                        UserInfoManager.updateCoin(result.data.balance)
                                        coinTrans()
                                    }
                                }).show(supportFragmentManager)
                            }
                        }
                    }
                }).show(supportFragmentManager)

                // Runs right after the success dialog is shown, not when it is closed.
                homeRootFragment.refresh()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        LogUtil.e("init main start")
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView(contentView: View) {

        //透明状态栏
        val decorView = window.decorView
        // Lets content draw under the status bar, which is then made transparent.
        // StatusBarUtil.transparentStatusBar is applied again below.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT


        // Keeps the screen on while this window is showing.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)


        // Both ad helpers exist before any listener or lifecycle callback below can reach
        // showVideoAd, rewardCoin or loadExpressAd.
        rewardVideoHelper = RewardVideoHelper(this)
        chaPHelper = ChaPHelper(this)


        UpdateHelper.startCheck(this)
        StatusBarUtil.transparentStatusBar(this)


        // Plays the box animation, loading its images from the "box/" assets folder.
        lvBox.setImageAssetsFolder("box/")
        lvBox.setAnimation("box.json")
        lvBox.playAnimation()

        // Created here because the box click listener and pageList below both use them.
        homeRootFragment = HomeRootFragment()
        dramaHomeFragment = DramaHomeFragment()
        cashMoneyFragment = CashMoneyFragment()


        clBox.setOnClickListener {
            // Cooldown example: if the last video opened 45 s ago, dex is 45000 and the toast
            // shows (60000 - 45000) / 1000 = 15 seconds.
            val dex = System.currentTimeMillis() - RewardVideoHelper.openTime
            if (dex < 60 * 1000) {
                val msg = String.format("%d秒后可领取宝箱奖励~", (60000 - dex) / 1000)
                ToastUtil.show(msg)
                return@setOnClickListener
            }

            RewardBoxDialog.newInstance().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    super.onDialogPositiveClick(dialog, any)

                    // The coin target follows the visible page. Page 3, or any other index, passes
                    // null, which showVideoAd and rewardCoin accept because endView is nullable.
                    if (mainPager.currentItem == 0) {
                        showVideoAd(false, "宝箱奖励", homeRootFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin))
                    } else if (mainPager.currentItem == 1) {
                        showVideoAd(false, "宝箱奖励", dramaHomeFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin2))
                    } else if (mainPager.currentItem == 2) {
                        showVideoAd(false, "宝箱奖励", cashMoneyFragment.requireView().findViewById<TextView>(R.id.tvMoney))
                    } else {
                        showVideoAd(false, "宝箱奖励", null)
                    }

                }
            }).show(supportFragmentManager)

        }

        pageList.add(homeRootFragment)
        pageList.add(dramaHomeFragment)
        pageList.add(cashMoneyFragment)
        pageList.add(LocalMineFragment())

        // A limit equal to the page count (4) keeps every page instantiated, so requireView on the
        // three reward fragments works while another page is showing.
        mainPager.offscreenPageLimit = pageList.size
        pageAdapter = CommonPagerAdapter(pageList, supportFragmentManager)
        mainPager.adapter = pageAdapter

        // Set before the listener is attached, so this first selection does not reach selectTab.
        mainPager.currentItem = 0
        mainPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })


        // Tab rows map to pages by position, not by their names: llComunity opens 0, llCash 1,
        // llHome 2, llMe 3. selectTab is also called directly because onPageSelected does not fire
        // when the tapped page is already current.
        llComunity.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            mainPager.currentItem = 0
            selectTab(0)
        }
        llCash.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            mainPager.currentItem = 1
            selectTab(1)
        }
        llHome.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            mainPager.currentItem = 2
            selectTab(2)
        }

        llMe.setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            mainPager.currentItem = 3
            selectTab(3)
        }
        // Reports the NEW_USER task each time initView runs.
        viewModel.coinTaskComplete(TaskName.NEW_USER)

        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID")


        // Registered last and unregistered in onDestroy, so onEvent receives messages only while
        // this activity exists.
        registEventBus(this)
    }


    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        // Cancels the connecting dialog for any message. Only "bind_succ_home" retries the 0.1
        // new-user cash-out. EventBus's default mode delivers on the posting thread, so the dialog
        // work is moved to the UI thread.
        ConnectingDialog.getInstance().cancelLoadingDialog()
        if (messageEvent.message == "bind_succ_home") {
            runOnUiThread {
                val getCashBean = GetCashBean(0.1f, "新人福利", false, 1001)
                getCashToWx(getCashBean)
            }

        }
    }


    /**
     * 展示看视频弹框
     */
    fun showVideoAd(isShowChaAd: Boolean, title: String, endView: View?) {
        // Repeats the box click's 60-second cooldown so that every caller of this public method
        // gets the same check.
        val dex = System.currentTimeMillis() - RewardVideoHelper.openTime
        if (dex < 60 * 1000) {
            val msg = String.format("%d秒后可领取宝箱奖励~", (60000 - dex) / 1000)
            ToastUtil.show(msg)
            return
        }

        showLoadDialog("正在加载...")

        // A successful load only hides the loading dialog. A failed load shows chaPHelper's
        // express ad instead. Coins are requested only from onReward.
        rewardVideoHelper.loadAd(true, true, object : RewardVideoHelper.CallBack {
            override fun onSucc() {
                hideLoadDialog()
            }

            override fun onFail() {
                hideLoadDialog()

                chaPHelper.loadExpressAd(EnvironmentConfig.TT_AD_CHA)
            }

            override fun onReward() {
                rewardCoin(TaskName.BOX, title, endView, isShowChaAd)
            }
        })
    }

    /**
     * Called from onResume. If more than 60 s have passed since RewardVideoHelper.openTime, the
     * label is reset. Otherwise a fresh countdown runs for the remaining time, so dex 20000 gives
     * a 40000 ms timer. Exactly 60000 takes the countdown branch with zero time left, and onFinish
     * then restores the label at once.
     */
    fun refreshBox() {
        val nowTime = System.currentTimeMillis()
        LogUtil.d("refreshBox nowTime:" + nowTime)
        val dex = nowTime - RewardVideoHelper.openTime
        LogUtil.d("refreshBox dex:$dex")


        //一分钟前领取
        if (dex > 60 * 1000) {
            tvBox.text = "开宝箱得金币"
        } else {
            if (timer == null) {
                timer = ChargeTimer(tvBox, 60 * 1000 - dex)
            } else {
                // Cancelling the old timer first keeps two countdowns from writing to tvBox at the
                // same time.
                timer!!.cancel()
                timer = ChargeTimer(tvBox, 60 * 1000 - dex)
            }
            timer!!.start()

        }
    }


    /**
     * Kept so refreshBox can replace it and onDestroy can cancel it.
     */
    var timer: ChargeTimer? = null
    class ChargeTimer(
        tvBox: TextView,
        millisInFuture: Long,
    ) :
        CountDownTimer(millisInFuture, 1000) {
        var tvBox: TextView? = tvBox

        override fun onTick(millisUntilFinished: Long) {
            // Adding 1000 rounds the remaining time up to whole seconds. 59400 ms shows 60, and
            // 5300 ms gives 6, which is padded to "06".
            var rechargeMinute = ((millisUntilFinished + 1000) / 1000).toString()
            if (((millisUntilFinished + 1000) / 1000) < 10) {
                rechargeMinute = "0$rechargeMinute"
            }

            tvBox?.let { it.text = "00：$rechargeMinute" }
        }

        /**
         * Restores the box label when the cooldown ends.
         */
        override fun onFinish() {
            tvBox?.let { it.text = "开宝箱得金币" }
        }
    }

    /**
     * Reports taskName and shows the coin dialog only when the server returns err_code 0. Other
     * codes show nothing. Confirming refreshes the box task state, stores the returned balance and
     * plays coinTrans.
     */
    fun rewardCoin(taskName: String, title: String, endView: View?, isShowChaAd: Boolean) {

        HttpHelper.getInstance().coinTaskComplete(taskName) { json ->
            val result = HttpHelper.parseXiaobaiApi(json, CoinBean::class.java)

            if (result.err_code == 0) {

                RewardCoinDialog.newInstance(title, result.data.coin.toString()).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)


                        viewModel.getBoxTaskState()
                        UserInfoManager.updateCoin(result.data.balance)
                        coinTrans()

                        // When isShowChaAd is set, the express ad loads 1800 ms later, and only if
                        // RandomUtil.getNum(3) returns 2.
                        if (isShowChaAd && RandomUtil.getNum(3) == 2) {
                            MainThreadHelper.postDelayed({ chaPHelper.loadExpressAd(EnvironmentConfig.TT_AD_CHA) }, 1800)
                        }
                    }
                }).show(supportFragmentManager)
            }
        }
    }


    /**
     * Scales the tab from 80% to full size on both axes together over 500 ms.
     */
    private fun showTabSelectAnima(tab: View) {
        val animatorY = ObjectAnimator.ofFloat(tab, "scaleY", 0.8f, 1f)
        val animatorX = ObjectAnimator.ofFloat(tab, "scaleX", 0.8f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.play(animatorX).with(animatorY)
        animatorSet.duration = 500
        animatorSet.start()
    }

    /**
     * The burst starts at the screen centre and ends at the visible page's balance view. Page 3,
     * or a lookup that returns null, falls back to the home coin icon. When the animation ends,
     * only the visible page among the first three is refreshed.
     */
    fun coinTrans() {
        MediaManager.playSound(MediaResConfig.EFFECT_COIN_REWORD)
        //金币炸裂动画
        val start = PointF()
        start.x = (ViewUtil.getScreenWidth(this) / 2).toFloat()
        start.y = (ViewUtil.getScreenHeight(this) / 2).toFloat()


        val endView = if (mainPager.currentItem == 0 && homeRootFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin) != null) {
            homeRootFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin)
        } else if (mainPager.currentItem == 1 && dramaHomeFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin2) != null) {
            dramaHomeFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin2)
        } else if (mainPager.currentItem == 2 && cashMoneyFragment.requireView().findViewById<TextView>(R.id.tvMoney) != null) {
            cashMoneyFragment.requireView().findViewById<TextView>(R.id.tvMoney)
        } else {
            homeRootFragment.requireView().findViewById<ImageView>(R.id.ivHomeCoin)
        }
        val end = PointF()
        val location = IntArray(2)
        endView.getLocationOnScreen(location)
        // Moves the end point 28 dp left of and above the view's top-left corner on screen.
        end.x = location[0].toFloat() - ViewUtil.dip2px(28f)
        end.y = location[1].toFloat() - ViewUtil.dip2px(28f)
        gif500CoinView.showAnima(start, end, object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                if (mainPager.currentItem == 0) {
                    homeRootFragment.refresh()
                } else if (mainPager.currentItem == 1) {
                    dramaHomeFragment.refresh()
                } else if (mainPager.currentItem == 2) {
                    cashMoneyFragment.refresh()
                }
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })
    }

    /**
     * Does not call super, so the back key does nothing on this screen.
     */
    override fun onBackPressed() {
    }


    /**
     * Clears all four tabs, then highlights the chosen one. The box button shows only on pages 0
     * and 1. Any other position changes nothing.
     */
    private fun selectTab(pos: Int) {
        when (pos) {
            0 -> {
                clBox.visibility = View.VISIBLE
                clearSelect()
                findViewById<ImageView>(R.id.ivComunity).setImageResource(R.drawable.video_on)

                findViewById<TextView>(R.id.tvComunity).setTextColor(resources.getColor(R.color.color_ff3d58f8))
            }
            1 -> {
                clBox.visibility = View.VISIBLE
                clearSelect()
                findViewById<ImageView>(R.id.ivCashUn).setImageResource(R.drawable.zuanqian_on)

                findViewById<TextView>(R.id.tvCashMain).setTextColor(resources.getColor(R.color.color_ff3d58f8))
            }
            2 -> {
                clBox.visibility = View.GONE
                clearSelect()
                findViewById<ImageView>(R.id.ivHomeUn).setImageResource(R.drawable.cash_on)

                findViewById<TextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.color_ff3d58f8))
            }
            3 -> {
                clBox.visibility = View.GONE
                clearSelect()
                findViewById<ImageView>(R.id.ivMe).setImageResource(R.drawable.wode_on)

                findViewById<TextView>(R.id.tvMe).setTextColor(resources.getColor(R.color.color_ff3d58f8))
            }
            else -> {}
        }
    }


    /**
     * Puts each tab's icon and label back to its unselected drawable and colour.
     */
    fun clearSelect() {
        findViewById<ImageView>(R.id.ivHomeUn).setImageResource(R.drawable.cash_un)
        findViewById<TextView>(R.id.tvHome).setTextColor(resources.getColor(R.color.color_ff404f85))

        findViewById<ImageView>(R.id.ivComunity).setImageResource(R.drawable.video_un)
        findViewById<TextView>(R.id.tvComunity).setTextColor(resources.getColor(R.color.color_ff404f85))

        findViewById<ImageView>(R.id.ivCashUn).setImageResource(R.drawable.zuanqian_un)
        findViewById<TextView>(R.id.tvCashMain).setTextColor(resources.getColor(R.color.color_ff404f85))

        findViewById<ImageView>(R.id.ivMe).setImageResource(R.drawable.wode)
        findViewById<TextView>(R.id.tvMe).setTextColor(resources.getColor(R.color.color_ff404f85))
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()


        LogUtil.d("onResume")
        SpUtil.readBoolean(this, "first_open", true)

        refreshBox()

        viewModel.getVideoADCount()
        SpUtil.saveBoolean(this, "first_open", false)

        // fromCash acts as a one-shot flag. Clearing it here means the switch to page 1 and the
        // express ad happen once each time it is set.
        if (fromCash) {
            fromCash = false
            mainPager.currentItem = 1
            chaPHelper.loadExpressAd(EnvironmentConfig.TT_AD_CHA)
        }
    }

    override fun onPause() {
        super.onPause()
        LogUtil.d("onPause")
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Cancelling the timer stops a running countdown from writing to this activity's views after
     * destruction.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (timer != null) {
            timer!!.cancel()
        }

        unregisterEventBus(this)
    }

    override fun onRestart() {
        super.onRestart()
    }


    /**
     * If the stored user has no WeChat openId, a bind dialog offers WeChat authorization.
     * Declining shows a second dialog with the same offer. With an openId, the cash-out for
     * data.type is requested, and the loading dialog stays until the getCashLiveData observer
     * hides it.
     */
    fun getCashToWx(data: GetCashBean?) {
        LogUtil.d("getCashToWx--> " + Thread.currentThread().name)

        val comUserInfo = UserInfoManager.getComUserInfo()

        if (TextUtils.isEmpty(comUserInfo?.wx_openId)) {

            BindWXDialog.newInstance().setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    super.onDialogPositiveClick(dialog, any)
                    ConnectingDialog.getInstance().showLoadingDialog(this@MainActivity, "正在绑定")

                    // Sends a "snsapi_userinfo" authorization request tagged with state
                    // "getCash_home". The answer comes back outside this activity, so the
                    // connecting dialog stays until onEvent cancels it.
                    val req = SendAuth.Req()
                    req.scope = "snsapi_userinfo"
                    req.state = "getCash_home"
                    api!!.sendReq(req)
                }

                override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                    super.onDialogNegativeClick(dialog, any)


                    AgainWXDialog.newInstance().setDefaultListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            ConnectingDialog.getInstance().showLoadingDialog(this@MainActivity, "正在绑定")

                            val req = SendAuth.Req()
                            req.scope = "snsapi_userinfo"
                            req.state = "getCash_home"
                            api!!.sendReq(req)
                        }
                    }).show(supportFragmentManager)
                }
            }).show(supportFragmentManager)
        } else {
            showLoadDialog("提现中...")
            viewModel.getWxPayTrans(data!!.type)
        }
    }

    companion object {
        /**
         * Static, so it outlives any one MainActivity instance. onResume reads it and clears it.
         */
        var fromCash = false
    }
}
