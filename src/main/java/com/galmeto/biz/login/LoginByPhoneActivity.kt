/*
 * Runs phone-account login. The login button checks the typed account and password, shows a
 * loading dialog and calls viewModel.accountLogin. The observer on viewModel.loginLiveData turns
 * the reply into an outcome: a null, deleted or banned reply stays on this screen with a message,
 * and any other reply saves the credentials, closes the login screens and routes onward.
 * showLoadDialog2 and hideLoadDialog2 form a pair, so every reply closes the loading dialog.
 */
package com.galmeto.biz.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.helper.UserInfoManager

class LoginByPhoneActivity : BaseActivity<CommonViewModel>() {
    override fun observeLiveData() {
        // Checks run in a fixed order: null, then deleteAccount, then account_state. A reply that
        // is both deleted and banned therefore shows only the deleted-account toast.
        viewModel.loginLiveData.observe(this, Observer {
            hideLoadDialog2()
            if (it == null) {
                ToastUtil.show(AppCache.getContext(), "账号或密码错误")
            } else if (it.deleteAccount == 1) {
                ToastUtil.show(AppCache.getContext(), "账号已注销")
            } else if (it.account_state == 1) {
                val dialog = CommonTipDialog.newInstance("提示", "您的账号已被封禁，详情可联系客服！", false, "确定")
                dialog.show(supportFragmentManager)
            } else {
                //不是该账号被注销
                SpUtil.get("login").saveData("account", it.userId)
                SpUtil.get("login").saveData("password", it.psword)
                UserInfoManager.updateUserInfo(it)
                // Both lookups use ?., so a login screen that is not open is skipped. Finishing
                // them means back navigation after a successful login does not land on a login
                // screen.
                ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                ActivityManager.getActivity(LoginByCodeActivity::class.java)?.finish()
                // The route is chosen only after updateUserInfo(it), so isDataOk runs once this
                // reply is stored. finish() then removes this screen too.
                if (!UserInfoManager.isDataOk())
                    PRouter.openUrl(this, "/main/AddDataActivity")
                else
                    PRouter.openUrl(this, "/main/main")
                finish()
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.login_phone_activity
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        val content = window.decorView
        // The two flags are distinct bits, so xor sets both, as or would. Together with the
        // transparent status bar, the layout draws underneath the status bar.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE xor View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        content.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvForget).setOnClickListener {
            startActivity(Intent(this@LoginByPhoneActivity, ForgetPsdActivity::class.java))
        }
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        findViewById<Button>(R.id.tvLogin).setOnClickListener {
            val account = findViewById<EditText>(R.id.etAccount).text.toString()
            val psd = findViewById<EditText>(R.id.etPsd).text.toString()
            // Validation stops at the first rule that fails: both fields non-empty, password 6 to
            // 20 characters inclusive, account at least 6 characters. For example, a 5-character
            // password fails the first length check, a 21-character one fails the second, and
            // "123456" passes both.
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(psd)) {
                ToastUtil.show(AppCache.getContext(), "请输入您的账号和密码")
                return@setOnClickListener
            }
            if (psd.length < 6) {
                ToastUtil.show(AppCache.getContext(), "密码需大于6位")
                return@setOnClickListener
            }
            if (psd.length > 20) {
                ToastUtil.show(AppCache.getContext(), "密码需小于20位")
                return@setOnClickListener
            }
            if (account.length < 6) {
                ToastUtil.show(AppCache.getContext(), "请输入正确的账号")
                return@setOnClickListener
            }
            showLoadDialog2("正在登录...")
            viewModel.accountLogin(account, psd)
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }


}
