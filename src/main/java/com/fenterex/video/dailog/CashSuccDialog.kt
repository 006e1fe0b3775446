/*
 * Shows a centered, cancelable success dialog whose message comes from the "title" argument that
 * newInstance stores. Once the view exists, init fills in the text, wires the OK button to the
 * default listener, starts a firework animation with a sound, and schedules the animation to be
 * hidden three seconds later. dismiss stops that animation.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.widget.SimpleWebpView

class CashSuccDialog : BaseDialogFragment() {
   init {
      this.applyCancelable(true)
      this.applyGravityStyle(GravityEnum.Center)
   }

   override fun init() {
      val arguments: Bundle? = this.getArguments()
      if (arguments != null) {
         val title: CharSequence? = arguments.getCharSequence("title")
         this.requireView().findViewById<TextView>(R.id.tvMsg).setText(title)
      }

      this.requireView().findViewById<TextView>(R.id.tvOk).setOnClickListener {
         // The listener is told before dismiss runs, and it gets an empty string as its payload.
         this.mDefaultListener?.onDialogPositiveClick(this, "")
         this.dismiss()
      }
      this.requireView().findViewById<SimpleWebpView>(R.id.webpView).loadRes(R.drawable.firework)
      this.requireView().findViewById<SimpleWebpView>(R.id.webpView).setAutoPlay(true)
      MediaManager.playSound(MediaResConfig.WITHDRAW_SUC)
      this.getDialog()!!.getWindow()!!.getAttributes().windowAnimations = R.style.dialogAnimBottom
      // Hide the firework animation after it has played for a while
      MainThreadHelper.postDelayed(
         Runnable {
            // The delayed task uses getView rather than requireView because the dialog may already
            // be dismissed and its view gone after 3000 ms. In that case the task does nothing.
            val webpView: SimpleWebpView? = this.getView()?.findViewById<SimpleWebpView>(R.id.webpView)
            if (webpView != null) {
               // 8 is View.GONE, so the animation also gives up its layout space instead of only
               // turning invisible.
               webpView.setVisibility(8)
            }
         },
         3000L
      )
   }

   override fun createViewModelAndObserveLiveData() {
   }

   override fun dismiss() {
      super.dismiss()
      if (this.requireView().findViewById<SimpleWebpView>(R.id.webpView) != null) {
         // Stops the firework playback as part of closing the dialog.
         this.requireView().findViewById<SimpleWebpView>(R.id.webpView).stop()
      }
   }

   override fun getViewLayoutId(): Int {
      return R.layout.dialog_getcah_succ
   }

   companion object {
      /**
       * The title goes under the same "title" key that init reads back, and fragment arguments are
       * kept when the fragment is recreated.
       */
      fun newInstance(title: CharSequence): CashSuccDialog {
         val bundle: Bundle = Bundle()
         bundle.putCharSequence("title", title)
         val dialog: CashSuccDialog = CashSuccDialog()
         dialog.setArguments(bundle)
         return dialog
      }
   }
}
