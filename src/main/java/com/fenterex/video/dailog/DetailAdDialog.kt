/*
 * Shows a centered, non-cancelable prompt with a tip text and two choices. The unlock button
 * reports a positive click and the cancel button a negative one to the default listener, each with
 * an empty-string payload, before the dialog dismisses itself. The tip text comes from the "title"
 * argument that newInstance stores.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class DetailAdDialog : BaseDialogFragment() {
   init {
      this.applyCancelable(false)
      this.applyGravityStyle(GravityEnum.Center)
   }

   override fun init() {
      val arguments: Bundle? = this.getArguments()
      if (arguments != null) {
         val title: String? = arguments.getString("title")
         // The tip is set only when arguments exist, so the no-argument newInstance leaves the
         // layout's own text in place.
         if (this.requireView().findViewById<TextView>(R.id.tvTip) != null) {
            this.requireView().findViewById<TextView>(R.id.tvTip).setText(title)
         }
      }

      this.requireView().findViewById<TextView>(R.id.tvUnlock).setOnClickListener {
         this.mDefaultListener?.onDialogPositiveClick(this, "")
         this.dismiss()
      }
      this.requireView().findViewById<TextView>(R.id.tvCancel).setOnClickListener {
         this.mDefaultListener?.onDialogNegativeClick(this, "")
         this.dismiss()
      }
      // The window animation is set here in init, after the dialog and its window have been
      // created.
      this.getDialog()!!.getWindow()!!.getAttributes().windowAnimations = R.style.dialogAnimBottom
   }

   override fun createViewModelAndObserveLiveData() {
   }

   override fun dismiss() {
      super.dismiss()
   }

   override fun getViewLayoutId(): Int {
      return R.layout.dialog_ad_detail
   }

   companion object {
      fun newInstance(): DetailAdDialog {
         return DetailAdDialog()
      }

      fun newInstance(title: CharSequence): DetailAdDialog {
         val bundle: Bundle = Bundle()
         bundle.putCharSequence("title", title)
         val dialog: DetailAdDialog = DetailAdDialog()
         dialog.setArguments(bundle)
         return dialog
      }
   }
}
