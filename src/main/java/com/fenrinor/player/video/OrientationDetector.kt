/*
 * Turns raw sensor degrees into one of four steps and calls the callback once per change.
 * lockScreen also pins the activity's orientation and silences reports until it is unlocked, and
 * no reports arrive before setEnable(true).
 */
package com.fenrinor.player.video

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Follows how the phone is held and reports each change as 0, 90, 180 or 270 degrees, unless the
 * screen is locked. Works only while enabled.
 */
class OrientationDetector(
    private val activity: Activity?,
    private val onOrientationChanged: (Int) -> Unit
) {
    /** True while the screen rotation is locked; changes are then not reported. */
    var mIsLock = false
        private set

    /**
     * Starts at -1, which no step equals, so the first reading is always reported.
     */
    private var lastOrientation = -1

    private val listener: OrientationEventListener? = activity?.let {
        object : OrientationEventListener(it) {
            override fun onOrientationChanged(orientation: Int) {
                if (orientation == ORIENTATION_UNKNOWN || mIsLock) return
                // Each step covers 90 degrees around its value: 100 becomes 90, 230 becomes 270,
                // and both 30 and 320 become 0.
                val rounded = when (orientation) {
                    in 45 until 135 -> 90
                    in 135 until 225 -> 180
                    in 225 until 315 -> 270
                    else -> 0
                }
                if (rounded != lastOrientation) {
                    lastOrientation = rounded
                    this@OrientationDetector.onOrientationChanged(rounded)
                }
            }
        }
    }

    fun setEnable(enable: Boolean) {
        val l = listener ?: return
        // A device that cannot detect orientation keeps the listener off even when enable is true.
        if (enable && l.canDetectOrientation()) l.enable() else l.disable()
    }

    /**
     * Holds the screen in its present orientation, or lets it turn again; false without an
     * activity.
     */
    fun lockScreen(toLock: Boolean): Boolean {
        val a = activity ?: return false
        mIsLock = toLock
        a.requestedOrientation = if (toLock) {
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
        } else {
            ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
        return true
    }
}
