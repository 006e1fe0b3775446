/*
 * Presents the entry login screen. It offers a guest login that runs through the shared view
 * model, a button that opens the verification-code login screen, and links to the two policy
 * pages. Both login paths are gated by an agreement checkbox whose state is kept in preferences.
 * setViewData wires up the views after ARouter injects the optional tip extra. observeLiveData
 * turns the guest login result into a toast, a ban dialog, or saved credentials followed by
 * navigation onward.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.tortenex.deviceunique.OAIDHelper
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.helper.UserInfoManager

import web.WebSubActivity

class LoginActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {
    var fromWx = false

    /**
     * 登录结果
     */
    override fun observeLiveData() {
        // Receives the guest login result, and the loading dialog opened by the guest click is
        // hidden first on every outcome, including null. A deleted account (deleteAccount 1) only
        // shows a toast, and a banned one (account_state 1) shows a non-cancellable dialog. Any
        // other user has its id and password stored under the login preferences and becomes the
        // current user before this screen leaves.
        viewModel.loginLiveData.observe(this, {
            hideLoadDialog2()
            if (it == null) {
                LogUtil.e("登录异常！")
            } else {
                when (it.deleteAccount) {
                    1 -> {
                        ToastUtil.show(AppCache.getContext(), "账号已注销")
                    }
                    else -> {
                        when (it.account_state) {
                            1 -> {
                                val commonTipDialog = CommonTipDialog.newInstance(
                                    "提示", "您的账号已被封禁，详情可联系客服！", false, "确定"
                                )
                                commonTipDialog.show(supportFragmentManager)
                            }
                            else -> {
                                SpUtil.get("login").saveData("account", it.userId)
                                SpUtil.get("login").saveData("password", it.psword)
                                UserInfoManager.updateUserInfo(it)
                                finish()
                                gotoMain()
                            }
                        }
                    }
                }

            }

        })
    }

    // Filled in by LoginActivity$$ARouter$$Autowired from the "tip" extra
    @JvmField
    var tip: String = ""

    /**
     * Picks the next screen from UserInfoManager.isDataOk: incomplete profile data goes to the
     * add-data route, otherwise to the main route, so user info must already be updated before
     * this runs.
     */
    private fun gotoMain() {
        if (!UserInfoManager.isDataOk()) {
            PRouter.openUrl(this, "/main/AddDataActivity")
        } else {
            PRouter.openUrl(this, "/main/main")
        }
        finish()
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // 延伸布局至状态栏
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }


    override fun requestLayoutId(): Int {
        return R.layout.login_activity
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        // Injection must come before the tip check below, since tip stays empty unless the
        // launching intent carried the extra.
        ARouter.getInstance().inject(this)
        findViewById<TextView>(R.id.tvUserPrivate).setOnClickListener(this)
        findViewById<TextView>(R.id.tvUserAgreement).setOnClickListener(this)
        if (!TextUtils.isEmpty(tip)) {
            CommonTipDialog.TipBuild()
                .setTittle("")
                .setContent(tip)
                .isNeedCancelBtn(false)
                .build()
                .show(supportFM)
        }
        findViewById<LinearLayout>(R.id.ivLoginTourist).setOnClickListener {
            fromWx = false
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                showLoadDialog2("正在登录...")
                // A UUID saved in config preferences wins, and OAIDHelper's value is only the
                // default, though as an argument it is still computed on every click.
                val uuid = SpUtil.get(SPConstant.Config.spName).readString(
                    SPConstant.Config.UUID,
                    OAIDHelper.getUUID(AppCache.getContext(), getString(R.string.app_name))
                );
                viewModel.touristLogin(uuid)
            } else {
                ToastUtil.show(
                    AppCache.getContext(), "请先同意下方的《用户协议》和《隐私政策》"
                )
            }
        }
        findViewById<TextView>(R.id.ivLogin).setOnClickListener {
            fromWx = false
            if (findViewById<CheckBox>(R.id.cbAgree).isChecked) {
                // Code login runs in its own screen, which closes this one itself after a
                // successful login.
                PRouter.openUrl(this, "/login/LOGIN_BY_CODE")
            } else {
                ToastUtil.show(
                    AppCache.getContext(), "请先同意下方的《用户协议》和《隐私政策》"
                )
            }
        }
        // The listener is attached before the saved state is restored, so restoring a saved true
        // re-saves true. With nothing saved the box stays unchecked, and both login buttons only
        // show the agreement toast.
        findViewById<CheckBox>(R.id.cbAgree).setOnCheckedChangeListener { buttonView, isChecked ->
            SpUtil.get("protocolConfig").saveData("isAgreeProtocol", isChecked)
        }
        findViewById<CheckBox>(R.id.cbAgree).isChecked =
            SpUtil.get("protocolConfig").readBoolean("isAgreeProtocol", false)
    }

    override fun onPause() {
        super.onPause()
    }


    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Matches the clicked view against the same instances found by id, then opens the privacy
     * policy or user agreement page in the in-app web screen.
     */
    override fun onClick(v: View?) {
        when (v) {
            findViewById<TextView>(R.id.tvUserPrivate) -> {
                WebSubActivity.start(
                    this, "http://docs.example/private.html", "隐私政策"
                )
            }
            findViewById<TextView>(R.id.tvUserAgreement) -> {
                WebSubActivity.start(
                    this, "https://www.docs.example/register_yu.html", "用户协议"
                )
            }

        }
    }

}
