/*
 * Runs the launch flow: it makes the status bar transparent and asks for protocol consent once.
 * After consent it starts the SDKs and requests the host config. Each config emission starts the
 * ad SDKs and plays up to two splash ads before logging in. Login uses the stored account, or a
 * tourist login when none is stored. A successful login stores credentials and starts the
 * short-drama SDKs, then opens the main or teenager screen. The SharedPreferences keys
 * isReadProtocol, LOGIN_ACCOUNT, LOGIN_PASSWORD and Teenager_Mode carry state between launches and
 * between these steps.
 */
package com.fenterex.video

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.facebook.drawee.backends.pipeline.Fresco
import com.fenterex.video.AppState.AppStatusManager
import com.fenterex.video.activity.TeenagerActivity
import com.fenterex.video.adHelper.SplashHelper
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.EnvironmentConfig
import com.fenterex.video.base.SP_CONFIG
import com.fenterex.video.shortCSJ.utils.DJXHolder
import com.fenterex.video.shortCSJ.video.utils.DPHolder
import com.fenterex.video.util.ChannelUtil
import com.fenterex.video.util.DialogUtil
import com.fenterex.video.util.LogUtil
import com.fenterex.video.util.MainThreadHelper
import com.fenterex.video.util.SpUtil
import com.galmeto.base.helper.UserInfoManager
import com.qq.e.comm.managers.GDTAdSdk
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.commonsdk.UMConfigure

class SplashActivity : BaseActivity() {

    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    override fun requestLayoutId(): Int = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.d("appkill set_STATUS_NORMAL")
        // Status 1 is recorded before super.onCreate, so it is already set when the base
        // activity's creation code runs.
        AppStatusManager.getInstance().setAppStatus(1)
        super.onCreate(savedInstanceState)
    }

    override fun initView(contentView: View?) {
        //状态栏全透明
        val decorView = window.decorView
        // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets the layout draw under the status bar, and the
        // transparent color below lets the splash show through.
        val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // The flag defaults to false, so the first launch always shows the dialog; every accepting
        // path saves true before initSdk, so later launches go straight to initSdk.
        if (SpUtil.readBoolean(this,"isReadProtocol",false)) {
            initSdk()
        }else {
            showProtocolDialog(object :DialogUtil.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: Dialog, any: String) {
                    SpUtil.saveBoolean(this@SplashActivity, "isReadProtocol", true)
                    initSdk()
                }

                override fun onDialogNegativeClick(dialog: Dialog, any: String) {
                    // Declining the first dialog shows a second prompt; accepting there behaves
                    // like accepting the first, declining again ends the process.
                    DialogUtil.protocolAgainTipDialog(this@SplashActivity,object :DialogUtil.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: Dialog?, msg: String?) {
                            SpUtil.saveBoolean(this@SplashActivity, "isReadProtocol", true)
                            initSdk()
                        }

                        override fun onDialogNegativeClick(dialog: Dialog?, msg: String?) {
                            System.exit(0)
                        }
                    })
                }

            })
        }
    }

    override fun observeLiveData() {
        // Each config emission updates UserInfoManager and then starts the ad SDKs; only TTAdSdk
        // success leads to splash ads, either outcome ends in autoLogin.
        viewModel.hostConfigLiveData.observe(this,{
            UserInfoManager.updateConfig(it)
            initAd(object :TTAdSdk.Callback {
                override fun success() {
                    MainThreadHelper.removeCallbacksAndMessages()
                    splashHelper = SplashHelper(this@SplashActivity)
                    splashHelper2 = SplashHelper(this@SplashActivity)

                    splashHelper2.callback = { autoLogin() }
                    // When UserInfoManager.isAudio() is true, login follows the first ad;
                    // otherwise the second ad is loaded into the same container and its callback
                    // logs in, so login waits for both ads.
                    splashHelper.callback={
                        if (UserInfoManager.isAudio()) {
                            autoLogin()
                        }else {
                            splashHelper2.loadSplashAd(findViewById<FrameLayout>(R.id.flSplashAdContainer), EnvironmentConfig.TT_AD_SPLASH2)
                        }
                    }
                    // Both callbacks are assigned before this load starts, so they are in place
                    // before any ad event can fire.
                    splashHelper.loadSplashAd(findViewById<FrameLayout>(R.id.flSplashAdContainer), EnvironmentConfig.TT_AD_SPLASH1)
                }

                override fun fail(code: Int, msg: String?) {
                    MainThreadHelper.removeCallbacksAndMessages()
                    autoLogin()
                }
            }
            )
        })
        viewModel.loginLiveData.observe(this,{
            // A user is accepted only when non-null and neither deleteAccount nor account_state
            // equals 1; the stored credentials feed the next autoLogin.
            if (it != null && it.deleteAccount != 1 && it.account_state != 1) {
                SpUtil.saveString(this, SP_CONFIG.LOGIN_ACCOUNT, it.userId)
                SpUtil.saveString(this, SP_CONFIG.LOGIN_PASSWORD, it.psword)
                UserInfoManager.updateUserInfo(it)

                LogUtil.d("初始化短剧 sdk start-->")
                // Navigation happens only in this init callback, so the main screen waits for
                // DJXHolder; DPHolder.init is not waited on.
                DJXHolder.init(this.application, it.userId){
                    gotoMain()
                }
                DPHolder.init(this.application)
            } else {
                UserInfoManager.updateUserInfo(null)
                // Read before the credentials are blanked below, otherwise it would always be
                // false.
                val hadAccount = !TextUtils.isEmpty(SpUtil.readString(this, SP_CONFIG.LOGIN_ACCOUNT, "")) &&
                        !TextUtils.isEmpty(SpUtil.readString(this, SP_CONFIG.LOGIN_PASSWORD, ""))
                // Stored credentials are blanked, so the next autoLogin falls back to tourist
                // login instead of repeating the same account; a failed tourist login is not repeated.
                SpUtil.saveString(this, SP_CONFIG.LOGIN_ACCOUNT, "")
                SpUtil.saveString(this, SP_CONFIG.LOGIN_PASSWORD, "")
                if (hadAccount) {
                    autoLogin()
                }
            }
        })
    }

    /**
     * Runs only after consent; the config requested at the end arrives through hostConfigLiveData,
     * which drives the rest of the flow.
     */
    private fun initSdk() {
        Fresco.initialize(this.application)
        CrashReport.initCrashReport(this.applicationContext, "YOUR_BUGLY_APP_ID", false)
        //umeng
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", ChannelUtil.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
        viewModel.getConfig()
    }

    /**
     * The GDT start listener only logs, so its outcome never reaches callback; only the TTAdSdk
     * start result is forwarded, as success or fail.
     */
    fun initAd(callback: TTAdSdk.Callback) {
        val application = this.applicationContext
        GDTAdSdk.initWithoutStart(application, "YOUR_GDT_APP_ID");
        LogUtil.e("init ad start")
        GDTAdSdk.start(object : GDTAdSdk.OnStartListener {
            override fun onStartSuccess() {
                LogUtil.e("gdt onStart onStartSuccess")
            }

            override fun onStartFailed(e: Exception) {
                LogUtil.e("gdt onStartFailed:$e")
            }
        }) //OnStartListener在SDK初始化成功或者失败后被回调


        val config: TTAdConfig = TTAdConfig.Builder()
            .appId("YOUR_TT_APP_ID")
            .useTextureView(true)
            .appName(EnvironmentConfig.TT_AD_NAME)
            .titleBarTheme(1)
            .allowShowNotify(true)
            .supportMultiProcess(true)
            .debug(true)
            .build()
        TTAdSdk.init(this.application, config)
        TTAdSdk.start(object : TTAdSdk.Callback {
            override fun success() {
                LogUtil.e("TTAdSdksuccess: ${TTAdSdk.isInitSuccess()}")
                callback.success()
            }

            override fun fail(code: Int, msg: String?) {
                LogUtil.e("TTAdSdkfail:  code = $code msg = $msg")
                callback.fail(code,msg)
            }
        })
    }

    fun showProtocolDialog(listener1: DialogUtil.BaseDialogListener) {
        DialogUtil.protocolTipDialog(this,listener1)
    }

    /**
     * Both are assigned only on the ad-success path; reading them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var splashHelper: SplashHelper
    lateinit var splashHelper2: SplashHelper
    /**
     * Both account and password must be non-empty for an account login; otherwise a tourist login
     * is made, and either result arrives through loginLiveData.
     */
    private fun autoLogin() {
        val name = SpUtil.readString(this, SP_CONFIG.LOGIN_ACCOUNT, "")
        val password = SpUtil.readString(this, SP_CONFIG.LOGIN_PASSWORD, "")
        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(password)) {
            viewModel.accountLogin(name,password)
        }else {
            viewModel.touristLogin()
        }
    }

    /**
     * Teenager_Mode defaults to false, so the main screen opens unless it was saved as true;
     * finish removes the splash from the back stack.
     */
    private fun gotoMain() {
        if (SpUtil.readBoolean(this, "Teenager_Mode", false)) {
            startActivity(Intent(this, TeenagerActivity::class.java))
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
