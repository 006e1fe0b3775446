/*
 * Activity hooks on the OutLifecycleObserver marker. Every hook defaults to a no-op, and
 * _dispatchTouchEvent returns false unless it is overridden.
 */
package com.galmeto.base.dialog.lifecycledialog.outlifecycle

import android.content.Intent
import android.view.MotionEvent

/**
 * 外部 Activity 生命周期的观察者
 */
interface OutLifecycleActivityObserver : OutLifecycleObserver {
    /**
     * @see [Activity.onActivityResult]
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * @see [Activity.dispatchTouchEvent]
     */
    fun _dispatchTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
