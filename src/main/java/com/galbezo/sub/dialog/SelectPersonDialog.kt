/*
 * Bottom sheet that picks a three-way filter value held in Level and highlights its tile. On
 * confirm it stores the value under "look_near" in the "select" preferences and then passes it to
 * the default listener. It also hosts a switch whose state lives under "look_wei" and is saved on
 * every toggle, independently of the confirm button. Values here are Man 0, Girl 1, All 2, which
 * swaps the Man and Girl numbers used by SelectDialog.
 */
package com.galbezo.sub.dialog

import android.widget.TextView

import com.quararen.ut.SpUtil
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.helper.UserInfoManager
import com.suke.widget.SwitchButton
import com.galbezo.sub.R

class SelectPersonDialog: BaseDialogFragment() {
    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Bottom)
    }


    /**
     * Every branch of the restore step at the end of init() assigns this, so the starting 1 is
     * always replaced once the view is set up.
     */
    var Level = 1

    override fun init() {
        requireView().findViewById<TextView>(R.id.tvChooseMan).setOnClickListener {
            Level = 0
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
        }
        requireView().findViewById<TextView>(R.id.tvChooseGirl).setOnClickListener {
            Level = 1
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
        }
        requireView().findViewById<TextView>(R.id.tvChooseAll).setOnClickListener {
            Level = 2
            initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
        }
        requireView().findViewById<TextView>(R.id.btnSure).setOnClickListener {
            // The filter choice is persisted only here; dismissing the sheet another way keeps the
            // previous stored value.
            SpUtil.get("select").saveData("look_near", Level)
            mDefaultListener?.onDialogPositiveClick(this, Level)
            dismiss()
        }
        val isLook = SpUtil.get("select").readBoolean("look_wei", false)
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a save.
        requireView().findViewById<SwitchButton>(R.id.isOpen).isChecked = isLook
        requireView().findViewById<SwitchButton>(R.id.isOpen).setOnCheckedChangeListener { _, isChecked ->
            SpUtil.get("select").saveData("look_wei", isChecked)
        }
        // A result of -1 means nothing is saved yet; e.g. a user whose sex is "男" gets sex 1,
        // which selects the Girl tile with Level 1.
        when(SpUtil.get("select").readInt("look_near", -1)){
            -1 -> {
                // No saved choice yet: default to the opposite sex of the current user
                val sex =
                    when(UserInfoManager.getSubUserInfo()?.sex){
                        "男" -> 1
                        "女" -> 0
                        else -> 2
                    }
                when(sex){
                    0 -> {
                        Level = 0
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
                    }
                    1 -> {
                        Level = 1
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
                    }
                    2 -> {
                        Level = 2
                        initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
                    }
                }
            }
            0 -> {
                Level = 0
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseMan))
            }
            1 -> {
                Level = 1
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseGirl))
            }
            else -> {
                // Stored values other than 0 and 1 fall back to All with Level 2.
                Level = 2
                initBtnView(requireView().findViewById<TextView>(R.id.tvChooseAll))
            }
        }
    }
    /**
     * Deselects every tile before selecting the given one, keeping exactly one highlighted.
     */
    private fun initBtnView(sView: TextView){
        requireView().findViewById<TextView>(R.id.tvChooseMan).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseGirl).isSelected = false
        requireView().findViewById<TextView>(R.id.tvChooseAll).isSelected = false

        sView.isSelected = true
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_person_select
    }
}
