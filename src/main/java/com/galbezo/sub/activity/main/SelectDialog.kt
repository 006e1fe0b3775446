/*
 * A bottom-anchored, cancelable dialog lets the user pick one of three options, stored in level as
 * 0, 1 or 2, and highlights the chosen text view. When it opens, it restores the last confirmed
 * choice from the "select" preference store. If none is stored, it derives a default from the
 * user's sex. Confirming saves level under "look", passes it to the default listener and closes
 * the dialog.
 */
package com.galbezo.sub.activity.main

import android.widget.TextView

import com.quararen.ut.SpUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R

class SelectDialog : BaseDialogFragment() {


    /**
     * Current choice: 0 for tvChooseMan, 1 for tvChooseGirl and 2 for tvChooseAll. init() always
     * overwrites it from storage or from the user's sex before the user can confirm.
     */
    var level = 1
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
        level = 1
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_select
    }

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvChooseMan).setOnClickListener {
            level = 0
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
        }
        requireView().findViewById<TextView>(R.id.tvChooseGirl).setOnClickListener {
            level = 1
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
        }
        requireView().findViewById<TextView>(R.id.tvChooseAll).setOnClickListener {
            level = 2
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
        }
        // Only this button saves the choice. Cancelling leaves the stored value unchanged, so the
        // next open restores the earlier confirmed choice.
        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            SpUtil.get("select").saveData("look", level)
            mDefaultListener?.onDialogPositiveClick(this, level)
            dismiss()
        }
        // -1 means nothing has been confirmed yet. The default then comes from the user's sex: "男"
        // gives 1, "女" gives 0, and any other value, or missing user info, gives 2.
        var select = SpUtil.get("select").readInt("look", -1)
        if (select == -1){
            var userInfo = UserInfoManager.getSubUserInfo()
            var sex = userInfo?.sex
            if (sex == "男"){
                select = 1
            }else if(sex == "女"){
                select = 0
            }else{
                select = 2
            }
        }
        // Any stored value other than 0 or 1 falls into the else branch and becomes level 2, so a
        // stored 5 shows tvChooseAll. level therefore always ends as 0, 1 or 2.
        when (select) {
            0 -> {
                level = 0
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
            }
            1 -> {
                level = 1
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
            }
            else -> {
                level = 2
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
            }
        }
    }

    /**
     * Resets all three options to unselected and color_9B9B9B before marking sView, so exactly one
     * option is highlighted with color_F3455B.
     */
    private fun  initBtnView(sView : TextView) {
        requireView().findViewById<TextView>(R.id.tvChooseMan).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseMan).setTextColor(requireContext().resources.getColor(R.color.color_9B9B9B))
        requireView().findViewById<TextView>(R.id.tvChooseGirl).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseGirl).setTextColor(requireContext().resources.getColor(R.color.color_9B9B9B))
        requireView().findViewById<TextView>(R.id.tvChooseAll).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseAll).setTextColor(requireContext().resources.getColor(R.color.color_9B9B9B))

        sView.isSelected = true
        sView.setTextColor(requireContext().resources.getColor(R.color.color_F3455B))
    }
}
