/*
 * Privacy settings built from SwitchButtons. Most switches only store their boolean under their
 * own key in the "sb" store and are restored from it, defaulting to false. The meet switch instead
 * calls viewModel.setInMeet and takes its initial state from the sub user info. The anonymous
 * switch is limited to VIP users. observeLiveData is empty, so nothing here reacts to the result
 * of setInMeet.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import com.quararen.ut.MainThreadHelper
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.VipChargeDialog
import com.suke.widget.SwitchButton
import com.galbezo.sub.R

class PrivateSettingActivity : BaseActivity<CommonViewModel>() {
    override fun observeLiveData() {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("基本隐私设置")

        findViewById<SwitchButton>(R.id.sbPush).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.get("sb").saveData("sbPush",isChecked)
        }
        findViewById<SwitchButton>(R.id.sbPush).setChecked(SpUtil.get("sb").readBoolean("sbPush",false))

        // Read once during setup; it is null when there is no sub user info, and then the switch
        // starts off.
        var isInMeet = UserInfoManager.getSubUserInfo()?.isInMeet
        findViewById<SwitchButton>(R.id.sbMeet).setOnCheckedChangeListener { view, isChecked ->
            var info =  UserInfoManager.getSubUserInfo()
            // The mapping is inverted: checked sends 0 and unchecked sends 1, so turning the
            // switch on calls setInMeet(0).
            viewModel.setInMeet(if (isChecked){ 0 }else{ 1 })
        }
        // Only 0 counts as on; 1, any other number or null leave the switch off.
        findViewById<SwitchButton>(R.id.sbMeet).setChecked(isInMeet == 0)

        // Non-VIP users are shown the charge dialog and the switch is reset
        findViewById<SwitchButton>(R.id.sbNoName).setOnCheckedChangeListener { view, isChecked ->

            if (!UserInfoManager.isVip() && isChecked) {
                // The switch is turned back off after 200 ms, but the true value is still saved
                // below first. The false state is stored only if this delayed setChecked(false)
                // fires the listener again.
                MainThreadHelper.postDelayed({
                    findViewById<SwitchButton>(R.id.sbNoName).setChecked(false)
                }, 200)
                VipChargeDialog(this, "VIP专属功能", "成为会员解锁该权限").show()
            }
            SpUtil.get("sb").saveData("sbNoName", isChecked)
        }
        findViewById<SwitchButton>(R.id.sbNoName).setChecked(SpUtil.get("sb").readBoolean("sbNoName",false))

        findViewById<SwitchButton>(R.id.sbGroup).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.get("sb").saveData("sbGroup",isChecked)
        }
        findViewById<SwitchButton>(R.id.sbGroup).setChecked(SpUtil.get("sb").readBoolean("sbGroup",false))

        findViewById<SwitchButton>(R.id.sbAddress).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.get("sb").saveData("sbAddress",isChecked)
        }
        findViewById<SwitchButton>(R.id.sbAddress).setChecked(SpUtil.get("sb").readBoolean("sbAddress",false))

        findViewById<SwitchButton>(R.id.sbAge).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.get("sb").saveData("sbAge",isChecked)
        }
        findViewById<SwitchButton>(R.id.sbAge).setChecked(SpUtil.get("sb").readBoolean("sbAge",false))

        findViewById<SwitchButton>(R.id.sbOnline).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.get("sb").saveData("sbOnline",isChecked)
        }
        findViewById<SwitchButton>(R.id.sbOnline).setChecked(SpUtil.get("sb").readBoolean("sbOnline",false))
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_private_setting
    }
}
