/*
 * A bottom-aligned, cancelable BaseDialogFragment built from the pick-photo layout. init wires its
 * three text rows: the two choices only forward to the listener and leave the sheet open, while
 * cancel dismisses it. With no listener set, the two choices do nothing.
 */
package com.galmeto.base.widget

import android.widget.TextView
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

/**
 * Bottom sheet to take a photo or pick one from the album; the caller acts on the choice and
 * closes the sheet.
 */
class PickPhotoDialog : BaseDialogFragment() {

    interface onItemCkickListener {
        fun onTakePhoto()

        fun onPickPhoto()
    }

    private var listener: onItemCkickListener? = null

    init {
        applyGravityStyle(GravityEnum.Bottom)
        applyCancelable(true)
    }

    fun setonItemCkickListener(listener: onItemCkickListener) {
        this.listener = listener
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_pick_photo

    /**
     * requireView throws when no view exists yet, so this must run after the layout has been
     * inflated.
     */
    override fun init() {
        requireView().findViewById<TextView>(R.id.tvTakePhoto).setOnClickListener {
            listener?.onTakePhoto()
        }
        requireView().findViewById<TextView>(R.id.tvPickPhoto).setOnClickListener {
            listener?.onPickPhoto()
        }
        requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            dismiss()
        }
    }
}
