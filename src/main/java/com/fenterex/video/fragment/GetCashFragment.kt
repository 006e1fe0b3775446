/*
 * Shows a cash-out screen that turns the user's coin balance into a cash amount, lists withdrawal
 * tiers, and allows a withdrawal only after checks on balance, episodes unlocked today and
 * consecutive sign-in days. initView wires the views and requests the cash-out history. When that
 * history arrives, initList builds the tier list once. Tapping a tier sets curData and
 * positionNow, which refreshPro and the tvCharge handler both read. A withdrawal passes through
 * getCashToWx, which either starts WeChat authorisation (its result comes back as an EventBus
 * MessageEvent) or asks the view model for a transfer. The transfer result opens a success dialog,
 * a coin-task reward and a coin animation. Each failed check shows a dialog, and most of them
 * offer a rewarded video through showVideoAd.
 */
package com.fenterex.video.fragment

import android.animation.Animator
import android.content.Intent
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenterex.video.CashTipActivity
import com.galmeto.moudule.user.wallet.ChargebillListActivity
import com.fenterex.video.CommonViewModel
import com.galbezo.sub.activity.main.MainActivity
import com.fenterex.video.R
import com.galmeto.base.adHelper.ChaPHelper
import com.fenterex.video.adHelper.RewardVideoHelper
import com.fenterex.video.adapter.GetCashItemAdapter
import com.galmeto.base.BaseFragment
import com.galmeto.base.env.EnvironmentConfig
import com.fenterex.video.base.TaskName
import com.fenterex.video.bean.CoinBean
import com.fenterex.video.bean.GetCashBean
import com.fenterex.video.dailog.AgainWXDialog
import com.fenterex.video.dailog.BindWXDialog
import com.fenterex.video.dailog.CashFailDialog
import com.fenterex.video.dailog.CashSuccDialog
import com.galmeto.base.dialog.CommonTipDialog
import com.fenterex.video.dailog.RewardCoinDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment.BaseDialogListener
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment.SimpleDialogListener
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.fenterex.video.util.HttpHelper
import com.quararen.ut.MainThreadHelper
import com.example.basebean.bean.event.MessageEvent
import com.galmeto.base.RandomUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.quararen.ut.ViewUtil
import com.galmeto.base.widget.ConnectingDialog
import com.fenterex.video.view.Gif500CoinView
import com.galmeto.base.helper.UserInfoManager
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.DecimalFormat
import org.greenrobot.eventbus.Subscribe

/*
 *
 *提现
 */
class GetCashFragment : BaseFragment<com.galmeto.base.CommonViewModel>(), View.OnClickListener {

    /**
     * Created in initView. Because it is lateinit, using it from showVideoAd before initView has
     * run throws.
     */
    lateinit var rewardVideoHelper: RewardVideoHelper
    lateinit var chaPHelper: ChaPHelper
    /**
     * Shows the same list instance that initList fills. The click listener changes the selected
     * flags in place and then calls notifyDataSetChanged.
     */
    var adapter = GetCashItemAdapter()
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this)[CommonViewModel::class.java]
    }
    /**
     * Filled at most once, because initList returns early when the list is not empty. Index 0 is
     * the entry tier and indices 1 to 5 are the sign-in tiers.
     */
    var list = mutableListOf<GetCashBean>()

    override fun observeLiveData() {

        // Carries the result of getWxPayTrans. The loading dialog opened by getCashToWx is hidden
        // first, and a null result only hides it.
        viewModel.getGetCashLiveData().observe(this, Observer {
            hideLoadDialog()
            it?.run {
                CashSuccDialog.newInstance(it.msg)
                    .setDefaultListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            // Confirming the success dialog reports the GET_CASH_OUT coin task.
                            // The reward dialog opens only when the parsed reply has err_code 0.
                            HttpHelper.getInstance()
                                .coinTaskComplete(TaskName.GET_CASH_OUT) {
                                    HttpHelper.parseXiaobaiApi<CoinBean>(
                                        it,
                                        CoinBean::class.java
                                    ).run {
                                        if (err_code == 0) {
                                            RewardCoinDialog.newInstance(
                                                "获得提现奖励",
                                                data.coin.toString()
                                            ).setDefaultListener(object : SimpleDialogListener() {
                                                override fun onDialogPositiveClick(
                                                    dialog: DialogFragment,
                                                    any: Any
                                                ) {
                                                    super.onDialogPositiveClick(dialog, any)
                                                    // The stored coin is updated before refresh and the
                                                    // animation so that tvBalance shows the new balance.
                                                    UserInfoManager.updateCoin(data.balance)
                                                    refresh()
                                                    coinTrans(requireView().findViewById<TextView>(R.id.tvBalance))
                                                    ChaPHelper(requireActivity()).loadExpressAd(
                                                        EnvironmentConfig.TT_AD_CHA
                                                    )
                                                }
                                            }).show(requireActivity().supportFragmentManager)
                                        }
                                    }
                                }

                        }
                    }).show(requireActivity().supportFragmentManager)
                // Runs as soon as the success dialog is shown, without waiting for the user to
                // confirm it.
                refresh()
            }
        })


        viewModel.getSignCountLiveData().observe(this, Observer {
            refreshPro()
        })

        // Picks the first tier from the cash-out history. A null list gives the daily 0.38 tier,
        // and an empty list gives the newcomer tier. Otherwise the coin values are summed: records
        // of 1000 and 1500 give 2500, which is at most 3000, so the newcomer tier is used; 2000
        // and 1500 give 3500, so the daily tier is used.
        viewModel.cashOutBeanListLiveData.observe(this, Observer {
            if (it == null) {
                initList(false)
            } else {
                if (it.isEmpty()) {
                    initList(true)
                } else {
                    var total = 0
                    it.forEach {
                        total += it.coin.toInt()
                    }
                    if (total <= 3000) {
                        initList(true)
                    } else {
                        initList(false)
                    }
                }

            }
            // Called after initList so that the progress texts can read the curData it sets.
            refreshPro()
        })

        viewModel.completeLiveData.observe(this, Observer {
            refreshPro()
        })

    }


    override fun setViewData(savedInstanceState: Bundle?) {

    }

    /**
     * Registration lets onEvent receive the WeChat binding result. onDestroy undoes it.
     */
    override fun initData(argments: Bundle?) {
        registEventBus(this)
    }

    /**
     * The first tier is newcomer (type 1001) or daily (type 0). Then come five sign-in tiers of 50
     * to 250 with types 1 to 5. The type is what getWxPayTrans receives.
     */
    fun initList(isNew: Boolean) {
        if (list.isNotEmpty())
            return
        if (isNew)
            list.add(GetCashBean(0.1f, "新人福利", true, 1001))
        else
            list.add(GetCashBean(0.38f, "每日可提", true, 0))

        list.add(GetCashBean(50f, "签到可提", false, 1))
        list.add(GetCashBean(100f, "签到可提", false, 2))
        list.add(GetCashBean(150f, "签到可提", false, 3))
        list.add(GetCashBean(200f, "签到可提", false, 4))
        list.add(GetCashBean(250f, "签到可提", false, 5))

        // curData stays null until the cash-out list first arrives; a tap on tvCharge before that
        // does nothing.
        curData = list.get(0)

        // Clearing every flag first keeps exactly one tier selected. positionNow then sets the
        // sign-in days that refreshPro and the tvCharge handler require.
        adapter.setOnItemClickListener { adapter, view, position ->
            list.forEach {
                it.selected = false
            }
            positionNow = position
            curData = list.get(position)
            curData!!.selected = true
            adapter.notifyDataSetChanged()
            refreshPro()
        }
        adapter.setNewData(list)
    }


    /**
     * Sets up the helpers, the WeChat API and the click handlers. It then shows the balance and
     * starts the requests whose LiveData results feed observeLiveData.
     */
    override fun initView(rootView: View) {

        rewardVideoHelper = RewardVideoHelper(requireActivity())
        chaPHelper = ChaPHelper(requireActivity())
        // This instance is the one getCashToWx uses to send the authorisation request.
        api = WXAPIFactory.createWXAPI(requireContext(), "YOUR_WECHAT_APP_ID")

        // A three-column grid fits the six tiers into two rows.
        requireView().findViewById<RecyclerView>(R.id.rcvCoin)
            .layoutManager = GridLayoutManager(requireActivity(), 3)
        requireView().findViewById<RecyclerView>(R.id.rcvCoin).adapter = adapter


        requireView().findViewById<TextView>(R.id.tvBill).setOnClickListener {
            startActivity(Intent(requireActivity(), ChargebillListActivity::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.llCashTip).setOnClickListener {
            startActivity(Intent(requireActivity(), CashTipActivity::class.java))
        }

        // Checks are made in order: enough cash for the tier's price, then at least 15 unlocks
        // today, then enough sign-in days. Only when all three pass does it call getCashToWx.
        requireView().findViewById<TextView>(R.id.tvCharge).setOnClickListener {
            MediaManager.playSound(MediaResConfig.TAP_BUTTON)
            if (curData == null) return@setOnClickListener


            // Compares the tier's price with the cash value of the current coins. For example, a
            // price of 50 against 12.3 in cash gives a shortfall formatted as "37.70".
            Utility.getCashByCoin(UserInfoManager.getCoin()).toFloat().apply {
                if (curData!!.price > this) {
                    val dis: String = DecimalFormat("0.00")
                        .format(curData!!.price - this)
                    CashFailDialog.newInstance("您的提现余额不足", "还差 %s 元可以提现，请继续赚钱吧～".format(dis))
                        .setDefaultListener(object : SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                showVideoAd()
                            }
                        }).show(requireActivity().supportFragmentManager)

                    return@setOnClickListener
                }
            }

            // Once 15 unlocks are reached, the sign-in requirement is positionNow × 50 days, so
            // the first tier needs 0 days. For example, position 2 needs 100 days; with SIGN_COUNT
            // at 40, the dialog asks for 60 more.
            if (EnvironmentConfig.UNLOCK_COUNT >= 15) {
                var count = 0
                if (positionNow > 0) {
                    count = positionNow * 50
                }
                if (EnvironmentConfig.SIGN_COUNT >= count) {
                    getCashToWx(curData!!)
                } else {
                    val a = count - EnvironmentConfig.SIGN_COUNT
                    val format = "再连续使用APP %d 天，即可提现".format(a)
                    CashFailDialog.newInstance("您的签到天数不足", format)
                        .setDefaultListener(object : SimpleDialogListener() {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                showVideoAd()
                            }
                        }).show(requireActivity().supportFragmentManager)

                }
            } else {
                // With UNLOCK_COUNT at 9, the message asks for 6 more episodes.
                val format = "再解锁%d集短剧即可提现".format(15 - EnvironmentConfig.UNLOCK_COUNT)
                CashFailDialog.newInstance("您的短剧观看次数不足", format)
                    .setDefaultListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            // Confirming closes the hosting activity and flags MainActivity that
                            // the user came from the cash screen.
                            activity?.finish()
                            MainActivity.setFromCash(true)
                        }
                    }).show(requireActivity().supportFragmentManager)

            }


        }

        // Shows the current balance before any LiveData result arrives.
        refresh()

        // The reply goes to cashOutBeanListLiveData, and that observer is where the tier list gets
        // built.
        viewModel.getCashOutList(1, 30)

        viewModel.getVideoADCount()
    }

    /**
     * With no WeChat openId stored, the bind dialog opens. If the user declines, a second prompt
     * opens. Either acceptance sends a SendAuth request with state "getCash", and the loading
     * dialog it opens is closed by onEvent. With an openId, the transfer is requested with the
     * tier's type, and the result arrives in the getGetCashLiveData observer.
     */
    private fun getCashToWx(it: GetCashBean) {
        if (UserInfoManager.getComUserInfo()?.wx_openId.isNullOrEmpty()) {

            BindWXDialog.newInstance()
                .setDefaultListener(object : BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        super.onDialogPositiveClick(dialog, any)

                        ConnectingDialog.getInstance()
                            .showLoadingDialog(requireContext(), "正在绑定")
                        val req = SendAuth.Req()
                        req.scope = "snsapi_userinfo"
                        req.state = "getCash"
                        api!!.sendReq(req)

                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                        super.onDialogNegativeClick(dialog, any)
                        AgainWXDialog.newInstance().setDefaultListener(object : BaseDialogListener {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                super.onDialogPositiveClick(dialog, any)

                                ConnectingDialog.getInstance()
                                    .showLoadingDialog(requireContext(), "正在绑定")
                                val req = SendAuth.Req()
                                req.scope = "snsapi_userinfo"
                                req.state = "getCash"
                                api!!.sendReq(req)
                            }
                        }).show(requireActivity().supportFragmentManager)


                    }
                })
                .show(requireActivity().supportFragmentManager)
        } else {
            showLoadDialog("提现中...")
            viewModel.getWxPayTrans(it.type)
        }


    }

    /**
     * Assigned in initView.
     */
    var api: IWXAPI? = null
    /**
     * Index of the selected tier, 0 to 5. It starts at 0, matching the tier that initList selects
     * by default.
     */
    var positionNow: Int = 0
    var curData: GetCashBean? = null

    /**
     * Enforces a 60-second gap since RewardVideoHelper.openTime. For example, 45,500 ms elapsed
     * leaves 14,500 ms, and integer division shows 14 seconds.
     */
    public fun showVideoAd() {
        val openTime = System.currentTimeMillis() - RewardVideoHelper.openTime
        if (openTime < 60000) {
            ToastUtil.show("%d秒后可领取宝箱奖励~".format((60000 - openTime) / 1000))

        } else {
            showLoadDialog("正在加载...")
            rewardVideoHelper.loadAd(true, false, object : RewardVideoHelper.CallBack {
                // If the rewarded video fails to load, an express ad is loaded in its place.
                override fun onFail() {
                    hideLoadDialog()
                    chaPHelper.loadExpressAd(EnvironmentConfig.TT_AD_CHA)
                }

                override fun onSucc() {
                    hideLoadDialog()
                }

                // Earning the reward reports the BOX coin task. The reward dialog opens only when
                // err_code is 0.
                override fun onReward() {
                    HttpHelper.getInstance()
                        .coinTaskComplete(TaskName.BOX) {
                            HttpHelper.parseXiaobaiApi<CoinBean>(it, CoinBean::class.java)
                                .run {
                                    if (err_code == 0) {
                                        RewardCoinDialog.newInstance(
                                            "宝箱奖励",
                                            data.coin.toString()
                                        ).setDefaultListener(object : SimpleDialogListener() {
                                            override fun onDialogPositiveClick(
                                                dialog: DialogFragment,
                                                any: Any
                                            ) {
                                                super.onDialogPositiveClick(dialog, any)
                                                // Confirming refreshes the box task state, stores
                                                // the new balance and animates coins towards
                                                // tvBalance.
                                                viewModel.getBoxTaskState()
                                                UserInfoManager.updateCoin(data.balance)
                                                if (requireView().findViewById<LinearLayout>(R.id.llTop) != null) {
                                                    coinTrans(requireView().findViewById<TextView>(R.id.tvBalance))
                                                }
                                                // An express ad follows only when the random value
                                                // equals 2. It is delayed by 1800 ms so that it does
                                                // not overlap the closing dialog.
                                                val random = RandomUtil.getNum(3)
                                                if (random == 2) {
                                                    MainThreadHelper.postDelayed({
                                                        chaPHelper.loadExpressAd(EnvironmentConfig.TT_AD_CHA)
                                                    }, 1800)
                                                }
                                            }
                                        }).show(requireActivity().supportFragmentManager)
                                    }
                                }
                        }
                }

            })
        }
    }


    /**
     * Plays the coin sound and runs the Gif500CoinView animation. refresh runs again when the
     * animation ends, so the balance text updates after the coins land.
     */
    fun coinTrans(endView: View) {
        MediaManager.playSound(MediaResConfig.EFFECT_COIN_REWORD)

        // Coins fly from the screen centre towards the target view
        val start = PointF().apply {
            x = (ViewUtil.getScreenWidth(requireContext()) / 2).toFloat()
            y = (ViewUtil.getScreenHeight(requireContext()) / 2).toFloat()
        }


        val end = PointF()
        val location = IntArray(2) { 0 }
        endView.getLocationOnScreen(location)
        // The end point is moved 28 dp up and left of the target view's top-left corner on screen.
        end.x = location[0].toFloat() - ViewUtil.dip2px(28f)
        end.y = location[1].toFloat() - ViewUtil.dip2px(28f)


        requireView().findViewById<Gif500CoinView>(R.id.gif500CoinView)
            .showAnima(start, end, object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    refresh()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_get_cash
    }

    /**
     * Any MessageEvent closes the loading dialog, not only the binding result. Only
     * "bind_succ_cash" shows the success tip, and the withdrawal itself still needs another tap on
     * tvCharge.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        ConnectingDialog.getInstance().cancelLoadingDialog()
        if (messageEvent.message == "bind_succ_cash") {
            CommonTipDialog.newInstance("提示", "微信绑定成功,请立即提现！", false, "知道了")
                .show(requireActivity().supportFragmentManager)
        }
    }

    override fun onClick(v: View?) {
    }


    /**
     * Redraws both condition panels for the selected tier. The sign-in target is 1 day at position
     * 0, so the later division never divides by zero.
     */
    fun refreshPro() {


        if (requireView().findViewById<TextView>(R.id.tvCashT1) != null
            && requireView().findViewById<TextView>(R.id.tvTip1) != null
        ) {
            var count = 1
            if (positionNow > 0)
                count = positionNow * 50

            requireView().findViewById<TextView>(R.id.tvCashT1)
                .setText("${curData?.price}元提现条件：")

            requireView().findViewById<TextView>(R.id.tvTip1)
                .setText("连续签到${count}天，已连续签到${EnvironmentConfig.SIGN_COUNT}天")

            // For example, positionNow 3 needs 150 days; with SIGN_COUNT at 45, 45 / 150 × 100
            // gives 30%. Values of 100 or more are capped and shown as done.
            var pro = (EnvironmentConfig.SIGN_COUNT.toFloat() / count.toFloat() * 100).toInt()
            if (pro >= 100) {
                pro = 100
                requireView().findViewById<TextView>(R.id.tvTip1)
                    .setText("连续签到${count}天，已完成")
            }
            requireView().findViewById<ProgressBar>(R.id.pb1).progress = pro
            requireView().findViewById<TextView>(R.id.tvPro1).setText("当前进度${pro}%")

            requireView().findViewById<TextView>(R.id.tvCashT2)
                .setText("${curData?.price}元提现条件：")

            requireView().findViewById<TextView>(R.id.tvTip2)
                .setText("每日解锁15集短剧，今日已解锁${EnvironmentConfig.UNLOCK_COUNT}集")

            // Dividing by 15.0 keeps the fraction. For example, 6 unlocks give 40%, whereas
            // integer division would give 0.
            var pro2 = (EnvironmentConfig.UNLOCK_COUNT / 15.0 * 100).toInt()
            if (pro2 >= 100) {
                pro2 = 100
                requireView().findViewById<TextView>(R.id.tvTip2)
                    .setText("每日解锁15集短剧，今日已完成")

            }
            requireView().findViewById<ProgressBar>(R.id.pb2).progress = pro2
            requireView().findViewById<TextView>(R.id.tvPro2).setText("当前进度${pro2}%")
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initData, so events stop arriving once the fragment is
        // destroyed.
        unregisterEventBus(this)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Turns the stored coin count into a cash string with Utility.getCashByCoin and appends 元.
     * Nothing is written when tvBalance is absent from the layout.
     */
    fun refresh() {
        if (requireView().findViewById<TextView>(R.id.tvBalance) != null) {
            requireView().findViewById<TextView>(R.id.tvBalance)
                .setText(Utility.getCashByCoin(UserInfoManager.getComUserInfo()!!.coin) + "元")
        }

    }

}
