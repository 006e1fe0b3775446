/*
 * The fragment runs a cash screen. It shows the balance converted from stored coins, a scrolling
 * list of generated withdrawal messages, a banner ad, a daily sign-in button and seven box tiers
 * that each open a reward video. Taps and visibility changes send requests to the view model, and
 * the LiveData observers redraw the screen from the answers. A sign-in passes through several
 * steps: the unlock count is checked, the sign state is requested with a pending-claim flag, a
 * coin task is completed over HTTP, and a reward dialog is shown. Confirming that dialog stores
 * the new balance and schedules a refresh.
 */
package com.fenterex.video.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.fenterex.video.CommonViewModel
import com.galmeto.moudule.user.wallet.GetCashActivity
import com.galbezo.sub.activity.main.MainActivity
import com.fenterex.video.R
import com.galmeto.base.adHelper.BannerHelper
import com.fenterex.video.adHelper.RewardVideoHelper
import com.galmeto.base.BaseFragment
import com.fenterex.video.base.Constant
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.base.TaskName
import com.fenterex.video.bean.CoinBean
import com.fenterex.video.bean.HomeTextBean
import com.fenterex.video.dailog.RewardCoinDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.fenterex.video.util.HttpHelper
import com.quararen.logger.LogUtil
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.RandomUtil
import com.galmeto.base.utils.ScreenUtils
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.TextMarView
import com.galmeto.base.helper.UserInfoManager
import com.umeng.analytics.MobclickAgent

class CashMoneyFragment : BaseFragment<com.galmeto.base.CommonViewModel>(), View.OnClickListener {
    /**
     * This is created on first access and scoped to this fragment. It is this package's
     * CommonViewModel, not the base-class type parameter. Every observer and request in the class
     * uses this instance.
     */
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }
    private val TAG = "CashMoneyFragment"
    /**
     * This is set true only just before a getSignTaskState call that follows a passed 15-unlock
     * check. The next signStateLiveData answer reads it and clears it.
     */
    private var signClaimPending = false

    override fun requestLayoutId(): Int {
        return R.layout.fragment_cash
    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    /**
     * The method builds 20 marquee lines. Each line takes a nickname and an amount at indexes from
     * RandomUtil.getNum over the list sizes, and uses the same amount in both halves of the text.
     */
    override fun initData(argments: Bundle?) {
        var rewardVideoHelper = RewardVideoHelper(requireActivity())

        var messageList = ArrayList<HomeTextBean>()
        for (i in 1..20) {
            val cashStr =
                Constant.cashList.get(RandomUtil.getNum(Constant.cashList.size)).toString()
            messageList.add(
                HomeTextBean(
                    (Constant.nickNameList.get(RandomUtil.getNum(Constant.nickNameList.size)) + " 已提现" + cashStr + "元\n" +
                            "获得" + cashStr + "元现金奖励，微信打款已到账")
                )
            )
        }
        requireView().findViewById<TextMarView>(R.id.marqueeView).startWithList(messageList)

        var bannerHelper = BannerHelper(requireActivity(), requireView().findViewById<FrameLayout>(R.id.flCashAd))
        val screenW = ScreenUtils.getScreenW(context)
        val widthDp = ScreenUtils.px2dip(context, screenW)
        // The banner keeps a 20:3 ratio in dp. Multiplying before the integer division keeps
        // precision: 360 dp wide gives 1080 / 20 = 54 dp, and 393 dp gives 1179 / 20 = 58 dp.
        val heightDp = (widthDp*3)/20
        bannerHelper.loadExpressAd(EnvironmentConfig.TT_AD_BANBER2 ,widthDp,heightDp );

    }

    override fun initView(rootView: View) {
        requireView().findViewById<ConstraintLayout>(R.id.clInfo).setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            startActivity(Intent(requireActivity(), GetCashActivity::class.java))
        }


        requireView().findViewById<TextView>(R.id.tvSign).setOnClickListener {
            // When the local count is below 15, the server count is fetched instead.
            // unlockCountLiveData makes the final decision with it. At 15 or more, the claim flag
            // is set and the sign state is requested directly.
            if (EnvironmentConfig.UNLOCK_COUNT < 15) {
                LogUtil.e("未完成15个短剧解锁，无法签到")
                viewModel.getVideoADCount()
            } else {
                signClaimPending = true
                viewModel.getSignTaskState()
            }
        }
        // All seven tier buttons start the same ad. The tiers differ only in the thresholds that
        // talkCountRefresh applies to their labels and enabled state.
        requireView().findViewById<TextView>(R.id.tvVideo3).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo5).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo10).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo15).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo20).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo25).setOnClickListener {
            showVideoAd()
        }
        requireView().findViewById<TextView>(R.id.tvVideo30).setOnClickListener {
            showVideoAd()
        }

        refresh()

    }

    /**
     * The host activity must be MainActivity, or the cast throws. The view showing the balance is
     * passed along with the reward title.
     */
    fun showVideoAd() {
        (activity as MainActivity).showVideoAd(true, "宝箱奖励", requireView().findViewById<TextView>(R.id.tvMoney))
    }

    /**
     * A tier counts as complete once COMPLETE_COUNT reaches its threshold, and the shown progress
     * is capped at the threshold. With COMPLETE_COUNT 7, the 5 tier reads 5/5 with its button
     * disabled. The 10 tier reads 7/10 with its button enabled.
     */
    fun talkCountRefresh(
        tvTaskCount: TextView,
        tvState: TextView,
        count: Int,
    ) {
        if (EnvironmentConfig.COMPLETE_COUNT >= count) {
            tvTaskCount.text = String.format("开宝箱领额外红包，已完成%d/%d", count, count)
            tvState.text = "已完成"
            tvState.setBackgroundResource(R.drawable.task_complete_back)
            tvState.setTextColor(Color.parseColor("#3D58F8"))
            tvState.isEnabled = false
        } else {
            tvTaskCount.text = String.format(
                "开宝箱领额外红包，已完成%d/%d",
                EnvironmentConfig.COMPLETE_COUNT,
                count
            )
            tvState.text = "去解锁"
            tvState.setTextColor(Color.parseColor("#FFFFFF"))
            tvState.setBackgroundResource(R.drawable.selector_coin_back)
            tvState.isEnabled = true

        }
    }

    override fun observeLiveData() {
        // Here the server's unlockCount decides the outcome. A pass sets the claim flag before
        // requesting the sign state, so the next state answer may claim the reward.
        viewModel.unlockCountLiveData.observe(this) { it ->
            LogUtil.d("-----unlockCountLiveData-----")
            if (it.unlockCount >= 15) {
                signClaimPending = true
                viewModel.getSignTaskState()
            } else {
                ToastUtil.show("每日解锁15集短剧才能签到，已完成${EnvironmentConfig.UNLOCK_COUNT}集")
            }
        }
        viewModel.signStateLiveData.observe(this) { state ->
            // A pending claim belongs to the next answer only, whatever it says.
            val claimRequested = signClaimPending
            signClaimPending = false
            // The button is enabled only while today's sign-in is not yet recorded. This blocks
            // repeat taps after a successful claim.
            requireView().findViewById<TextView>(R.id.tvSign).isEnabled = !state.isSign
            if (state.isSign) {//已签
                requireView().findViewById<TextView>(R.id.tvSign).text = "已签到"
                requireView().findViewById<TextView>(R.id.tvSign)
                    .setBackgroundResource(R.drawable.task_complete_back)
                requireView().findViewById<TextView>(R.id.tvSign)
                    .setTextColor(Color.parseColor("#3D58F8"))
            } else {
                requireView().findViewById<TextView>(R.id.tvSign).text = "签到"
                requireView().findViewById<TextView>(R.id.tvSign)
                    .setBackgroundResource(R.drawable.selector_coin_back)
                requireView().findViewById<TextView>(R.id.tvSign)
                    .setTextColor(Color.parseColor("#ffffff"))
                // An unsigned state triggers the sign reward only when a tap on the sign button
                // passed the 15-unlock check; the flag is cleared on every answer, so the sign
                // state that rewardCoin re-requests does not claim again.
                if (claimRequested) {
                    rewardCoin(TaskName.SIGN, "签到成功")
                }
            }
            // The sign count is requested after every sign-state answer, whether it says signed or
            // unsigned.
            viewModel.getSignCount()
        }
        // The emitted value is not used. Every emission re-reads EnvironmentConfig.COMPLETE_COUNT
        // and redraws all seven tiers from it.
        viewModel.completeLiveData.observe(this) {
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount3),
                requireView().findViewById<TextView>(R.id.tvVideo3),
                3
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount5),
                requireView().findViewById<TextView>(R.id.tvVideo5),
                5
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount10),
                requireView().findViewById<TextView>(R.id.tvVideo10),
                10
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount15),
                requireView().findViewById<TextView>(R.id.tvVideo15),
                15
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount20),
                requireView().findViewById<TextView>(R.id.tvVideo20),
                20
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount25),
                requireView().findViewById<TextView>(R.id.tvVideo25),
                25
            )
            talkCountRefresh(
                requireView().findViewById<TextView>(R.id.tvTaskCount30),
                requireView().findViewById<TextView>(R.id.tvVideo30),
                30
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    fun refresh() {
        val cash = UserInfoManager.getComUserInfo()?.coin

        // A missing user info shows the amount for zero coins; refresh runs from initView,
        // onResume and visibility changes.
        requireView().findViewById<TextView>(R.id.tvMoney).setText(Utility.getCashByCoin(cash ?: 0))
        // Each refresh also asks for the box task state. This keeps the tier rows in step with the
        // balance shown above them.
        viewModel.getBoxTaskState()

    }

    /**
     * When the page becomes visible, the sign state is requested without setting the claim flag.
     * That answer only redraws the button and never triggers a reward. The analytics page start
     * and end calls pair up with the visible and hidden transitions.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d(TAG + " setUserVisibleHint-->" + isVisibleToUser)
        if (isVisibleToUser) {
            refresh()
            viewModel.getSignTaskState()
            MobclickAgent.onPageStart("fragment_home_getcash");
        } else {
            MobclickAgent.onPageEnd("fragment_home_getcash");
        }
    }

    override fun onClick(v: View?) {

    }

    /**
     * The method completes the named coin task on the server and parses the reply as a CoinBean.
     * On err_code 0 it shows a dialog with the awarded coins. The balance is applied only when the
     * dialog's positive button is clicked.
     */
    fun rewardCoin(taskName: String, title: String) {
        HttpHelper.getInstance().coinTaskComplete(taskName) {
            val coinBean = HttpHelper.parseXiaobaiApi(it, CoinBean::class.java)
            // For SIGN, the state is re-requested before err_code is checked, so the button
            // updates even when the claim fails. The flag is already cleared at that point, so
            // this answer cannot claim again.
            if (taskName.equals(TaskName.SIGN)) {//签到请求任务状态
                viewModel.getSignTaskState()
            }
            if (coinBean.err_code == 0) {
                RewardCoinDialog.newInstance(title, coinBean.data.coin.toString())
                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            super.onDialogPositiveClick(dialog, any)
                            // The balance comes from the server reply, not from adding the reward
                            // to the old value. A later refresh therefore shows exactly what the
                            // server reported.
                            UserInfoManager.updateCoin(coinBean.data.balance)
                            (activity as MainActivity).coinTrans()
                            // Two seconds after the confirm, refresh reruns. It reads the coin
                            // value just stored through UserInfoManager and requests the box state
                            // again.
                            MainThreadHelper.postDelayed({
                               refresh()
                            }, 2000L)
                        }
                    }).show(requireActivity().supportFragmentManager)
            }
        }
    }
}
