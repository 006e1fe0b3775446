/*
 * The private one-to-one chat screen, built on BaseChatActivity and driven by LiveData from
 * PrivateChatViewModel. observeLiveData reacts to the peer's profile by setting the title, caching
 * the profile, adding a WeChat card and showing a notice for closed accounts, and it also reacts
 * to WeChat unlock results. setViewData wires up the back, report and gift controls and the tip
 * banner that can be dismissed. A UserHomeBean event either shows the peer's WeChat id or offers
 * an unlock, and an unlock result of 0 calls requestUserInfo again.
 */
package com.galmeto.module.chat

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.UserHomeBean
import com.example.basebean.msg.custom.WeixinMessage
import com.im.libim.IMManagerUser
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.dialog.BlackDialog
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.UnlockWeChatDialog
import com.galmeto.base.dialog.UnlockWeChatVipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment.BaseDialogListener
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment.SimpleDialogListener
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.module.chat.dialog.WxDialog
import org.greenrobot.eventbus.Subscribe
import java.lang.ref.SoftReference

class PrivateChatActivity : BaseChatActivity<PrivateChatViewModel>() {

    override fun observeLiveData() {
        super.observeLiveData()
        // Result codes from viewModel.unlockWeixin: 0 reloads the peer profile, 102 opens the coin
        // recharge page, and any other value only hides the loading dialog. The loading dialog is
        // hidden first because both unlock dialogs show it before they call unlockWeixin.
        viewModel.unlockWxLiveData.observe(this, Observer {
            hideLoadDialog()
            when (it) {
                0 -> {
                    viewModel.requestUserInfo()
                }
                102 -> {
                    PRouter.openUrl(this, "/userCenter/CoinChargeActivity")
                }
            }
        })
        viewModel.userInfoChatLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.tvTitle).text = it.nickName
            // The profile goes into the IM user cache behind a SoftReference, so the cached entry
            // can be cleared when memory runs low.
            IMManagerUser.putUserCacha(it.userId, SoftReference(it))
            // Runs on every profile emission, including the reload after a successful unlock. It
            // adds a WeChat card only when the peer has a non-empty we_chat_id and the server
            // config weixin_show equals 1.
            if(!TextUtils.isEmpty(it.we_chat_id) && UserInfoManager.getConfigBean().getWeixin_show()==1){
                val bean=WeixinMessage(it)
                bean.buildTimMsg()
                // The card is marked as sent by the peer, not by the current user, so it shows on
                // the peer's side of the conversation.
                bean.baseIMMessageBean.selfSend=false
                bean.baseIMMessageBean.senderId=it.userId
                viewModel.newMessageCome(bean )
            }
            if (it.isDelete || it.isBanned) {
                // If the account is both deleted and banned, the banned text is assigned second
                // and wins.
                var content = ""
                if (it.isDelete) content = "该账号已注销！"
                if (it.isBanned) content = "该账号违规，已被封禁！"
                // The dialog is created with false as its third argument, and its only positive
                // action closes the chat screen.
                CommonTipDialog.newInstance("提示", content, false, "确定")
                    .setDefaultListener(object : SimpleDialogListener() {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            finish()
                        }
                    }).show(supportFragmentManager)
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        super.setViewData(savedInstanceState)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // The report button is hidden only when peer is exactly the literal "123456".
        if (viewModel.peer.equals("123456")) findViewById<ImageView>(R.id.ivReport).visibility =
            View.GONE
        // The conv_peer extra must be present: the !! throws if the intent lacks it.
        var accountId=intent.getStringExtra("conv_peer")!!
        initGift(accountId)
        findViewById<ImageView>(R.id.ivReport).setOnClickListener {
            var dialog =
                BlackDialog(viewModel.userInfoPeer.userId!!)
            dialog.setDefaultListener(object : SimpleDialogListener() {
                override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    // The report page opens from whichever activity is current, with the peer id
                    // and the source label "私聊".
                    PRouter.openUrl(
                        ActivityManager.get().currentActivity(),
                        ARouter.getInstance().build("/main/ReportActivity")
                            .withString("peerUid", viewModel.userInfoPeer.userId!!)
                            .withString("from", "私聊")
                    )
                }
            }).show(supportFM)
        }
        // The tip defaults to visible and stays that way until ivCloseTip saves false under
        // showChatTip in the "config" store.
        if (SpUtil.get("config").readBoolean("showChatTip", true)) {
            findViewById<LinearLayout>(R.id.rlTip).visibility = View.VISIBLE
        }
        findViewById<ImageView>(R.id.ivCloseTip).setOnClickListener {
            SpUtil.get("config")
                .saveData("showChatTip", false)
            findViewById<LinearLayout>(R.id.rlTip).visibility = View.GONE
        }
    }
    /**
     * The chat input offers exactly two actions, picture and camera, in that order.
     */
    override fun inputOperateOptions(): MutableList<OperateAction> {
        var actions=mutableListOf<OperateAction>()
        actions.add(OperateActionFactory.picAction)
        actions.add(OperateActionFactory.camareAction)
        return actions

    }
    @Subscribe
    fun onEvent(userInfoSubBean: UserHomeBean) {
        LogUtil.d("点击了我的微信")
        if (viewModel.userInfoPeer.isUnlock_wx) {
            val wxDialog = WxDialog()
            wxDialog.setWx(userInfoSubBean.we_chat_id)
            wxDialog.show(supportFragmentManager)

        } else {
            // VIP users get a dialog whose positive button unlocks directly, using the current
            // user's id and the peer's id.
            if (UserInfoManager.isVip() == true) {
                UnlockWeChatVipDialog.newInstance(
                    coin = viewModel.userInfoPeer.wxPrice,
                    coinVip = viewModel.userInfoPeer.wxPriceVip
                ).setDefaultListener(object : BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        showLoadDialog("解锁中...")
                        viewModel.unlockWeixin(
                            UserInfoManager.getSubUserInfo()!!.userId,
                            viewModel.userInfoPeer.userId
                        )
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {

                    }

                    override fun onDismiss(dialog: DialogFragment, any: Any) {

                    }
                }).show(supportFM)
            } else {
                // Non-VIP users get the opposite button mapping: positive opens the VIP page,
                // negative pays to unlock and then dismisses the dialog.
                val unlockDialog = UnlockWeChatDialog.newInstance(
                    coin = viewModel.userInfoPeer.wxPrice,
                    coinVip = viewModel.userInfoPeer.wxPriceVip
                ).setDefaultListener(object : BaseDialogListener {
                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                        PRouter.openUrl(this@PrivateChatActivity, "/main/VipActivity")
                    }

                    override fun onDialogNegativeClick(
                        dialog: DialogFragment,
                        any: Any

                    ) {
                        showLoadDialog("解锁中...")
                        viewModel.unlockWeixin(
                            UserInfoManager.getSubUserInfo()!!.userId,
                            viewModel.userInfoPeer.userId
                        )
                        dialog.dismiss()
                    }

                    override fun onDismiss(dialog: DialogFragment, any: Any) {

                    }
                })
                unlockDialog.show(supportFM)
            }
        }
    }
    override fun onOperateItemClick(item: OperateAction): Boolean {
        if (super.onOperateItemClick(item)) {
            return true
        }

        return false
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    override fun isSupportDark(): Boolean {
        return true
    }
}
