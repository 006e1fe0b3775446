/*
 * Lets the user pick one of three levels and reports the pick to the host's listener when
 * confirmed. Each option click stores 0, 1 or 2 in Level and restyles the buttons so that only the
 * tapped one is highlighted. The confirm button dismisses the dialog and passes Level to
 * mDefaultListener. The back icon closes the dialog without reporting anything.
 */
package com.galmeto.moudule.user.dialog

import android.widget.ImageView
import android.widget.TextView

import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.moudule.user.R

class OnlineChooseDialog: BaseDialogFragment() {
    /**
     * Index of the chosen option: 0, 1 or 2 for the first, second and third button. The default of
     * 2 agrees with the button highlighted at the end of init.
     */
    var Level = 2

    override fun getViewLayoutId(): Int =
        R.layout.dialog_online


    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvChooseOne).setOnClickListener {
            Level = 0
            initBtnView(requireView().findViewById(R.id.tvChooseOne))
        }
        requireView().findViewById<TextView>(R.id.tvChooseTwo).setOnClickListener {
            Level = 1
            initBtnView(requireView().findViewById(R.id.tvChooseTwo))
        }
        requireView().findViewById<TextView>(R.id.tvChooseThree).setOnClickListener {
            Level = 2
            initBtnView(requireView().findViewById(R.id.tvChooseThree))
        }
        requireView().findViewById<ImageView>(R.id.imgBack).setOnClickListener {
            dismiss()
        }
        // The dialog is dismissed before the callback runs. If no listener is set, the choice is
        // dropped.
        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            dismiss()
           mDefaultListener?.onDialogPositiveClick(this,Level)
        }
        // Highlights the third option at startup so the screen matches Level's default of 2.
        initBtnView(requireView().findViewById(R.id.tvChooseThree))
    }


    /**
     * Sets all three option buttons to unselected grey, then marks sView as selected in the accent
     * color, so exactly one option is ever highlighted. For example, tapping the second option
     * leaves only tvChooseTwo selected and red.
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
