/*
 * Sets up the app's shared libraries at startup. attachBaseContext installs MultiDex. onCreate
 * then registers a factory that hands out V2ImBean objects as BaseIMMiddleBean and runs init. init
 * configures logging, user info, WebView data directories, Fresco, routing, analytics pre-init,
 * skinning and image loading on the main thread. Refresh-layout defaults, ActivityManager and the
 * toast creator are set up in a coroutine on the IO dispatcher, and onCreate does not wait for it.
 */
package com.galbezo.sub

import android.app.Application
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import android.widget.Toast

import androidx.multidex.MultiDex

import com.example.basebean.UserInfoBean
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.libv2im.V2ImBean
import com.facebook.drawee.backends.pipeline.Fresco
import com.liulishuo.okdownload.OkDownloadExt
import com.quararen.imageloader.ImageLoader
import com.quararen.imageloader.config.GlobalConfig
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.prouter.permission.PermissionDispatcher
import com.quararen.toast.ToastFactory
import com.quararen.ut.AppCache
import com.quararen.ut.constans.Constants
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseApplication
import com.galmeto.base.MyToastImpl
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.ChannelUtil
import com.galmeto.base.utils.Utility
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.umeng.commonsdk.UMConfigure

import android.view.animation.DecelerateInterpolator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import skin.support.SkinCompatManager
import skin.support.app.SkinAppCompatViewInflater
import skin.support.app.SkinCardViewInflater
import skin.support.constraint.app.SkinConstraintViewInflater
import skin.support.design.app.SkinMaterialViewInflater

class MainApplication : BaseApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex must be installed here, before onCreate, so that classes in secondary dex files
        // can load on platforms without native multidex support.
        MultiDex.install(this)
    }

    override fun getAppId(): Int {
        return 150
    }

    override fun onCreate() {
        super.onCreate()
        Log.d("BaseApplication", "BaseApplication onCreate")
        // Set before init so that any UserInfoBean work during startup already gets a V2ImBean.
        UserInfoBean.setBaseIMMiddleBeanListener = object : UserInfoBean.GetBaseIMMiddleBeanListener {
            override fun getListener(): BaseIMMiddleBean {
                return V2ImBean()
            }
        }
        init()
    }

    override fun getChanic(): String {
        return ChannelUtil.getChannel(this)
    }

    fun init() {
        // Runs first so the reflection tweak is in place before the other libraries start.
        closeAndroidPDialog()
        OkDownloadExt.fix415Bug(this)
        LogUtil.d("BaseApplication onCreate")
        UserInfoManager.init()
        // From API 28, each process that uses WebView needs its own data directory. The process
        // name serves as the suffix, and this call must happen before any WebView is created in
        // the process.
        if (Build.VERSION.SDK_INT >= 28) {
            var processName="";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            }
            WebView.setDataDirectorySuffix(processName)
        }
        Fresco.initialize(this)

        //路由初始化
        val app: Application = AppCache.getContext()
        initRouter(app)

        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", ChannelUtil.getChannel(this))
        // Runs on the IO dispatcher and is not awaited, so these three setups may finish after
        // onCreate returns, in no fixed order relative to the skin and image-loader setup below.
        GlobalScope.launch(Dispatchers.IO) {
            // Initializer applied to every SmartRefreshLayout created afterwards: a 350 ms rebound
            // with deceleration, a 60 dp header, over-scroll drag enabled, and content dragged at
            // half the finger distance.
            SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
                layout.setReboundDuration(350)
                layout.setHeaderHeight(60F)
                layout.setReboundInterpolator(DecelerateInterpolator())
                layout.setEnableOverScrollDrag(true)
                layout.setDragRate(0.5f)
            }
            ActivityManager.get().init(AppCache.getContext())
            initToast()
        }
        SkinCompatManager.withoutActivity(this) //基础控件换肤初始化
            .addInflater(SkinAppCompatViewInflater()) // 基础控件换肤初始化
            .addInflater(SkinMaterialViewInflater()) // material design 控件换肤初始化[可选]
            .addInflater(SkinConstraintViewInflater()) // ConstraintLayout 控件换肤初始化[可选]
            .addInflater(SkinCardViewInflater()) // CardView v7 控件换肤初始化[可选]
            .setSkinStatusBarColorEnable(true) // 开启状态栏换肤
            .setSkinWindowBackgroundEnable(false) // 关闭windowBackground换肤
            .loadSkin()

        //imageLoader初始化
        ImageLoader.init(
            AppCache.getContext(), GlobalConfig.Builder()
                .setDCacheMaiSize(ImageLoader.CACHE_IMAGE_SIZE)
                .setMemeryCacheSize(300).setMemeryThreshold((1024).toLong())
        )

    }

    private fun initRouter(app: Application) {
        PRouter.init(app, Constants.DEBUG)

        PermissionDispatcher.getInstance()
            .addPermissionInterceptorCallback { activity, s -> }

    }

    private fun initToast() {
        // The creator decides on each call. Empty text yields a plain toast with empty text.
        // Non-empty text goes to MyToastImpl's toast only when Utility.getAppSatus returns 1 for
        // this package; otherwise it again yields an empty-text toast.
        ToastFactory.setToastCreator(object : MyToastImpl() {
            override fun show(
                context: Context?,
                msgStr: CharSequence?,
                duration: Int,
                gravity: Int,
                xOffset: Int,
                yOffset: Int
            ): Toast {
                if (TextUtils.isEmpty(msgStr)) {
                    return Toast.makeText(context, "", duration)
                } else {
                    // context is dereferenced with !!, so a null context with non-empty text
                    // throws NullPointerException.
                    if (Utility.getAppSatus(
                            context!!, context.packageName
                        ) == 1
                    ) {
                        return super.show(context, msgStr, duration, gravity, xOffset, yOffset)
                    }
                    return Toast.makeText(context, "", duration)
                }
            }
        })
    }

    private fun closeAndroidPDialog() {
        // The fields touched below are only handled from API 28; earlier versions return at once.
        if (Build.VERSION.SDK_INT < 28) {
            return
        }
        // Each reflection step has its own try, so a failure in the first block does not skip the
        // second; errors are only printed and startup continues.
        try {
            val aClass = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = aClass.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val forName = Class.forName("android.app.ActivityThread")
            val m = forName.getDeclaredMethod("currentActivityThread")
            m.isAccessible = true
            // currentActivityThread is static, so it is invoked with a null receiver and returns
            // the process's ActivityThread instance.
            val currentActivityThread = m.invoke(null)
            val mHiddenApiWarningShown =
                forName.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            // Sets that instance's private mHiddenApiWarningShown flag to true.
            mHiddenApiWarningShown.setBoolean(currentActivityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
