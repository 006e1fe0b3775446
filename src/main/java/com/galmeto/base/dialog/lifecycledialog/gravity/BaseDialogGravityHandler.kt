/*
 * Hooks into two points of a DialogFragment's life. Its onCreateView drops the title bar, and as a
 * lifecycle observer it styles the window at ON_START. The public fields are read only at
 * ON_START, so they can be set any time before the dialog starts, and later changes apply on the
 * next start.
 */
package com.galmeto.base.dialog.lifecycledialog.gravity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.galmeto.base.dialog.lifecycledialog.applyGravityStyle
import com.galmeto.base.dialog.lifecycledialog.outlifecycle.OutLifecycleFragmentObserver

/**
 * Places the dialog window of [dialogFragment]: gravity, size, x/y offset and window animation,
 * applied once the dialog is started and its window exists.
 */
open class BaseDialogGravityHandler(val dialogFragment: DialogFragment) : LifecycleEventObserver,
    OutLifecycleFragmentObserver {

    var gravityEnum: GravityEnum = GravityEnum.Center

    /**
     * null means no animation style is given.
     */
    var animationStyleresId: Int? = null

    var xPosition: Int = 0

    var yPosition: Int = 0

    open fun build(): BaseDialogGravityHandler {
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog exists but has no content yet, so the title bar can still be dropped.
        dialogFragment.dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return null
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START) {
            dialogFragment.dialog?.window?.apply {
                // The transparent background removes the default window frame, so only the
                // content's own shape shows.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // Size comes from gravityEnum; for example, Bottom gives full width and content
                // height, with the x and y offsets applied at the same time.
                applyGravityStyle(
                    gravityEnum.gravity, animationStyleresId, gravityEnum.width, gravityEnum.height,
                    xPosition, yPosition
                )
            }
        }
    }
}
