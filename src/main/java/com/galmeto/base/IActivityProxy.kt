/*
 * Contract for activity helpers: a permission helper, theme switching, a lifecycle-bound Rx
 * transformer, and EventBus registration with default bodies.
 */
package com.galmeto.base

import androidx.lifecycle.Lifecycle
import com.quararen.permission.PermissionHelper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import org.greenrobot.eventbus.EventBus

interface IActivityProxy {

    val permissionHelper: PermissionHelper

    fun changeTheme()

    fun <T> bindUntilEvent(lifeCycleEvent: Lifecycle.Event): LifecycleTransformer<T>?

    fun registerEventBus(any: Any) {
        // Checking first makes a repeated call do nothing, since EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().register(any)
        }
    }

    /**
     * Activity 调用 unregister 方法注销EventBus
     */
    fun unregisterEventBus(any: Any) {
        if (EventBus.getDefault().isRegistered(any)) {
            EventBus.getDefault().unregister(any)
        }
    }

    class LifecycleTransformer<T> : ObservableTransformer<T, T> {

        internal val observable: Observable<*>

        constructor(observable: Observable<*>) {
            this.observable = observable
        }

        override fun apply(upstream: Observable<T>): ObservableSource<T> {
            // Upstream items pass through until observable emits its first item; then upstream is
            // disposed and the stream completes.
            return upstream.takeUntil(observable)
        }

    }
}
