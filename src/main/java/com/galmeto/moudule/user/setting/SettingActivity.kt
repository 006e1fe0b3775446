/*
 * Builds the settings screen: it shows the version, the cache size and the WeChat and phone bind
 * status, and each row either opens a PRouter route or starts a page directly. The version check
 * runs in two steps: tapping flCheckVersion calls viewModel.getConfig(), and the result arrives
 * later through hostConfigLiveData, observed in observeLiveData. onResume fills in the cache size
 * and bind labels each time the screen comes back, so changes made on other pages show up here.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.WebTransportModel
import com.tortenex.woodpeckerlib.WoodpeckerManager
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.BaseApplication
import com.galmeto.base.CommonViewModel
import com.galmeto.base.config.Constant
import com.galmeto.base.constants.AuthType
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.WebUrlConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.bzupdate.UpdateHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.utils.CacheUtils

import web.WebActivity

class SettingActivity : BaseActivity<CommonViewModel>() {

    override fun observeLiveData() {
        // The observer is tied to this activity's lifecycle. The config is stored in
        // UserInfoManager before UpdateHelper.startCheck runs, and a false result shows the
        // already-latest toast.
        viewModel.hostConfigLiveData.observe(this) { bean ->
            UserInfoManager.updateConfig(bean)
            /*********************************检测APP更新 */
            val res = UpdateHelper.startCheck(this)
            if (!res) {
                ToastUtil.show(AppCache.getContext(), "当前已是最新版本！")
            }

        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting
    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("设置")

        // The version name is read and shown the same way as on the About page, with "Ver" put in
        // front.
        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tvVersionNum).text = "Ver$versionName"
        LogUtil.d("setViewDatasetViewData")
        findViewById<FrameLayout>(R.id.flFeelBack).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/feedBack")
        }
        findViewById<FrameLayout>(R.id.flCheckVersion).setOnClickListener {
            viewModel.getConfig()
        }
        findViewById<FrameLayout>(R.id.flClearData).setOnClickListener {
            // After clearing, the label is set straight to "0KB" and the size is not measured
            // again. onResume recomputes it with getCacheSizeFormat.
            CacheUtils().clearCache()
            findViewById<TextView>(R.id.tvCacheSize).text = "0KB"
        }
        // The family row is visible only when authStatus equals AuthType.OK.type. Null user info
        // makes the left side null, so the row is hidden. The click listener is attached whether
        // or not the row is visible.
        if (UserInfoManager.getUserInfo()?.authStatus == AuthType.OK.type) {
            findViewById<FrameLayout>(R.id.flFamily).visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.flFamily).visibility = View.GONE
        }
        findViewById<FrameLayout>(R.id.flFamily).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/MyFamily")
        }

        // The login route is opened first, and then EnvironmentConfig.onLogout(1) is called.
        findViewById<TextView>(R.id.llLoginOut).setOnClickListener {
            PRouter.openUrl(this, "/login/login")
            EnvironmentConfig.onLogout(1)
        }

        findViewById<FrameLayout>(R.id.fmDeleteAccount).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/deleteAccount")
        }

        findViewById<FrameLayout>(R.id.flBackList).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/BlackListActivity")
        }
        // This second account-removal row opens the WebUrlConfig.logout page in WebActivity.
        // fmDeleteAccount instead opens the deleteAccount route.
        findViewById<FrameLayout>(R.id.fmDelete).setOnClickListener {
            val webTransportModel = WebTransportModel()
            webTransportModel.url = WebUrlConfig.logout
            webTransportModel.title = "账号注销"
            WebActivity.start(this, webTransportModel)
        }

        findViewById<FrameLayout>(R.id.fmNetTest).setOnClickListener {
            // The host URL, user id and app id are passed as strings. A string template turns a
            // null id into the text "null".
            WoodpeckerManager.startCheck(
                this,
                EnvironmentConfig.HOST_URL,
                "${UserInfoManager.getUserId()}",
                "${BaseApplication.appId}",
            )
        }

        findViewById<FrameLayout>(R.id.fmAboutMe).setOnClickListener {
            PRouter.openUrl(this, "/userCenter/aboutMe")
        }

        findViewById<FrameLayout>(R.id.teenMode).setOnClickListener {
            PRouter.openUrl(this, "/Youth/YouthStartActivity")
        }

        findViewById<FrameLayout>(R.id.flBlack).setOnClickListener {
            PRouter.openUrl(this, "/main/BlackSubActivity")
        }

        findViewById<FrameLayout>(R.id.flProvice).setOnClickListener {
            startActivity(Intent(this, PermissonSettingActivity::class.java))
        }


        // This row uses the same feedback route as flFeelBack, but builds it as an ARouter
        // postcard carrying typeOfFunction = 1.
        findViewById<FrameLayout>(R.id.fmReportMe).setOnClickListener {
            PRouter.openUrl(
                this, ARouter.getInstance().build("/userCenter/feedBack")
                    .withInt("typeOfFunction", 1)
            )
        }

        findViewById<FrameLayout>(R.id.fmPsd).setOnClickListener {
            PRouter.openUrl(this, "/main/PasswordActivity")
        }


        findViewById<FrameLayout>(R.id.flShare).setOnClickListener {
            // share_url is null when no config has been stored yet. The confirmation dialog is
            // shown either way.
            Utility.copy(UserInfoManager.getConfig()?.share_url, this)
            val dialog = CommonTipDialog.newInstance("提示", "链接已复制到剪切板，快去分享给好友吧", false, "确定")
            dialog.show(supportFragmentManager)
        }

        // The admin row is shown and given a listener only when the sub-user id equals
        // Constant.ADMIN. In every other case the row keeps its layout visibility and has no click
        // handling.
        if (UserInfoManager.getSubUserInfo()?.getUserId() == Constant.ADMIN) {
            findViewById<FrameLayout>(R.id.flAdmin).visibility = View.VISIBLE
            findViewById<FrameLayout>(R.id.flAdmin).setOnClickListener {
                PRouter.openUrl(this, "/main/MangerActivity")
            }
        }

        findViewById<FrameLayout>(R.id.flBindWeChat).setOnClickListener {
            // A missing sub-user, a null id or an empty id counts as unbound.
            val wxOpenId = UserInfoManager.getSubUserInfo()?.wx_openId
            if (!wxOpenId.isNullOrEmpty()) {
                ToastUtil.show(this, "您已绑定了微信，如需更换绑定请联系客服")
            }
        }

        findViewById<FrameLayout>(R.id.flBindPhone).setOnClickListener {
            // A missing sub-user, a null number or an empty one counts as unbound and opens the
            // bind page.
            val wxOpenId = UserInfoManager.getSubUserInfo()?.phone_num
            if (!wxOpenId.isNullOrEmpty()) {
                ToastUtil.show(this, "手机号已绑定，如需更换绑定请联系客服")
            } else {
                PRouter.openUrl(this, "/userCenter/bindPhoneNew")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Recomputing here makes the label reflect a clear, or any cache change made on other
        // pages, when the screen resumes.
        findViewById<TextView>(R.id.tvCacheSize).text = CacheUtils().getCacheSizeFormat()

        // Runs on every resume. A missing sub-user, a null id or an empty string counts as
        // unbound.
        val wxOpenId = UserInfoManager.getSubUserInfo()?.wx_openId
        if (!wxOpenId.isNullOrEmpty()) {
            findViewById<TextView>(R.id.wxBindStatus).text = "已绑定"
        } else {
            findViewById<TextView>(R.id.wxBindStatus).text = "未绑定"
        }

        // The phone status follows the same rule as WeChat: a missing sub-user, a null number or
        // an empty one is shown as unbound.
        val phoneNum = UserInfoManager.getSubUserInfo()?.phone_num
        if (!phoneNum.isNullOrEmpty()) {
            findViewById<TextView>(R.id.phoneBindStatus).text = "已绑定"
        } else {
            findViewById<TextView>(R.id.phoneBindStatus).text = "未绑定"
        }
    }


}
