/*
 * Fixes both payload types of the positive/negative dialog base to Any, and keeps its own
 * reference to the listener registered through setDefaultListener.
 */
package com.galmeto.base.dialog.lifecycledialog

import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : BasePNdialogFragment<Any, Any>() {


    /**
     * Only setDefaultListener below assigns this, so it always holds the same object as the base
     * class's basePNdialogListener.
     */
    var mDefaultListener: BasePNdialogListener<Any, Any>? = null


    interface BaseDialogListener : BasePNdialogListener<Any,Any> {

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}

        override fun onDialogNegativeClick(dialog: DialogFragment,any: Any) {}

        override fun onDismiss(dialog: DialogFragment,any: Any){}
    }

    /**
     * Declared abstract with no abstract members, so callers subclass it and override only the
     * callbacks they need.
     */
    abstract class SimpleDialogListener : BaseDialogListener {

        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {}

        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}

        override fun onDismiss(dialog: DialogFragment, any: Any) {}
    }


    override fun setDefaultListener(defaultListener: BasePNdialogListener<Any, Any>): BasePNdialogFragment<Any, Any> {
        mDefaultListener = defaultListener

        return super.setDefaultListener(defaultListener)
    }

}
