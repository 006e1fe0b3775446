/*
 * Collects a rejection reason and hands it to the host's listener on confirm. The user either
 * picks one of three preset reasons or types free text. Each option click replaces reason with
 * that option's preset and restyles the buttons to a single selection. On confirm, any non-empty
 * typed text overrides the chosen preset.
 */
package com.galmeto.moudule.user.dialog

import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

class RejectChooseDialog: BaseDialogFragment()  {

    /**
     * Starts as the second option's preset, matching the button highlighted at the end of init.
     */
    var reason = "敏感词违规，不得发布线下邀约，性暗示，SM等相关内容"

    override fun getViewLayoutId(): Int =
        R.layout.dialog_reject


    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvChooseOne).setOnClickListener {
            reason = "不得出现联系方式"
            initBtnView(requireView().findViewById(R.id.tvChooseOne))
        }
        requireView().findViewById<TextView>(R.id.tvChooseTwo).setOnClickListener {
            reason = "敏感词违规，不得发布线下邀约，性暗示，SM等相关内容"
            initBtnView(requireView().findViewById(R.id.tvChooseTwo))
        }
        requireView().findViewById<TextView>(R.id.tvChooseThree).setOnClickListener {
            reason = "图片违规"
            initBtnView(requireView().findViewById(R.id.tvChooseThree))
        }
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            dismiss()
            val inputReason = requireView().findViewById<EditText>(R.id.etReason).text.toString()
            // TextUtils.isEmpty treats only a zero-length string as empty, so whitespace counts as
            // input. A single typed space is sent as the reason instead of the preset.
            if (!TextUtils.isEmpty(inputReason)){
                reason = inputReason
            }
            // The payload here is a String, whereas OnlineChooseDialog sends an Int through the
            // same callback.
            mDefaultListener?.onDialogPositiveClick(this,reason)
        }
        // Highlights the second option at startup so the screen matches the initial value of
        // reason.
        initBtnView(requireView().findViewById(R.id.tvChooseTwo))
    }


    /**
     * Uses the same single-selection styling as OnlineChooseDialog: all three buttons go grey and
     * unselected, then sView is selected and highlighted.
     */
    private fun initBtnView(sView: TextView) {
        requireView().findViewById<TextView>(R.id.tvChooseOne).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseOne).setTextColor(
            requireContext().resources.getColor(
                R.color.color_9B9B9B
            )
        )

        requireView().findViewById<TextView>(R.id.tvChooseTwo).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseTwo).setTextColor(
            requireContext().resources.getColor(
                R.color.color_9B9B9B
            )
        )
        requireView().findViewById<TextView>(R.id.tvChooseThree).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseThree).setTextColor(
            requireContext().resources.getColor(
                R.color.color_9B9B9B
            )
        )

        sView.isSelected = true
        sView.setTextColor(requireContext().resources.getColor(R.color.color_F3455B))
    }
}
