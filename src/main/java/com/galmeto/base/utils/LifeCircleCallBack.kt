/*
 * Wraps success and error callbacks so they run only until the given lifecycle reaches ON_DESTROY.
 * The constructor registers the observer, and after destruction onSuccess and onError silently
 * drop their input.
 */
package com.galmeto.base.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

/**
 * Android 页面生命周期安全的观察者
 * @param lifecycle 生命周期
 * @param successCall 成功回调
 * @param errorCall 失败回调
 */
class LifeCircleCallBack<T> @JvmOverloads constructor(
    lifecycle: Lifecycle,
    private val successCall: (T) -> Unit,
    private val errorCall: ((Throwable) -> Unit)? = null
) : LifecycleObserver {

    private var lifecycle : Lifecycle? = null
    private var isOnDestroy: Boolean = false

    init {
        this.lifecycle = lifecycle
        lifecycle.addObserver(this)

    }

    fun onSuccess(data: T) {
        if (!isOnDestroy) {
            successCall.invoke(data)
        }
    }

    fun onError(error: Throwable) {
        // With no errorCall, errors are ignored even before destruction.
        if (!isOnDestroy) errorCall?.invoke(error)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        lifecycle?.removeObserver(this)
        isOnDestroy = true
    }
}
