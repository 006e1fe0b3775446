/*
 * Lets the user pick one of three filter values in a bottom sheet, holds it in Level and
 * highlights the matching tile. On confirm it stores the value under "moment" in the "select"
 * preferences and hands it to the default listener. init() wires the tile clicks first, then
 * restores the saved value or, if there is none, derives one from the current user's sex, so the
 * sheet opens with exactly one tile selected. Values are Man 1, Girl 0, All 2.
 */
package com.galbezo.sub.dialog

import android.widget.TextView

import com.quararen.ut.SpUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R

class SelectDialog: BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }


    /**
     * Every path through init() overwrites this, so the starting 1 only holds before the view is
     * set up.
     */
    var Level = 1

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvChooseMan).setOnClickListener {
            Level = 1
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
        }
        requireView().findViewById<TextView>(R.id.tvChooseGirl).setOnClickListener {
            Level = 0
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
        }
        requireView().findViewById<TextView>(R.id.tvChooseAll).setOnClickListener {
            Level = 2
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
        }
        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            // Confirm is the only place the choice is persisted; closing the sheet any other way
            // leaves the stored value unchanged.
            SpUtil.get("select").saveData("moment", Level)
            mDefaultListener?.onDialogPositiveClick(this, Level)
            dismiss()
        }
        // Yields -1 when nothing was ever saved, which selects the sex-based default below.
        val moment = SpUtil.get("select").readInt("moment", -1)
        when(moment){
            -1 -> {
                // No saved choice yet: default to the opposite sex of the current user
                val sex =
                    when(UserInfoManager.getSubUserInfo()?.sex){
                        "男" -> 0
                        "女" -> 1
                        else -> 2
                    }
                // For example, a user whose sex is "男" gets sex 0 here, which sets Level 0 and
                // highlights the Girl tile.
                when(sex){
                    0 -> {
                        Level = 0
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
                    }
                    1 -> {
                        Level = 1
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
                    }
                    2 -> {
                        Level = 2
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
                    }
                }
            }
            0 -> {
                Level = 0
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
            }
            1 -> {
                Level = 1
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
            }
            else -> {
                // Any stored value other than 0 or 1, for example 2 or an out-of-range 7, lands on
                // All.
                Level = 2
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
            }
        }
    }
    /**
     * Clears all three tiles before marking the given one, so the highlight stays exclusive
     * whichever tile was selected earlier.
     */
    private fun initBtnView(sView: TextView){
        requireView().findViewById<TextView>(R.id.tvChooseMan).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseGirl).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseAll).isSelected = false

        sView.isSelected = true
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_select
    }
}
