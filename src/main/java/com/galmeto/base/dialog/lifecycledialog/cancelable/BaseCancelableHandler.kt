/*
 * Base of the cancel rule: subclasses watch the dialog's lifecycle and apply canCancel, and the
 * setters return this so calls chain up to build.
 */
package com.galmeto.base.dialog.lifecycledialog.cancelable

import androidx.lifecycle.LifecycleEventObserver

/**
 * Decides whether a dialog can be cancelled (back key and touch outside).
 */
abstract class BaseCancelableHandler : LifecycleEventObserver {

    /**
     * Stays cancellable if never set.
     */
    var canCancel: Boolean = true

    open fun setCancelable(cancelable: Boolean): BaseCancelableHandler {
        this.canCancel = cancelable
        return this
    }

    open fun build(): BaseCancelableHandler {
        return this
    }
}
