/*
 * Runs app startup: once the protocol is accepted, either from a stored flag or through a dialog
 * and a second confirmation dialog, initSdk sets up networking, logging, the ad SDK and crash
 * reporting, then requests the host config. The config observer stores the config and loads the
 * splash ad, and the ad helper's callback starts auto-login with saved credentials. The login
 * observer sends null, deleted or banned accounts to the login route. Otherwise it saves the user
 * and opens /main/AddDataActivity or /main/main, depending on UserInfoManager.isDataOk().
 */
package com.galbezo.sub.activity.splash

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.live.ILiveAdCustomConfig
import com.example.basebean.bean.UserInfoSubBean
import com.tortenex.deviceunique.OAIDHelper
import com.quararen.http.HttpHelper
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.renovace2.RenovaceCode
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.constans.Constants
import com.quararen.ut.constans.FileConstants
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.SplashHelper
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.config.AppHttpConfig
import com.galmeto.base.config.SavaLogConfig
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.env.HttpErrorHandler
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.biz.login.ProtocolAgainTipDialog
import com.galmeto.biz.login.ProtocolTipDialog
import com.galmeto.module.chat.SessionHelper
import com.tencent.bugly.crashreport.CrashReport
import com.galbezo.sub.MyCustomController
import com.galbezo.sub.R
import io.reactivex.plugins.RxJavaPlugins
import org.json.JSONObject

/**
 * 启动页
 */
class SplashActivity : BaseActivity<CommonViewModel>() {
  /**
   * Assigned in initView and read by the config observer, so initView must run before any config
   * emission, or the access throws UninitializedPropertyAccessException.
   */
  lateinit var splashHelper: SplashHelper

  override fun isToolBarEnable(): Boolean {
    return false
  }

  override fun requestLayoutId(): Int {
    return R.layout.activity_splash
  }

  override fun observeLiveData() {
    // Each config emission is stored first and then starts the splash ad in flRoot; autoLogin is
    // called only from the callback set on this helper in initView.
    viewModel.hostConfigLiveData.observe(this, Observer<ConfigBean> {
      UserInfoManager.updateConfig(it)
      splashHelper.loadSplashAd(findViewById<FrameLayout>(R.id.flRoot))
    })

    // Checks run in order: null result, deleted account (deleteAccount == 1), then banned account
    // (account_state == 1). Each failure ends in gotoLogin, the last two only after the dialog's
    // positive click, and only a user passing all three is stored.
    viewModel.loginLiveData.observe(this, Observer<UserInfoSubBean> {
      // Hidden before branching so the loading dialog closes on every outcome.
      hideLoadDialog()
      if (it == null) {
        gotoLogin()
        return@Observer
      }

      if (it.deleteAccount == 1) {
        CommonTipDialog.newInstance("提示", "您的账号已注销，详情可联系客服！", false, "确定")
          .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
              gotoLogin()
            }
          })
          .show(supportFragmentManager)
        return@Observer
      }

      if (it.account_state == 1) {
        CommonTipDialog.newInstance("提示", "您的账号已被封禁，详情可联系客服！", false, "确定")
          .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
            override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
              gotoLogin()
            }
          })
          .show(supportFragmentManager)
        return@Observer
      }
      // Stored before gotoMain because gotoMain picks its route from UserInfoManager.isDataOk().
      UserInfoManager.updateUserInfo(it);
      gotoMain()
    })
  }

  override fun onActivityCreateStart() {
    super.onActivityCreateStart()
    // A non-root instance started by a launcher MAIN intent finishes at once, so tapping the
    // launcher icon while the app's task exists returns to that task instead of replaying the
    // splash flow.
    if (!this.isTaskRoot && intent != null) {
      val action = intent.action
      if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
        finish()
      }
    }
  }

  override fun initView(contentView: View?) {
    super.initView(contentView)
    val _window = window
    val decorView: View = _window.decorView
    // These layout flags plus a transparent status bar let the splash content draw behind the
    // status bar.
    val option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    decorView.systemUiVisibility = option
    _window.statusBarColor = Color.TRANSPARENT

    splashHelper = SplashHelper(this)

    splashHelper.setCallback(object : SplashHelper.CallBack {

      override fun callback() {
        autoLogin()
      }

    })
  }


  override fun setViewData(savedInstanceState: Bundle?) {
    // The UUID from OAIDHelper is saved on every launch, before the protocol check.
    SpUtil.get(SPConstant.Config.spName)
      .saveData(SPConstant.Config.UUID, OAIDHelper.getUUID(applicationContext, getString(R.string.app_name)))
    SessionHelper.init()
    // With the stored flag set, both protocol dialogs are skipped and initSdk runs directly.
    if (SpUtil.get("protocolConfig").readBoolean("isReadProtocol", false)) {
      initSdk()
    } else {
      showProtocolDialog(object : BaseDialogFragment.BaseDialogListener {
        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
          initSdk()
        }

        // Declining opens a second tip; only its positive click dismisses the first dialog and
        // initializes the SDKs.
        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
          ProtocolAgainTipDialog.TipBuild().setListener(object : BaseDialogFragment.BaseDialogListener {
            override fun onDialogPositiveClick(dialog2: DialogFragment, any: Any) {
              dialog.dismiss()
              initSdk()
            }
          }).build().show(supportFM)
        }
      })
    }
  }

  internal fun initSdk() {
    // EnvironmentConfig must be initialized before HttpHelper, which reads HOST_URL from it, and
    // LogUtil is initialized before its first use below.
    EnvironmentConfig.init(AppCache.getContext())
    RenovaceCode.CODE_SUCCESS = 200
    HttpHelper.init(AppCache.getContext(), EnvironmentConfig.HOST_URL, AppHttpConfig::class.java, Constants.DEBUG)
    RxJavaPlugins.setErrorHandler(HttpErrorHandler())
    FileConstants.initFileConfig(AppCache.getContext())
    LogUtil.init(SavaLogConfig())
    LogUtil.d("load splash initSdk")
    // Depends on the HTTP client configured above.
    viewModel.getConfig()
    initAd()
    initShare()
    //初始化bugly
    CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", false)

  }

  fun initAd() {
    val builder: TTAdConfig.Builder = TTAdConfig.Builder()
      .appId("YOUR_TT_AD_APP_ID")
      .appName("独角兽视频")
      .useTextureView(true) //使用TextureView控件播放视频
      .allowShowNotify(true) //是否允许sdk展示通知栏提示
      .debug(true)
      .directDownloadNetworkType(4, 3)
      .supportMultiProcess(false)
      .customController(MyCustomController())
      .needClearTaskReset()

    // Initialization reports through the callback: success registers an ILiveAdCustomConfig whose
    // methods return empty strings or 0 and ignore events, and failure is only logged.
    TTAdSdk.init(application, builder.build(), object : TTAdSdk.InitCallback {
      override fun success() {
        val manager = TTAdSdk.getAdManager()
        manager.register(object : ILiveAdCustomConfig {
          override fun invoke(action: Int, params: Bundle): Any {
            return ""
          }

          override fun onEventV3(event: String, paramsJson: JSONObject) {
          }

          override fun openLR(scheme: String): Int {
            return 0
          }

          override fun convertToEnterFromMerge(adSlotType: Int): String {
            return ""
          }

          override fun convertToEnterMethod(adSlotType: Int, isLiveStream: Boolean): String {
            return ""
          }
        })
        Log.i("TTAdSdk", "success: " + TTAdSdk.isInitSuccess())
      }

      override fun fail(code: Int, msg: String) {
        Log.i("TTAdSdk", "fail:  code = $code msg = $msg")
      }
    })
  }

  fun showProtocolDialog(listener: BaseDialogFragment.BaseDialogListener) {

    ProtocolTipDialog.TipBuild().setListener(listener).build().show(supportFM);
  }

  internal fun gotoLogin() {
    // Finishing after routing keeps the splash screen off the back stack.
    PRouter.openUrl(this, "/login/login")
    finish()
  }

  private fun autoLogin() {
    // If either credential is missing from the login preferences, the user goes to the login route
    // and no login request is made.
    val account = SpUtil.get("login").readString("account", "")
    val password = SpUtil.get("login").readString("password", "")
    if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
      gotoLogin()
    } else
      viewModel.accountLogin(account, password)
  }


  private fun gotoMain() {
    if (!UserInfoManager.isDataOk()) {
      PRouter.openUrl(this, "/main/AddDataActivity")
    } else {
      PRouter.openUrl(this, "/main/main")
    }
    finish()
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  /**
   * Empty, though initSdk still calls it after initAd.
   */
  fun initShare() {

  }
}
