/*
 * Sets up the short-drama SDK and then builds its two widget types from it. init configures the
 * SDK with a privacy controller and a router that carries the user id. It then loads the named
 * settings file, starts the SDK and passes the start result to an optional callback. loadDramaDraw
 * and loadDramaHome each build a drama-detail config with the common unlock mode and a
 * DefaultDramaUnlockListener capped by EnvironmentConfig.LOCK_COUNT. They wrap the caller's
 * listeners in the Default listener classes and ask the SDK factory for a widget. Neither builder
 * checks whether start succeeded.
 */
package com.fenterex.video.shortCSJ.utils

import android.app.Application
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.DJXSdkConfig
import com.bytedance.sdk.djx.IDJXPrivacyController
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXAdListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.galmeto.base.env.EnvironmentConfig
import com.quararen.logger.LogUtil

/**
 * Holds no mutable state, so every load call builds a fresh detail config and a fresh widget.
 */
object DJXHolder {
    private const val TAG = "DJXHolder"
    /**
     * Delegates straight to doInitTask; with a null callback the start result is only logged.
     */
    fun init(application: Application,userId:String,callback: ((Boolean) -> Unit)?) {
        doInitTask(application,userId,callback)
    }

    private fun doInitTask(application: Application,userId:String,callback: ((Boolean) -> Unit)?) {
        val config = DJXSdkConfig.Builder()
            // 开启调试模式，SDK的日志将会开启
            .debug(true)
            .newUser(true)
            .build()
        // 短剧个人隐私保护
        config.setPrivacyController(object : IDJXPrivacyController() {
            // Teenager mode is always reported as off, whatever the user.
            override fun isTeenagerMode(): Boolean {
                // 个人隐私保护设定
                return false
            }
        })
        //路由
        config.setRouter(DJXRouterImpl(userId))

        // The privacy controller and router are set on config before it is handed to init here.
        DJXSdk.init(application, "SDK_Setting_5431927.json", config)
        // Only the success flag reaches the caller; msg is logged and then dropped.
        DJXSdk.start { success, msg ->
            LogUtil.e("DJXHolder DJXSdk初始化-->: $success, $msg")
            callback?.invoke(success)
        }
    }

    /**
     * 短视频页
     * dramaListener 短剧组件回调监听
     * @see DefaultDramaListener
     * drawListener 短视频组件回调监听
     * @see DefaultDrawListener
     * adListener 广告组件回调监听
     * @see DefaultAdListener
     */
    fun loadDramaDraw(dramaListener:IDJXDramaListener?,drawListener:IDJXDrawListener?,adListener:IDJXAdListener?): IDJXWidget{
        // 短剧组件内解锁自定义广告触发解锁入口组件,
        val factory =
            DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON
                // 本地自定义默认解锁，按配置的 lockCount 限定锁集数
                , 3, DefaultDramaUnlockListener(EnvironmentConfig.LOCK_COUNT, null)
            )
        // The caller's dramaListener is wrapped in DefaultDramaListener, but adListener goes to
        // the detail config unwrapped, even when it is null.
        val builder = factory.listener(DefaultDramaListener(dramaListener))
            .adListener(adListener)

        // Builds the draw feed with the drama entry, drama info, close button, channel name,
        // favourite and like buttons all hidden. It also applies a negative bottom offset. Feed
        // listener callbacks go through DefaultDrawListener and feed ad callbacks through
        // DefaultAdListener.
        return DJXSdk.factory().createDraw(
            DJXWidgetDrawParams.obtain()
                .adOffset(0)
                // 隐藏短剧底部入口
                .hideDramaEnter(true)
                // 底部进度条样式
                .progressBarStyle(2)
                .hideDramaInfo(true)
                //短视频流的视频类型
                .drawContentType(1)
                .drawChannelType(1)//短视频流视频频道
                .hideClose(true, null)
                .hideChannelName(true)
                //隐藏右侧收藏按钮
                .hideFavorButton(true)
                .hideLikeButton(true)
                //底部偏移距离
                .bottomOffset(-300)
                // 短剧组件内解锁自定义入口
                .detailConfig(builder)
                // 组件回调监听，包含短剧逻辑回调
                .listener(DefaultDrawListener(drawListener))
                // 混排流内广告监听
                .adListener(DefaultAdListener(adListener))
        )
    }

    /**
     * 短剧中心
     * @param listener 短剧首页回调监听
     * @see DefaultDramaHomeListener
     *
     */
    fun loadDramaHome(listener: IDJXDramaHomeListener?):IDJXWidget {
        // 短剧组件内解锁自定义广告触发解锁入口组件,
        val factory =
            DJXDramaDetailConfig.obtain(DJXDramaUnlockAdMode.MODE_COMMON
                // 本地自定义默认解锁，按配置的 lockCount 限定锁集数
                , 3, DefaultDramaUnlockListener(EnvironmentConfig.LOCK_COUNT, null)
            )
        // 创建组件参数

            return  DJXSdk.factory().createDramaHome(
                DJXWidgetDramaHomeParams.obtain(factory) .showBackBtn(false).listener(DefaultDramaHomeListener(listener)
                ))
    }

}
