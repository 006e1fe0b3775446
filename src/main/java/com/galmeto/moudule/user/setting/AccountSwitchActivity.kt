/*
 * Lists the linked accounts from SettingViewModel and lets the user switch to or delete any
 * account that is not current, or add a new one from the footer. Each resume reloads the list, and
 * its observer keeps the footer state in the msg, canBinding and toAuth fields. A switch runs in
 * two stages: the view-model call feeds switchAccountLiveData, which stores loginModel and starts
 * the IM switch. The IM result then arrives in imLoginCallback, which reads that stored
 * loginModel. The callback is registered in initView and removed in onDestroy.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.example.basebean.ConstantCacha
import com.example.basebean.bean.AccountSwitchBean
import com.example.basebean.bean.LoginModel
import com.fenrinor.addiction.AddicationActivity
import com.im.libim.iminterface.IMTIMCallBack
import com.quararen.frame.mvvm.architecture.ReposityManager
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.helper.UserStatusMonitor
import com.galmeto.base.service.config.ConfigReposity
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.LoadingDialog
import com.galmeto.base.widget.SocketIOUtilsNew
import com.galmeto.im.IMManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.AccountAdapter
import com.umeng.analytics.MobclickAgent

/**
 * 账号切换
 */

class AccountSwitchActivity : BaseActivity<SettingViewModel>() {

    /**
     * Receives a footer view in initView; item positions index its data list.
     */
    var adapter = AccountAdapter()
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账号管理")
    }

    override fun observeLiveData() {
        // A null page is ignored, so the fields keep their earlier values, including the default
        // msg, until the first page arrives.
        viewModel.accountLiveData.observe(this) {
            if (it != null) {
                adapter.setNewData(it.list)
                msg = it.msg
                canBinding = it.canBinding
                toAuth = it.toAuth
            }
        }
        // A true result reloads the list so the deleted row disappears; false does nothing.
        viewModel.dellLiveData.observe(this) {
            if (it) {
                viewModel.accountRelationPage()
            }
        }
        // Null means the switch request failed, so only the loading dialog opened by the item
        // click is closed. Otherwise the model is kept for imLoginCallback.success.
        viewModel.switchAccountLiveData.observe(this) {
            if (it != null) {
                loginModel=it
                UserInfoManager.onLogSwitch(it);
                IMManager.getInstance().switchLogin(application)

            } else {
                LoadingDialog.getInstance().cancelLoadingDialog()
            }
        }

    }

    /**
     * Reloads on every resume, so the list refreshes after returning from the login route opened
     * by the footer.
     */
    override fun onResume() {
        super.onResume()
        viewModel.accountRelationPage()
    }


    override fun requestLayoutId() = R.layout.activity_account_switch

    /**
     * A value of 0 blocks adding an account; the footer then shows msg instead of opening login.
     */
    var canBinding = 0
    var loginModel :LoginModel?=null
    /**
     * A value of 1, checked only while canBinding is 0, also opens AddicationActivity.
     */
    var toAuth = 0
    var msg = "正在获取数据，请稍后"
    override fun initView(contentView: View) {
        super.initView(contentView)
        findViewById<RecyclerView>(R.id.rcvAccount).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcvAccount).adapter = adapter

        // Registered with true here and with false in onDestroy, so results only reach this screen
        // while it exists.
        IMManager.getInstance().registTCLoginCallback(imLoginCallback,true)

        val footView =
            LayoutInflater.from(this).inflate(
                R.layout.item_account_foot,
                findViewById<RecyclerView>(R.id.rcvAccount),
                false
            )
        adapter.setFooterView(footView)
        adapter.setOnItemClickListener { adapter, view, position ->
            val item = (adapter!!.data[position] as AccountSwitchBean.ListBean)

            // The current account (is_current == 1) cannot be chosen, and the dialog opens only
            // when checkFastDoubleClick returns true.
            if (item.is_current != 1 && Utility.checkFastDoubleClick()) {
                CommonTipDialog.TipBuild().setContent("确定切换账号？").setPositiveText("确定")
                    .isNeedCancelBtn(true).setListener(object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            // The dialog stays up until switchAccountLiveData posts null or
                            // imLoginCallback reports a result.
                            LoadingDialog.getInstance().showSysLoadingDialog(activityContext,"切换中...")
                            viewModel.switchLogin(item.id)
                        }
                    }).build().show(supportFM)
            }
        }
        adapter.setOnItemLongClickListener(object : BaseQuickAdapter.OnItemLongClickListener {
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ): Boolean {
                // Returns true for every row; the delete dialog is offered only for non-current
                // accounts.
                val item = (adapter!!.data[position] as AccountSwitchBean.ListBean)
                if (item.is_current != 1) {
                    CommonTipDialog.TipBuild().setContent("是否删除账号？").setPositiveText("确定")
                        .isNeedCancelBtn(true).setListener(object : BaseDialogFragment.BaseDialogListener {
                            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                                viewModel.delAccountRelation(item.id)
                            }
                        }).build().show(supportFM)
                }
                return true
            }
        }
        )
        footView.setOnClickListener {
            //不能绑定新账号时提示原因
            if (canBinding == 0) {
                if (toAuth == 1) {//实名认证
                    val intent =
                        Intent(
                            ActivityManager.get().currentActivity(),
                            AddicationActivity::class.java
                        )
                    intent.putExtra("source", 2)
                    startActivity(intent)
                }
                ToastUtil.show(this, msg)
            } else {
                // Opens the login route with type 1 and an empty tip.
                val postcard =
                    ARouter.getInstance().build("/login/login").withString("tip", "")
                        .withInt("type", 1)
                PRouter.openUrl(
                    ActivityManager.get().currentActivity(),
                    postcard
                )
            }
        }
    }

    /**
     * IM 切换登录结果回调
     */
    private val imLoginCallback: IMTIMCallBack = object : IMTIMCallBack {
        // Logout errors are only printed. The stored loginModel is dispatched if it is set, then
        // analytics and the socket are closed. Finally user info and the account list are fetched
        // again, and the loading dialog is dismissed.
        override fun success() {
            ReposityManager.get().getRepo(ConfigReposity::class.java).logout(1).subscribe({ }, { it.printStackTrace() })
            loginModel?.let { UserStatusMonitor.disPatchSwitch(it) }
            MobclickAgent.onProfileSignOff()
            SocketIOUtilsNew.getInstance().closeSocket()
            viewModel.getUserInfo()
            viewModel.accountRelationPage()
            LoadingDialog.getInstance().cancelLoadingDialog()
            ToastUtil.show(this@AccountSwitchActivity, "切换成功")
        }

        // On failure, the listed ConstantCacha fields are reset, the login route is opened, and
        // the logout is reported with 1.
        override fun onError(errorCode: Int, errorMsg: String) {
            LoadingDialog.getInstance().cancelLoadingDialog()
            ToastUtil.show(AppCache.getContext(), "切换失败+\n$errorMsg")
            ConstantCacha.newPersonClaimPhase = 0
            ConstantCacha.watchLiveCountTime = -1
            ConstantCacha.watchLiveTouchXuanXiu = false
            ConstantCacha.newPersonIsFirstInRoom = 1
            PRouter.openUrl(
                this@AccountSwitchActivity, "/login/login"
            )
            EnvironmentConfig.onLogout(1)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView, so the callback does not outlive this activity.
        IMManager.getInstance().registTCLoginCallback(imLoginCallback,false)
    }
}
