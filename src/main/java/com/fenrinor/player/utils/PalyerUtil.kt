/*
 * Finds the Activity behind a Context, which the player needs for the window root and screen
 * orientation.
 */
package com.fenrinor.player.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object PalyerUtil {

    /**
     * The activity a view's context belongs to, looking through context wrappers; null when there
     * is none.
     */
    @JvmStatic
    fun scanForActivity(context: Context?): Activity? {
        // Follows baseContext links until an Activity turns up; a Context that is neither an
        // Activity nor a ContextWrapper ends the walk with null.
        var current = context
        while (current != null) {
            if (current is Activity) return current
            current = if (current is ContextWrapper) current.baseContext else null
        }
        return null
    }
}
