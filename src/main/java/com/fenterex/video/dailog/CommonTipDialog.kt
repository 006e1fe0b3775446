/*
 * Shows a centered tip dialog marked not cancelable, with an optional title, a message, a confirm
 * button and an optional cancel button. Text and button options travel through arguments built by
 * newInstance, either directly or through the TipBuild builder, and init applies them once the
 * view exists. Confirm and cancel report to the default listener, while the close icon only
 * dismisses.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.fenterex.video.R
import com.fenterex.video.lifecycledialog.BaseDialogFragment
import com.fenterex.video.lifecycledialog.BasePNdialogFragment
import com.fenterex.video.lifecycledialog.gravity.GravityEnum

class CommonTipDialog : BaseDialogFragment() {
   init {
      this.applyCancelable(false)
      this.applyGravityStyle(GravityEnum.Center)
   }

   override fun init() {
      val arguments: Bundle? = this.getArguments()
      if (arguments != null) {
         val title: CharSequence? = arguments.getCharSequence("title")
         // A missing or empty title hides the title view (8 is View.GONE) instead of leaving a
         // blank line.
         if (TextUtils.isEmpty(title)) {
            this.requireView().findViewById<TextView>(R.id.tvTitle).setVisibility(8)
         } else {
            this.requireView().findViewById<TextView>(R.id.tvTitle).setText(title)
         }

         val content: CharSequence? = arguments.getCharSequence("content")
         this.requireView().findViewById<TextView>(R.id.tvContent).setText(content)
         // Defaults to true when the key is absent, so the cancel button is hidden only when false
         // was passed explicitly.
         if (!arguments.getBoolean("isNeedCancelBtn", true)) {
            this.requireView().findViewById<Button>(R.id.btnCancel).setVisibility(8)
         }

         val positiveText: String? = arguments.getString("positiveText")
         // A null value keeps the layout's confirm label, while an empty string would still
         // replace it.
         if (positiveText != null) {
            this.requireView().findViewById<Button>(R.id.btnConfirm).setText(positiveText)
         }

         val cancelText: CharSequence? = arguments.getString("cancelText")
         // An empty cancelText, as the four-argument newInstance passes, leaves the layout's own
         // cancel label.
         if (!TextUtils.isEmpty(cancelText)) {
            this.requireView().findViewById<Button>(R.id.btnCancel).setText(cancelText)
         }
      }

      // The close icon dismisses without calling the listener, so neither callback fires.
      this.requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
         this.dismiss()
      }
      this.requireView().findViewById<Button>(R.id.btnCancel).setOnClickListener {
         // Cancel notifies the listener before dismissing, whereas confirm below dismisses first
         // and then notifies. Each passes a fresh Any() as the payload.
         this.mDefaultListener?.onDialogNegativeClick(this, Any())
         this.dismiss()
      }
      this.requireView().findViewById<Button>(R.id.btnConfirm).setOnClickListener {
         this.dismiss()
         this.mDefaultListener?.onDialogPositiveClick(this, Any())
      }
      this.getDialog()!!.getWindow()!!.getAttributes().windowAnimations = R.style.comDialogAnim
   }

   override fun createViewModelAndObserveLiveData() {
   }

   override fun getViewLayoutId(): Int {
      return R.layout.dialog_common_tip
   }

   /**
    * A fluent builder in which each setter stores one value and returns the same builder so calls
    * chain, and build turns the collected values into a dialog. Defaults are an empty title and
    * content and a visible cancel button.
    */
   class TipBuild {
      private var dialogListener: BaseDialogFragment.BaseDialogListener? = null
      private var tittle: CharSequence = ""
      private var content: CharSequence = ""
      private var positiveText: String = "确定"
      private var cancelText: String = "取消"
      private var isNeedCancelBtn: Boolean = true

      fun build(): CommonTipDialog {
         // This goes through the four-argument factory, so the dialog receives an empty cancelText
         // and the layout's cancel label is shown.
         val dialog: CommonTipDialog = CommonTipDialog.newInstance(this.tittle, this.content, this.isNeedCancelBtn, this.positiveText)
         val dialogListener: BaseDialogFragment.BaseDialogListener? = this.dialogListener
         if (dialogListener != null) {
            // The listener must implement BasePNdialogFragment.BasePNdialogListener. The cast
            // checks only that type, not its generic arguments, and throws ClassCastException
            // otherwise.
            @Suppress("UNCHECKED_CAST")
            dialog.setDefaultListener(dialogListener as BasePNdialogFragment.BasePNdialogListener<Any, Any>)
         }

         return dialog
      }

      fun isNeedCancelBtn(isNeedCancelBtn: Boolean): CommonTipDialog.TipBuild {
         this.isNeedCancelBtn = isNeedCancelBtn
         return this
      }

      fun setCancelText(cancel: String): CommonTipDialog.TipBuild {
         this.cancelText = cancel
         return this
      }

      fun setContent(content: CharSequence): CommonTipDialog.TipBuild {
         this.content = content
         return this
      }

      fun setListener(listener: BaseDialogFragment.BaseDialogListener): CommonTipDialog.TipBuild {
         this.dialogListener = listener
         return this
      }

      fun setPositiveText(confirm: String): CommonTipDialog.TipBuild {
         this.positiveText = confirm
         return this
      }

      fun setTittle(tittle: CharSequence): CommonTipDialog.TipBuild {
         this.tittle = tittle
         return this
      }
   }

   companion object {
      fun newInstance(title: CharSequence, content: CharSequence, isNeedCancelBtn: Boolean, positiveText: String): CommonTipDialog {
         return this.newInstance(title, content, isNeedCancelBtn, positiveText, "")
      }

      /**
       * Stores every option under the keys that init reads back. positiveText and cancelText go in
       * with putString and are read with getString.
       */
      fun newInstance(title: CharSequence, content: CharSequence, isNeedCancelBtn: Boolean, positiveText: String, cancelText: String): CommonTipDialog {
         val bundle: Bundle = Bundle()
         bundle.putCharSequence("title", title)
         bundle.putCharSequence("content", content)
         bundle.putBoolean("isNeedCancelBtn", isNeedCancelBtn)
         bundle.putString("positiveText", positiveText)
         bundle.putString("cancelText", cancelText)
         val dialog: CommonTipDialog = CommonTipDialog()
         dialog.setArguments(bundle)
         return dialog
      }
   }
}
