/*
 * Helpers used by the dialog fragment: the list extensions keep its out-lifecycle observer list
 * free of duplicates and notify it in order, and the Window extension sets gravity, size, offset
 * and an optional animation in one call.
 */
@file:JvmName("ExtKt")

package com.galmeto.base.dialog.lifecycledialog

import android.os.Build
import android.view.Window
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.annotation.StyleRes

/**
 * Notifies items in insertion order.
 */
fun<T> List<T>.notifyOutLifecycleObservers(notifyItem: (item: T) -> Unit) {
    this.forEach {
        notifyItem(it)
    }
}
/**
 * 统一处理DialogFragment和Dialog的弹窗位置及动画
 */
@RequiresApi(api = Build.VERSION_CODES.KITKAT)
fun Window.applyGravityStyle(gravity: Int, @StyleRes resId: Int?, width:Int = WindowManager.LayoutParams.MATCH_PARENT, height:Int = WindowManager.LayoutParams.WRAP_CONTENT, x:Int = 0, y:Int = 0) {
    val attributes = this.attributes
    attributes.gravity = gravity
    attributes.width = width
    attributes.height = height
    attributes.x = x
    attributes.y = y
    // Assigning attributes back is what applies the changed fields to the window.
    this.attributes = attributes
    // A null resId leaves the window's current animation as it is.
    resId?.let {
        this.setWindowAnimations(it)
    }
}

/**
 * Removes only the first matching element.
 */
fun <T> MutableList<T>.removeIfIn(outLifecycleObserver: T) {
    if (this.contains(outLifecycleObserver)) {
        this.remove(outLifecycleObserver)
    }
}


/**
 * Relies on contains, so two observers that are equal by equals count as duplicates.
 */
fun <T> MutableList<T>.addIfAbsent(outLifecycleObserver: T){
    if (this.contains(outLifecycleObserver)) {
        return
    }
    this.add(outLifecycleObserver)
}
