/*
 * Toast factory called by the toast layer: it builds a standard Toast, applies the gravity and
 * offsets it is given, and returns the toast unshown for the caller to display.
 */
package com.galmeto.base

import android.content.Context
import android.widget.Toast
import com.quararen.toast.ToastFactory

/**
 * The app's toast: the message at the position the toast layer asks for.
 */
open class MyToastImpl : ToastFactory.ToastCreator {

    override fun show(
        context: Context?,
        msgStr: CharSequence?,
        duration: Int,
        gravity: Int,
        xOffset: Int,
        yOffset: Int
    ): Toast {
        val toast = Toast.makeText(context, msgStr, duration)
        toast.setGravity(gravity, xOffset, yOffset)
        return toast
    }
}
