/*
 * Base application that stores itself as a static instance in onCreate and gives itself to
 * AppCache as the shared context, so the companion can answer appId and channel queries for code
 * that holds no application.
 */
package com.galmeto.base

import android.app.Application
import android.os.Process
import com.quararen.ut.AppCache
import com.quararen.ut.helper.ActivityManager

/**
 * Application 基类: the app supplies its id and channel; both are read through the companion by
 * code that has no application at hand.
 */
abstract class BaseApplication : Application() {

    abstract fun getAppId(): Int

    abstract fun getChanic(): String

    override fun onCreate() {
        super.onCreate()
        instance = this
        AppCache.setContext(this)
    }

    companion object {

        /**
         * Set only in onCreate; reading appId or getChanic before that throws, because the
         * lateinit field is still unset.
         */
        private lateinit var instance: BaseApplication

        val appId: Int
            get() = instance.getAppId()

        fun getChanic(): String = instance.getChanic()

        /**
         * Closes every activity; with [killProcess] the process ends as well.
         */
        @JvmStatic
        fun exitAPP(killProcess: Boolean) {
            ActivityManager.get().finishAllActivity()
            if (killProcess) {
                Process.killProcess(Process.myPid())
            }
        }
    }
}
