/*
 * Drives a membership purchase screen with four price tiers, a benefit grid, a scrolling marquee
 * and a choice between Alipay and WeChat Pay. initView asks the CommonViewModel for prices, and
 * observeLiveData fills the four tier views and their type codes from the result. The tier and
 * payment-method clicks set the shared fields type and isAliPay. tvPay then sends the flow to one
 * of four order methods, which ask HttpReposity for an order and start the payment SDK. Outcomes
 * come back three ways: directly from PayTask.payV2, through an EventBus "wxPay" MessageEvent, or
 * through onNewIntent after an Alipay deep-link sign-up.
 */
package com.galbezo.sub.activity.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alipay.sdk.app.PayTask
import com.example.basebean.bean.HomeTextBean
import com.example.basebean.bean.event.MessageEvent
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.RandomUtil
import com.galmeto.base.VipBean
import com.galmeto.base.bean.PriceBean
import com.galmeto.base.bean.WXPayResultBean
import com.galmeto.base.config.Constant
import com.galmeto.base.config.Util
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.widget.TextMarView
import com.galmeto.bzupdate.dialog.CommonDialog
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galbezo.sub.R
import com.galbezo.sub.widght.VipTipAdapter
import kotlinx.android.synthetic.main.activity_vip.*
import org.greenrobot.eventbus.Subscribe
import web.WebSubActivity

/**
 * Keeps the selected tier and payment method in mutable fields that the click listeners set and
 * the order methods read when tvPay is pressed.
 */
class VipActivity : BaseActivity<CommonViewModel>() {
    /**
     * Assigned in initView, so it must not be read before initView runs.
     */
    lateinit var adapter: VipTipAdapter
    /**
     * Created and registered in setViewData; gotoWxPay dereferences it with !!, so setViewData
     * must have run before any WeChat payment.
     */
    private var api: IWXAPI? = null
    var diaTip: CommonTipDialog?=null
    /**
     * Fills the four tier cards from the first four PriceBean entries of the price result; fewer
     * than four entries makes the indexing throw. A null emission leaves the cards and type codes
     * unchanged.
     */
    override fun observeLiveData() {
        viewModel.priceLiveData.observe(this, Observer {
            if (it != null) {
                // Index 0 feeds type1 (llOne), index 1 feeds type2 (llTwo) and index 2 feeds type3
                // (llThree); each card shows its name, its price and its coin bonus through the
                // "送%d金币" format.
                val datas=it.data[0] as PriceBean
                tvVip1.text = datas.typeName
                tvPrice1.text = datas.price.toString() + ""
                tvTip1.text = java.lang.String.format("送%d金币", datas.coin)
                type1=datas.type

                val datas1=it.data[1] as PriceBean
                tvVip2.text = datas1.typeName
                tvPrice2.text = datas1.price.toString() + ""
                type2=datas1.type
                tvTip2.text = java.lang.String.format("送%d金币", datas1.coin)

                val datas2=it.data[2] as PriceBean
                tvVip3.text =datas2.typeName
                tvPrice3.text = datas2.price.toString() + ""
                type3=datas2.type
                tvTip3.text = java.lang.String.format("送%d金币", datas2.coin)

                // Index 3 goes to tvVip4 and tvTip0 and sets type4, which is the tier bound to
                // llZero, the auto-renew option selected by default.
                val datas3=it.data[3] as PriceBean
                tvVip4.text =datas3.typeName
                tvPrice4.text = datas3.price.toString() + ""
                type4=datas3.type
                tvTip0.text = java.lang.String.format("送%d金币", datas3.coin)
            }
        })
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        LogUtil.d("VipActivity-->onNewIntent")
        // Dismisses the "completion?" prompt first, so only the result dialog below stays on
        // screen.
        diaTip?.dismiss()
        val data: Uri? = intent?.data
        val code: String? = data?.getQueryParameter("code")
        // Only the exact query value "10000" counts as success; a missing Uri, a missing code or
        // any other value shows the failure dialog, which has no callback and keeps the activity
        // open.
        if (code == "10000") {
            LogUtil.d("签约成功")
            val diaTip = CommonDialog()
            diaTip.hideCancel()
            diaTip.setContent("已为您开通会员，如未生效请检查余额是否充足！")
            diaTip.show(this, object : CommonDialog.Callback {
                override fun sure() {
                    finish()
                }

                override fun cancel() {
                    finish()
                }

            })
        }else{
            val diaTip = CommonDialog()
            diaTip.hideCancel()
            diaTip.setContent("开通失败，请联系客服")
            diaTip.show(this, null)
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * EventBus handler, active between registerEventBus in setViewData and unregisterEventBus in
     * onDestroy. In the code here, this "wxPay" branch is the only place where a WeChat Pay
     * outcome is handled.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            "wxPay" -> {
                val o = messageEvent.model
                val dialog = CommonDialog()
                dialog.hideCancel()
                // The model must be an Int or the cast throws. 0 means success, -2 means
                // cancelled, and every other value shows the generic failure text.
                when (o as Int) {
                    0 -> {
                        //成功
                        viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,true)
                        dialog.setContent("成功开通了会员！")
                        dialog.show(this, object : CommonDialog.Callback {
                            override fun sure() {
                                finish()
                            }

                            override fun cancel() {
                                finish()
                            }

                        })
                    }
                    -2 -> {
                        dialog.setContent("取消支付")
                        dialog.show(this, null)
                    }
                    else -> {
                        dialog.setContent("支付失败")
                        dialog.show(this, null)
                    }
                }
            }
        }
    }

    /**
     * Builds the marquee, registers the WeChat API and the event subscriber, sets Alipay as the
     * default method, and links the two policy labels to web pages.
     */
    override fun setViewData(savedInstanceState: Bundle?) {
        val listText: MutableList<HomeTextBean> = ArrayList()
        // Makes twenty marquee lines. A random branch picks a minute count (up to 59) or an hour
        // count (up to 23), and each line takes a random name from Constant.nickNameList and a
        // plan label from arrayOfString.
        for (i in 1..20) {
            if (RandomUtil.getNum(1) === 0) {
                listText.add(
                    HomeTextBean(
                        "用户" + Constant.nickNameList[RandomUtil.getNum(
                            Constant.nickNameList.size
                        )] + "... " + "在" + RandomUtil.getNum(
                            59
                        ) + "分钟前购买了" + arrayOfString[RandomUtil.getNum(2)]
                    )
                )
            } else {
                listText.add(
                    HomeTextBean(
                        "用户" + Constant.nickNameList[RandomUtil.getNum(
                            Constant.nickNameList.size
                        )] + "... " + "在" + RandomUtil.getNum(
                            23
                        ) + "小时前购买了" + arrayOfString[RandomUtil.getNum(2)]
                    )
                )
            }
        }
        marqueeView.startWithList(listText)
        // Must run before gotoWxPay, which uses api with !!.
        api = WXAPIFactory.createWXAPI(this, null)
        api!!.registerApp("YOUR_WX_APP_ID");
        // Paired with unregisterEventBus in onDestroy; without it, onEvent never receives "wxPay"
        // results.
        registerEventBus(this)
        // Matches the initial isAliPay = true, so the icon state and the flag agree before the
        // user taps anything.
        ivAlipay.isSelected = true
        ivWxPay.isSelected = false
        tvAuto.setOnClickListener {
            WebSubActivity.start(this,"https://www.vipapp.example/auto_pay.html","自动续费服务规则")
        }
        tvUserPrivate.setOnClickListener {
            WebSubActivity.start(this,"http://vipapp.example/app/private.html","隐私政策")
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * Unregisters before super.onDestroy so the destroyed activity stops receiving MessageEvents.
     */
    override fun onDestroy() {
        unregisterEventBus(this)
        super.onDestroy()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_vip
    }

    /**
     * Starts the price request, lays the content under a transparent status bar, sets up the
     * benefit grid, and wires the tier, payment-method and pay buttons.
     */
    override fun initView(contentView: View?) {
        super.initView(contentView)
        // The reply arrives through priceLiveData, which observeLiveData maps onto the tier views.
        viewModel.getPrice()
        // On API 21 and above the layout extends under a transparent status bar; older versions
        // fall back to a full-screen window flag.
        if (Build.VERSION.SDK_INT >= 21) {
            val decorView = window.decorView
            val option =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            decorView.systemUiVisibility = option
            window.statusBarColor = Color.TRANSPARENT
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        tvEig.text= Html.fromHtml("拥有<font color='#FFFFFF'>八大</font>专享特权")
        tv_ore_piece1.paint.isAntiAlias = true
        // Assigning flags replaces the paint's flag set with strike-through, which marks the four
        // tv_ore_piece views as crossed-out prices.
        tv_ore_piece1.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_ore_piece2.paint.isAntiAlias = true
        tv_ore_piece2.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_ore_piece3.paint.isAntiAlias = true
        tv_ore_piece3.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        tv_ore_piece4.paint.isAntiAlias = true
        tv_ore_piece4.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
        // Eight benefit entries, shown by the four-column grid below as two rows of four.
        listMainData.add(VipBean(R.drawable.one, "视频福利", "解锁全平台视频"))
        listMainData.add(VipBean(R.drawable.two, "动态解锁", "无限制发布动态"))
        listMainData.add(VipBean(R.drawable.four, "动态极速审核", "瞬间发布"))
        listMainData.add(VipBean(R.drawable.three, "畅享聊天", "聊天次数无上限"))
        listMainData.add(VipBean(R.drawable.eight, "金币特惠", "微信解锁特价"))
        listMainData.add(VipBean(R.drawable.five, "专属标识", "会员标记，与众不同"))
        listMainData.add(VipBean(R.drawable.six, "增加热度", "更多机会曝光"))
        listMainData.add(VipBean(R.drawable.seven, "清爽无打扰", "去广告"))
        ivNav.setOnClickListener {
            finish()
        }
        // The auto-renew tier (llZero) always pays through Alipay, and the config field
        // auto_pay_mode picks which sign-up method runs: 0 selects alipayAutoPaySign, any other
        // value selects alipayAutoSignPay. The other tiers use isAliPay to choose between a
        // one-off Alipay order and WeChat Pay.
        tvPay.setOnClickListener {
            if ((llZero.isSelected)) {
                if (UserInfoManager.getConfigBean().auto_pay_mode == 0)
                    alipayAutoPaySign()
                else
                    alipayAutoSignPay()
            } else {
                if (isAliPay)
                    alipayGoto()
                else gotoWxPay()
            }
        }
        // item_svip rows bound to listMainData; with 4 spans, the 8 entries take 2 rows.
        adapter = VipTipAdapter(R.layout.item_svip, listMainData)
        val manager = GridLayoutManager(this, 4)
        rcvSvip.layoutManager = manager
        rcvSvip.adapter = adapter
        adapter.notifyDataSetChanged()

        // Selected before any click, matching the default type of 2001, which equals type4's
        // default.
        llZero.isSelected=true
        // Choosing auto-renew forces Alipay by setting both the icons and isAliPay, so tvPay
        // cannot send this tier to WeChat.
        llZero.setOnClickListener {
            type = type4
            llOne.isSelected = false
            llZero.isSelected = true
            llTwo.isSelected = false
            llThree.isSelected = false
            ivAlipay.isSelected = true
            ivWxPay.isSelected = false
            isAliPay = true
            llWxPay.visibility = View.GONE
        }
        // Each of these three tier handlers sets type to its tier's code and keeps exactly one of
        // the four tier views selected.
        llOne.setOnClickListener {
            type = type1
            llOne.isSelected = true
            llZero.isSelected = false
            llTwo.isSelected = false
            llThree.isSelected = false
            llWxPay.visibility = View.GONE
        }
        llTwo.setOnClickListener {
            type = type2
            llZero.isSelected = false
            llOne.isSelected = false
            llTwo.isSelected = true
            llThree.isSelected = false
            llWxPay.visibility = View.GONE
        }
        llThree.setOnClickListener {
            type = type3
            llZero.isSelected = false
            llOne.isSelected = false
            llTwo.isSelected = false
            llThree.isSelected = true
            llWxPay.visibility = View.GONE
        }
        llAlipay.setOnClickListener {
            ivAlipay.isSelected = true
            ivWxPay.isSelected = false
            isAliPay = true
        }
        // While llZero is selected, the WeChat choice is refused with a toast and isAliPay stays
        // true.
        llWxPay.setOnClickListener {
            if ((llZero.isSelected)) {
                ToastUtil.show(AppCache.getContext(), "连续包月优惠仅限支付宝使用")
            }else {
                ivAlipay.isSelected = false
                ivWxPay.isSelected = true
                isAliPay = false
            }
        }
    }

    /**
     * Requires the WeChat app. It requests prepay parameters for the current type from the server,
     * copies them into a PayReq and sends the request. No outcome is handled here; it arrives
     * later in onEvent.
     */
    private fun gotoWxPay() {
        if (Util.isWxAppInstalledAndSupported(this)) {
            showLoadDialog("")
            // Dereferenced with !!, so a missing user info throws before any request is made.
            val userId=UserInfoManager.getSubUserInfo()!!.userId
            val currentTime=UserInfoManager.getCurrentTime().toString()
            val bizOrderNo=userId+currentTime
            // The sign is the String hashCode of userId and the time string joined together; for
            // example, userId "7" and time "123" hash the text "7123". The same scheme is used by
            // all three Alipay order methods.
            val sign1=bizOrderNo.hashCode()
            ReposityManager.get().getRepo(HttpReposity::class.java)
                .getWxPayOrder(type,userId,"",sign1,currentTime,"jj_video")
                .subscribe({ bean ->
                    hideLoadDialog()
                    val wxPayResultBean = bean.data as WXPayResultBean
                    // The payment fields are copied one to one from the server reply, and extData
                    // is set to "vip".
                    val req = PayReq()
                    req.appId = wxPayResultBean.appId
                    req.partnerId = wxPayResultBean.partnerId
                    req.prepayId = wxPayResultBean.prepayId
                    req.packageValue = wxPayResultBean.packageValue
                    req.nonceStr = wxPayResultBean.nonceStr
                    req.timeStamp = wxPayResultBean.timeStamp
                    req.sign = wxPayResultBean.sign
                    req.extData = "vip"
                    // The loading dialog has already been hidden in this callback before the
                    // WeChat app takes over.
                    api!!.sendReq(req)
                }, { throwable: Throwable ->
                    hideLoadDialog()
                    ToastUtil.show(AppCache.getContext(), "支付失败 " + throwable.message)
                })
        } else ToastUtil.show(AppCache.getContext(), "请先安装微信")
    }

    /**
     * Asks for an Alipay sign-then-pay order string, runs it through PayTask.payV2 and shows the
     * result. The loading dialog stays up until the result or error is posted.
     */
    private fun alipayAutoPaySign(){
        showLoadDialog("")
        val currentTime = UserInfoManager.getCurrentTime().toString()
        val userId = UserInfoManager.getSubUserInfo()!!.userId
        val bizOrderNo = userId + currentTime
        val sign = bizOrderNo.hashCode()
        ReposityManager.get().getRepo(HttpReposity::class.java)
            .getAliPayPaySignOrder(type, userId, "",sign, currentTime, "jj_video")
            .subscribe({ bean ->
                var orderInfo = bean.data as String
                // The order string is trimmed and has every "a1ipay" replaced with "alipay" before
                // it reaches the SDK. The other two Alipay methods do the same.
                orderInfo = orderInfo.trim()
                orderInfo = orderInfo.replace("a1ipay", "alipay")
                LogUtil.d("alipay_orderInfo--> $orderInfo")
                val payTask = PayTask(activityContext)
                // payV2 blocks until Alipay returns a map; its "resultStatus" entry decides which
                // branch runs next.
                val result = payTask.payV2(orderInfo, true)
                LogUtil.d("alipay_result 1--> $result")
                // On "9000", user info is refreshed. Only the confirm button closes the activity;
                // the cancel callback does nothing.
                if (TextUtils.equals(result["resultStatus"], "9000")) {
                    viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,true)
                    LogUtil.d("alipay_支付成功")
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val diaTip = CommonDialog()
                        diaTip.setContent("成功开通了会员！")
                        diaTip.hideCancel()
                        diaTip.show(this@VipActivity, object : CommonDialog.Callback {
                            override fun sure() {
                                finish()
                            }

                            override fun cancel() {
                            }

                        })
                    })
                } else {
                    LogUtil.e("alipay_支付失败")
                    var tipText = "支付失败，请重试！"
                    // "8000", "5000" and "6001" get their own texts; any other status, including a
                    // missing one, keeps the generic retry message.
                    when (result["resultStatus"]) {
                        "8000" -> tipText = "订单正在处理中，请刷新重试"
                        "5000" -> tipText = "重复请求"
                        "6001" -> tipText = "支付已取消"
                    }
                    val finalTipText = tipText
                    // Dialog and loading-dialog work is posted through MainThreadHelper, so it
                    // reaches the main thread whatever thread the subscriber runs on.
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val diaTip = CommonDialog()
                        diaTip.hideCancel()
                        diaTip.setContent(finalTipText)
                        diaTip.show(this@VipActivity, null)
                    })
                }
            }, { throwable: Throwable ->
                MainThreadHelper.post(Runnable {
                    hideLoadDialog()
                    ToastUtil.show(AppCache.getContext(), "支付失败 " + throwable.message)
                })
                LogUtil.e("error app pay")
            })
    }

    /**
     * If no app handles the alipays scheme, it falls back to alipayAutoPaySign. Otherwise it
     * requests a pay-then-sign order and checks what kind of string comes back.
     */
    private fun alipayAutoSignPay() {
        if (!isAliPayInstalled(this)) {
            alipayAutoPaySign()
            return
        }
        showLoadDialog("")
        val currentTime = UserInfoManager.getCurrentTime().toString()
        val userId = UserInfoManager.getSubUserInfo()!!.userId
        val bizOrderNo = userId + currentTime
        val sign = bizOrderNo.hashCode()
        ReposityManager.get().getRepo(HttpReposity::class.java)
            .getAliPaySignPayOrder(type, userId, "",sign, currentTime, "jj_video")
            .subscribe({ bean ->
                var orderInfo = bean.data as String
                orderInfo = orderInfo.trim()
                orderInfo = orderInfo.replace("a1ipay", "alipay")
                LogUtil.d("alipay_orderInfo--> $orderInfo")
                if (orderInfo.startsWith("alipays://")) {
                    hideLoadDialog()
                    MainThreadHelper.post(Runnable {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(orderInfo)
                            )
                        )
                        // Stored in the field so onNewIntent can dismiss it. Pressing "完成" closes
                        // the activity, and "未完成" has no listener of its own here.
                        diaTip=CommonTipDialog.newInstance("","充值是否完成？",true,"完成","未完成")
                        diaTip!!.setDefaultListener(object:BaseDialogFragment.SimpleDialogListener(){
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                finish()
                            }
                        })
                        diaTip!!.show(supportFragmentManager)
                    })
                } else {
                    val payTask = PayTask(activityContext)
                    val result = payTask.payV2(orderInfo, true)
                    LogUtil.d("alipay_result 1--> $result")
                    if (TextUtils.equals(result["resultStatus"], "9000")) {
                        viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,true)
                        LogUtil.d("alipay_支付成功")
                        MainThreadHelper.post(Runnable {
                            hideLoadDialog()
                            val diaTip = CommonDialog()
                            diaTip.setContent("成功开通了会员！")
                            diaTip.hideCancel()
                            diaTip.show(this@VipActivity, object : CommonDialog.Callback {
                                override fun sure() {
                                    finish()
                                }

                                override fun cancel() {
                                }

                            })
                        })
                    } else {
                        LogUtil.e("alipay_支付失败")
                        var tipText = "支付失败，请重试！"
                        when (result["resultStatus"]) {
                            "8000" -> tipText = "订单正在处理中，请刷新重试"
                            "5000" -> tipText = "重复请求"
                            "6001" -> tipText = "支付已取消"
                        }
                        val finalTipText = tipText
                        MainThreadHelper.post(Runnable {
                            hideLoadDialog()
                            val diaTip = CommonDialog()
                            diaTip.hideCancel()
                            diaTip.setContent(finalTipText)
                            diaTip.show(this@VipActivity, null)
                        })
                    }
                }
            }, { throwable: Throwable ->
                hideLoadDialog()
                ToastUtil.show(AppCache.getContext(), "支付失败 " + throwable.message)
                LogUtil.e("error app pay")
            })
    }

    fun isAliPayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * One-off Alipay purchase for the selected type via getAliPayOrder. The result handling
     * matches alipayAutoPaySign: "9000" counts as success, and the other statuses are mapped to
     * their texts.
     */
    private fun alipayGoto() {
        showLoadDialog("")
        val currentTime = UserInfoManager.getCurrentTime().toString()
        val userId = UserInfoManager.getSubUserInfo()!!.userId
        val bizOrderNo = userId + currentTime
        val sign = bizOrderNo.hashCode()
        ReposityManager.get().getRepo(HttpReposity::class.java)
            .getAliPayOrder(type, userId, "",sign, currentTime, "jj_video")
            .subscribe({ bean ->
                var orderInfo = bean.data as String
                orderInfo = orderInfo.trim()
                orderInfo = orderInfo.replace("a1ipay", "alipay")
                LogUtil.d("alipay_orderInfo--> $orderInfo")
                val payTask = PayTask(activityContext)
                val result = payTask.payV2(orderInfo, true)
                LogUtil.d("alipay_result 1--> $result")
                if (TextUtils.equals(result["resultStatus"], "9000")) {
                    viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,true)
                    LogUtil.d("alipay_支付成功")
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val diaTip = CommonDialog()
                        diaTip.setContent("成功开通了会员！")
                        diaTip.hideCancel()
                        diaTip.show(this@VipActivity, object : CommonDialog.Callback {
                            override fun sure() {
                                finish()
                            }

                            override fun cancel() {
                            }

                        })
                    })
                } else {
                    LogUtil.e("alipay_支付失败")
                    var tipText = "支付失败，请重试！"
                    when (result["resultStatus"]) {
                        "8000" -> tipText = "订单正在处理中，请刷新重试"
                        "5000" -> tipText = "重复请求"
                        "6001" -> tipText = "支付已取消"
                    }
                    val finalTipText = tipText
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val diaTip = CommonDialog()
                        diaTip.hideCancel()
                        diaTip.setContent(finalTipText)
                        diaTip.show(this@VipActivity, null)
                    })
                }
            }, { throwable: Throwable ->
                MainThreadHelper.post(Runnable {
                    hideLoadDialog()
                    ToastUtil.show(AppCache.getContext(), "支付失败 " + throwable.message)
                })
                LogUtil.e("error app pay")
            })
    }

    /**
     * Plan labels used by the marquee; only indices drawn by RandomUtil.getNum(2) are read.
     */
    val arrayOfString = arrayOf("连续包月", "年度会员", "终身会员")
    /**
     * The tier code sent with every order request. The tier click handlers overwrite it with type1
     * to type4.
     */
    var type: Int = 2001
    /**
     * Read by tvPay for the three non-auto-renew tiers: true selects alipayGoto and false selects
     * gotoWxPay.
     */
    var isAliPay: Boolean = true
    var type1: Int = 1001
    var type2: Int = 1002
    var type3: Int = 1003
    /**
     * The auto-renew tier code, which observeLiveData replaces with the fourth PriceBean's type
     * once prices arrive.
     */
    var type4: Int = 2001
    /**
     * Filled in initView before the adapter is created, and handed to VipTipAdapter as its item
     * list.
     */
    internal var listMainData: MutableList<VipBean> = ArrayList()

    /**
     * A countdown that writes the remaining time into one TextView and a fixed price into another
     * when it ends.
     */
    private class ChargeTimer internal constructor(
        textView: TextView,
        tvPrice1: TextView,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        var tvTime: TextView? = textView
        var tvPrice1: TextView? = tvPrice1
        // The remaining milliseconds are truncated to whole seconds before formatting; for
        // example, 90500 ms becomes 90 seconds, which is passed to Util.secToTime.
        override fun onTick(millisUntilFinished: Long) {
            tvTime!!.text = "限时：" + Util.secToTime((millisUntilFinished / 1000).toInt())
        }

        // When the countdown ends, the price view is set to the fixed text "20".
        override fun onFinish() {
            tvPrice1!!.text = "20"
        }
    }
}
