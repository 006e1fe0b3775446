/*
 * Lets the user pick one of six fixed coin packages, pay for it, and see the coin balance
 * refreshed from the view model. setViewData builds the package grid and keeps the chosen entry in
 * curData. The charge button passes that entry's shopId to alipayGoto, which requests an order
 * from HttpReposity, runs PayTask.payV2 and reports the resultStatus in a CommonDialog. onEvent
 * separately handles a "coin" MessageEvent carrying an Int result code, so the activity registers
 * on the event bus in setViewData and unregisters in onDestroy. Every success path calls
 * getUserInfo again, and the userInfoLiveData observer then rewrites the tvCoin text.
 */
package com.galmeto.moudule.user.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.example.basebean.bean.ChargeCoinBean
import com.example.basebean.bean.event.MessageEvent
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.WXPayResultBean
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.bzupdate.dialog.CommonDialog
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.CoinItemAdapter
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe

/**
 * 金币充值
 * **/
class CoinChargeActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {
    /**
     * One adapter instance lives as long as the activity; it is later given the package list, and
     * its click listener changes the same list objects it displays.
     */
    var adapter = CoinItemAdapter()
    /**
     * The package the charge button pays for. It is set to the first entry before any click, so it
     * is non-null once setViewData has run.
     */
    var curData: ChargeCoinBean? = null

    override fun onResume() {
        super.onResume()
        // The cached coin count is shown at once, and the observer in observeLiveData overwrites
        // it when fresh user info arrives. subUserInfo is dereferenced with !! here, so it must be
        // set before this screen resumes.
        viewModel.getUserInfo(UserInfoManager.subUserInfo?.userId, true)
        findViewById<TextView>(R.id.tvCoin).text = UserInfoManager.subUserInfo!!.coin.toString()
    }

    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.tvCoin).text = it.coin.toString()
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_charge_coin
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("充值")
        registerEventBus(this)

        findViewById<RecyclerView>(R.id.rcvCoin).layoutManager = GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.rcvCoin).adapter = adapter
        // The packages are built in code; only the first entry passes true, which matches curData
        // being set to list[0] below.
        val list = mutableListOf<ChargeCoinBean>()
        list.add(ChargeCoinBean(3001, true, 60, 6))
        list.add(ChargeCoinBean(3002, false, 300, 30))
        list.add(ChargeCoinBean(3003, false, 660, 60))
        list.add(ChargeCoinBean(3004, false, 1460, 128))
        list.add(ChargeCoinBean(3005, false, 3288, 298))
        list.add(ChargeCoinBean(3006, false, 6188, 518))

        curData = list[0]
        // Single select: the listener clears every entry's selected flag, marks the tapped
        // position and stores that entry in curData. It then redraws the whole grid, because two
        // cells change. The lambda's adapter parameter shadows the field of the same name.
        adapter.setOnItemClickListener { adapter, view, position ->
            list.forEach {
                it.selected = false
            }
            curData = list[position]
            list[position].selected = true
            adapter.notifyDataSetChanged()
        }
        adapter.setNewData(list)

        findViewById<ImageView>(R.id.ivBill).setOnClickListener {
            this.startActivity(Intent(this, ChargebillListActivity::class.java))
        }

        findViewById<TextView>(R.id.tvCharge).setOnClickListener {
            // curData is always assigned in setViewData, so the !! holds here; its shopId becomes
            // the type argument of getAliPayOrder.
            alipayGoto(curData!!.shopId)
        }
    }

    override fun onClick(v: View) {

    }

    private var api: IWXAPI? = null
    private fun gotoWxPay(type: Int) {
        if (!Util.isWxAppInstalledAndSupported(this)) {
            ToastUtil.show(AppCache.getContext(), "请先安装微信")
            return
        }
        api = WXAPIFactory.createWXAPI(this, null)
        api!!.registerApp("YOUR_WX_APP_ID")
        showLoadDialog("")
        val userId = UserInfoManager.subUserInfo!!.userId
        val time = UserInfoManager.currentTime.toString()
        val repo = ReposityManager.get().getRepo(HttpReposity::class.java)
        repo.getWxPayOrder(type, userId, "", (userId + time).hashCode(), time, "jj_video").subscribe(
            { it ->
                hideLoadDialog()
                val wxPalyResult = it.data as WXPayResultBean
                val req = PayReq()
                req.appId = wxPalyResult.appId
                req.partnerId = wxPalyResult.partnerId
                req.prepayId = wxPalyResult.prepayId
                req.packageValue = wxPalyResult.packageValue
                req.nonceStr = wxPalyResult.nonceStr
                req.timeStamp = wxPalyResult.timeStamp
                req.sign = wxPalyResult.sign
                req.extData = "coin"
                api!!.sendReq(req)
            }, {
                hideLoadDialog()
                ToastUtil.show(AppCache.getContext(), "支付失败 " + it.message)
            })
    }

    private fun alipayGoto(type: Int) {
        // The loading dialog is shown before the request, and each outcome below hides it inside a
        // main-thread post.
        showLoadDialog("")
        val time = UserInfoManager.currentTime.toString()
        val userId = UserInfoManager.subUserInfo!!.userId

        val repo = ReposityManager.get().getRepo(HttpReposity::class.java)
        // The order carries the current time and an integer from the hashCode of userId + time, so
        // the same userId and time give the same value.
        repo.getAliPayOrder(type, userId, "", (userId + time).hashCode(), time, "jj_video")
            .subscribe({ baseBean ->
                //// 参数解释： 第一个参数：订单信息 第二个参数：是否显示加载框
                val orderInfo = baseBean.data.trim().replace("a1ipay", "alipay")

                LogUtil.d("alipay_orderInfo--> $orderInfo")
                // 构造PayTask 对象
                val alipay = PayTask(activityContext)
                // 调用支付接口，获取支付结果
                val result = alipay.payV2(orderInfo, true)
                LogUtil.d("alipay_result 1--> $result")
                // If the key is absent, resultStatus is null. Kotlin's String?.equals then returns
                // false, so a missing status falls into the failure branch with the generic
                // message.
                val resultStatus = result["resultStatus"]
                if (resultStatus.equals("9000")) {
                    LogUtil.d("alipay_支付成功")
                    // Dialog and loading-state work is posted to the main thread rather than run
                    // directly in this subscribe callback.
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val dialog = CommonDialog()
                        dialog.setContent("金币充值成功！")
                        dialog.hideCancel()
                        // Both the sure and cancel callbacks refresh user info, so the coin count
                        // updates however the dialog is closed.
                        dialog.show(this, object : CommonDialog.Callback {
                            override fun sure() {
                                viewModel.getUserInfo(
                                    UserInfoManager.subUserInfo?.userId,
                                    true
                                )
                            }

                            override fun cancel() {
                                viewModel.getUserInfo(
                                    UserInfoManager.subUserInfo?.userId,
                                    true
                                )
                            }

                        })
                    })
                } else {
                    LogUtil.e("alipay_支付失败")
                    var errorMsg = "支付失败，请重试！"
                    // Known codes refine the message. For example, "6001" gives 支付已取消, and any
                    // other code that is not "9000" keeps the default retry text.
                    when (resultStatus) {
                        "8000" -> errorMsg = "订单正在处理中，请刷新重试"
                        "5000" -> errorMsg = "重复请求"
                        "6001" -> errorMsg = "支付已取消"
                    }
                    MainThreadHelper.post(Runnable {
                        hideLoadDialog()
                        val dialog = CommonDialog()
                        dialog.hideCancel()
                        dialog.setContent(errorMsg)
                        dialog.show(this, null)
                    })
                }
            }, {
                // Request errors show a toast with the throwable's message instead of a dialog.
                MainThreadHelper.post(Runnable {
                    hideLoadDialog()
                    ToastUtil.show(
                        AppCache.getContext(),
                        "支付失败 " + it.message
                    )
                })

                LogUtil.e("error app pay")
            })
    }

    /**
     * Only messages equal to "coin" are handled. The model is cast to Int, so a "coin" event with
     * another model type throws ClassCastException. A code of 0 refreshes user info from either
     * dialog button, -2 reports cancellation, and any other value reports failure.
     */
    @Subscribe
    fun onEvent(messageEvent: MessageEvent) {
        when (messageEvent.message) {
            "coin" -> {
                val resultCode = messageEvent.model as Int
                val dialog = CommonDialog()
                dialog.hideCancel()
                when (resultCode) {
                    0 -> {
                        //发送成功
                        dialog.setContent("金币充值成功！")
                        dialog.show(this, object : CommonDialog.Callback {
                            override fun sure() {
                                viewModel.getUserInfo(
                                    UserInfoManager.subUserInfo?.userId,
                                    true
                                )
                            }

                            override fun cancel() {
                                viewModel.getUserInfo(
                                    UserInfoManager.subUserInfo?.userId,
                                    true
                                )
                            }

                        })
                    }
                    -2 -> {
                        //发送取消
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

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with registerEventBus in setViewData, so the activity stops receiving events
        // once it is destroyed.
        unregisterEventBus(this)
    }
}
