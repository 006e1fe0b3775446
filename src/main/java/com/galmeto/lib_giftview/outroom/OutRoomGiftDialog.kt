/*
 * Hosts the gift-picking fragment inside a dialog and relays its results to the dialog's listener.
 * init reads targetUid, from_type and authid from the arguments and passes them to a new
 * OutRoomGiftFragment. It wires that fragment's two callbacks: sendCall reports the chosen gift to
 * the listener and closes the dialog, while showTipCall drives a scrolling tip card. The
 * PreventAddictionView receives the current user id and the dialog's lifecycle, and each onStart
 * calls checkStartAnimal on it after a delay.
 */
package com.galmeto.lib_giftview.outroom

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.cardview.widget.CardView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.example.basebean.bean.OutGiftWrap
import com.fenrinor.addiction.PreventAddictionView
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.MarqueeTextView
import com.galmeto.lib_giftview.R

class OutRoomGiftDialog :
  BasePNdialogFragment<OutGiftWrap, Any>() {

  companion object {
    /**
     * Puts the three values under the same keys that init reads back, so they survive fragment
     * recreation.
     */
    fun newInstance(targetUid: String, from_type: String, authid: String): BasePNdialogFragment<OutGiftWrap, Any> {
      val localDialog = OutRoomGiftDialog()
      val bundle = Bundle()
      bundle.putString("targetUid", targetUid)
      bundle.putString("from_type", from_type)
      bundle.putString("authid", authid)

      localDialog.arguments = bundle
      return localDialog
    }
  }

  /**
   * Defaults only; init overwrites all three, and a missing key becomes an empty string rather
   * than "room".
   */
  private var from_type = "room"
  private var targetUid = ""
  private var authid = ""

  override fun createViewModelAndObserveLiveData() {
    super.createViewModelAndObserveLiveData()
  }

  override fun getViewLayoutId() = R.layout.dialog_outgift

  override fun init() {
    arguments?.let {
      from_type = it.getString("from_type") ?: ""
      targetUid = it.getString("targetUid") ?: ""
      authid = it.getString("authid") ?: ""
    }

    val fragment = OutRoomGiftFragment.newInstance(targetUid, from_type, authid)
    // Passes the fragment's purchase result to the listener as a positive click, then closes the
    // dialog.
    fragment.sendCall = { itobj ->
      basePNdialogListener?.onDialogPositiveClick(this, itobj)
      dismiss()
    }
    // The tip is shown only when from_type is "2"; an empty tip hides the card, and any other text
    // shows it and starts the marquee.
    fragment.showTipCall = {
      if (from_type == "2") {
        requireView().findViewById<MarqueeTextView>(R.id.tvTip).setText(it)
        if (TextUtils.isEmpty(it)) {
          requireView().findViewById<CardView>(R.id.cardTip).visibility = View.GONE
        } else {
          requireView().findViewById<CardView>(R.id.cardTip).visibility = View.VISIBLE
          requireView().findViewById<MarqueeTextView>(R.id.tvTip)?.startScroll()
        }
      }
    }

    // Using replace means giftFl holds only this fragment, even if init runs again.
    this.childFragmentManager.beginTransaction()
      .replace(
        R.id.giftFl,
        fragment
      )
      .commit()
    requireView().findViewById<PreventAddictionView>(R.id.addictionView).setUid(UserInfoManager.getUserId().toString())
    // Registered as a lifecycle observer so the view follows this dialog's lifecycle events.
    lifecycle.addObserver(requireView().findViewById<PreventAddictionView>(R.id.addictionView))
  }

  override fun onStart() {
    super.onStart()
    // Runs on the main thread after 500 ms, and is launched again on every onStart.
    lifecycleScope.launch(Dispatchers.Main) {
      delay(500)
      requireView().findViewById<PreventAddictionView>(R.id.addictionView).checkStartAnimal()
    }
  }

}
