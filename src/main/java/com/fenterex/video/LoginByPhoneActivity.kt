/*
 * Logs in with an account ID and password. The click handler checks both fields locally before
 * calling accountLogin on the shared CommonViewModel type. loginLiveData applies the same gates as
 * the code login, except that a null result is reported as a wrong account or password. On success
 * the credentials and user info are stored and MainActivity opens.
 */
package com.fenterex.video

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.SP_CONFIG
import com.fenterex.video.dailog.CommonTipDialog
import com.fenterex.video.util.ActivityManger
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.ToastUtil
import com.galmeto.base.helper.UserInfoManager

 class LoginByPhoneActivity:BaseActivity() {
     val viewModel: CommonViewModel by lazy {
         ViewModelProvider(this).get(CommonViewModel::class.java)
     }

    override fun observeLiveData() {
        // The observer hides the dialog opened by the login click, then rejects in order: null,
        // deleted account (deleteAccount == 1), banned account (account_state == 1).
        viewModel.loginLiveData.observe(this){
            hideLoadDialog2()
            if(it==null){
                ToastUtil.show(AppCache.getContext(),"账号或密码错误")
                return@observe
            }
            if(it.deleteAccount==1) {
                ToastUtil.show(AppCache.getContext(), "账号已注销")
                return@observe
            }
            if(it.account_state==1) {
                CommonTipDialog.newInstance("提示","您的账号已被封禁，详情可联系客服！",false,"确定")
                    .show(supportFragmentManager)
                return@observe
            }
            // Saves the account and psword returned by the server, not the typed values, so later
            // reads get the server's copy.
            SpUtil.saveString(this, SP_CONFIG.LOGIN_ACCOUNT,it.userId)
            SpUtil.saveString(this, SP_CONFIG.LOGIN_PASSWORD,it.psword)
            UserInfoManager.updateUserInfo(it)
            ActivityManger.finishAll()
            gotoMain()
            finish()
        }
    }

    private fun gotoMain() {
        var intent=Intent(this, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // Same edge-to-edge setup as the code login: stable fullscreen layout flags plus a
        // transparent status bar.
        var decorView=this@LoginByPhoneActivity.window.decorView
        var option=(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        decorView.setSystemUiVisibility(option);
        this@LoginByPhoneActivity.window.setStatusBarColor(Color.TRANSPARENT);
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tvForget).setOnClickListener {
        }

        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
        // Checks run in order: either field empty, password under 6 or over 20 characters, then
        // account under 6 characters. For example, a 5-character password is rejected and a
        // 20-character one passes.
        findViewById<Button>(R.id.tvLogin).setOnClickListener {
            var accountId =findViewById<EditText>(R.id.etAccount).text.toString()
            var password=findViewById<EditText>(R.id.etPsd).text.toString()
            if (TextUtils.isEmpty(accountId)|| TextUtils.isEmpty(password)){
                ToastUtil.show(AppCache.getContext(),"请输入您的账号和密码")
                return@setOnClickListener
            }
            if(password.length<6){
                ToastUtil.show(AppCache.getContext(),"密码需大于6位")
                return@setOnClickListener
            }
            if(password.length>20){
                ToastUtil.show(AppCache.getContext(),"密码需小于20位")
                return@setOnClickListener
            }
            if(accountId.length<6){
                ToastUtil.show(AppCache.getContext(),"请输入正确的账号")
                return@setOnClickListener
            }
            // The observer above hides this dialog once a result arrives.
            showLoadDialog2("正在登录...")
            viewModel.accountLogin(accountId,password)
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.login_phone_activity
    }

}
