/*
 * Serves as a per-activity helper that holds its host activity only weakly. It applies a theme
 * named by an annotation on the host class, and it pauses and resumes image loading along with the
 * host. It also hands out a permission helper that is built lazily. The host must call onStart,
 * onResume, onPause and onDestroy itself. onDestroy pushes ON_DESTROY into a subject that
 * bindUntilEvent filters. changeTheme, onResume and onPause check the reference first and throw if
 * the activity has been collected.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle

import com.quararen.frame.FinalActivity
import com.quararen.frame.theme.Theme
import com.quararen.frame.theme.ThemeHelper
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionHelper

import io.reactivex.annotations.CheckReturnValue
import io.reactivex.subjects.PublishSubject

import java.lang.ref.WeakReference

class ActivityProxyImpl(host: FinalActivity) : IActivityProxy {

    /**
     * Weak, so this proxy never keeps a finished activity from being collected.
     */
    private val mHost: WeakReference<FinalActivity> = WeakReference(host)

    /**
     * Built on first access; if the host is already gone at that moment, the !! throws.
     */
    private val mPermissionHelper: PermissionHelper by lazy { PermissionHelper(mHost.get()!!) }

    /**
     * A publish subject has no replay, so only streams subscribed before onDestroy see ON_DESTROY.
     */
    private val lifecycleSubject: PublishSubject<Lifecycle.Event> = PublishSubject.create()

    override fun registerEventBus(subscriber: Any) {
        super.registerEventBus(subscriber)
    }

    override fun unregisterEventBus(subscriber: Any) {
        super.unregisterEventBus(subscriber)
    }

    private fun assertHostValid() {
        if (mHost.get() == null) {
            throw IllegalArgumentException("host lost")
        }
    }

    override fun changeTheme() {
        assertHostValid()
        val clazz: Class<FinalActivity> = mHost.get()!!.javaClass
        // Without a Theme annotation the host keeps its manifest theme.
        if (!clazz.isAnnotationPresent(Theme::class.java)) return
        val theme = clazz.getAnnotation(Theme::class.java) ?: return
        val themeId = ThemeHelper.getInstance().getTheme(theme.value, mHost.get()?.packageName)
        // A zero id is treated as no theme found and leaves the current theme untouched.
        if (themeId != 0) {
            mHost.get()?.setTheme(themeId)
        }
    }

    override val permissionHelper: PermissionHelper
        get() = mPermissionHelper

    fun onStart() {
        LogUtil.i("onStart: ${mHost.get()!!.javaClass}")
    }

    fun onResume() {
        assertHostValid()
        ImageLoader.resume(mHost.get())
        LogUtil.i("onresume: " + mHost.get()!!.javaClass)
    }

    fun onPause() {
        assertHostValid()
        ImageLoader.pause(mHost.get())
        LogUtil.i("onPause: " + mHost.get()!!.javaClass)
    }

    fun onDestroy() {
        lifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY)
    }

    @CheckReturnValue
    override fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): IActivityProxy.LifecycleTransformer<T> {
        // Only ON_DESTROY is ever emitted here, so binding to any other event never completes.
        val observable = lifecycleSubject.filter { event -> lifeCycleEvent == event }

        return IActivityProxy.LifecycleTransformer(observable)
    }
}
