/*
 * Shows the account and security screen. Each row opens another page through a router or an
 * Intent, and the status texts are read from UserInfoManager. onResume reruns initState and
 * update, so the phone, WeChat, identity and city texts are refreshed each time the screen returns
 * to the foreground, for example after coming back from a page opened here. A bindWxLiveData
 * emission shows a success toast and reruns initState.
 */
package com.galmeto.moudule.user.setting

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.constants.AuthType
import com.galmeto.base.ext.phoneFormat
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.selectcity.SelectCityActivity

/**
 * 账号与安全
 */
class AccountSafeActivity : BaseActivity<SettingViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_account_safe
    }

    override fun observeLiveData() {
        // The emitted value is not read. Any emission counts as success, and the bind texts are
        // reloaded from UserInfoManager.
        viewModel.bindWxLiveData.observe(this) {
            val toast: Toast = Toast.makeText(this@AccountSafeActivity,R.string.bind_weixin_success,Toast.LENGTH_SHORT);
            toast.show()
            initState();
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("账号与安全")
        findViewById<FrameLayout>(R.id.flModifyPwd).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/modifyPwdByPhone")
        }

        findViewById<FrameLayout>(R.id.flBindPhone).setOnClickListener {
            val cellphone = UserInfoManager.getUserInfo()?.cellphone
            // A number counts as bound only when it has at least 11 characters, and when it is
            // bound the click does nothing. initState uses the same rule for the status text.
            if (cellphone == null || cellphone.length < 11) {
                PRouter.openUrl(
                    this@AccountSafeActivity,
                    "/userCenter/bindPhoneNew"
                )
            }
        }

        findViewById<FrameLayout>(R.id.flCityEdit).setOnClickListener {
            val goIndex = Intent(this@AccountSafeActivity, SelectCityActivity::class.java)
            startActivity(goIndex)
        }

        findViewById<FrameLayout>(R.id.flBindWeChat).setOnClickListener {
        }

        findViewById<FrameLayout>(R.id.flIdentity).setOnClickListener {
            val build = ARouter.getInstance().build("/userCenter/identityAuth");
            // An approved user is sent the OK text, and every other status the NotPass text.
            if(UserInfoManager.getUserInfo()?.authStatus == AuthType.OK.type){
                build.withString("authStatus",AuthType.OK.value)
            }else {
                build.withString("authStatus",AuthType.NotPass.value)
            }
            PRouter.openUrl(this, build)
        }

        //账号切换
        findViewById<FrameLayout>(R.id.flAccount).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/AccountSwitchActivity")
        }
        viewModel.bindHost(this)
    }

    /**
     * Both texts are set again on each call from the current cached user. A missing user reads as
     * unbound for both.
     */
    private fun initState(){
        if(UserInfoManager.getUserInfo()?.isUidBindWeiXin == true){
            findViewById<TextView>(R.id.wxBindStatus).text= getString(R.string.has_bind);
        }else {
            findViewById<TextView>(R.id.wxBindStatus).text = getString(R.string.unbind);
        }
        val phoneStr = UserInfoManager.getUserInfo()?.cellphone
        if(phoneStr == null || phoneStr.length < 11){
            findViewById<TextView>(R.id.phoneBindStatus).text= getString(R.string.unbind);
        }else {
            // Only numbers of 11 or more characters reach phoneFormat.
            findViewById<TextView>(R.id.phoneBindStatus).text = phoneStr.phoneFormat();
        }
    }
    fun update() {
        val user = UserInfoManager.getUserInfo();
        val authStatus: String? = user?.authStatus;
        // Maps the stored status type to its display text. A status matching none of the four
        // types leaves the text the view already had.
        if (authStatus == AuthType.OK.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.OK.value;
        } else if (authStatus == AuthType.NotPass.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotPass.value;
        } else if (authStatus == AuthType.Auditing.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.Auditing.value;
        } else if (authStatus == AuthType.NotSubmit.type) {
            findViewById<TextView>(R.id.tvIdentityStatus).text = AuthType.NotSubmit.value;
        }
        if (user?.authStatus == AuthType.OK.type) {
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivIdentityBack).visibility = View.VISIBLE
        }
        //用户地址
        setCityAddress()
    }
    /**
     * Runs on first display and on each return to the foreground, so bind status, identity status
     * and city are reloaded after a page opened from here changes them.
     */
    override fun onResume() {
        super.onResume()
        //绑定状态
        initState();
        update()

    }

    fun setCityAddress() {
        val uerInfo = UserInfoManager.getUserInfo()
        if (null !== uerInfo) {
            // TextUtils.isEmpty is true for both null and empty strings, so either case shows the
            // fixed fallback text. With no user at all, the city text is left as it was.
            val address = if (!TextUtils.isEmpty(uerInfo.address)) {
                uerInfo.address
            } else {
                "火星"
            }
            findViewById<TextView>(R.id.tvSelectCity).text = address
        }
    }
}
