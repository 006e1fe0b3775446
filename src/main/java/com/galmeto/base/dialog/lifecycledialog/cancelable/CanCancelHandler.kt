/*
 * Applies the rule in two steps, because the fragment flag can be set at ON_CREATE, while outside
 * touch belongs to the dialog object, which exists only by ON_START.
 */
package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Applies [canCancel] to the fragment when it is created and to its dialog's outside touch when
 * it starts.
 */
class CanCancelHandler(val dialogFragment: DialogFragment) : BaseCancelableHandler() {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> dialogFragment.isCancelable = canCancel
            // Runs on every start, so a change to canCancel reaches outside touch on the next
            // start, but isCancelable keeps the value it had at ON_CREATE.
            Lifecycle.Event.ON_START -> dialogFragment.dialog?.setCanceledOnTouchOutside(canCancel)
            else -> {}
        }
    }
}
