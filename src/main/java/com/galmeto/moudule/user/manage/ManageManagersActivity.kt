/*
 * Room-manager screen: unlike the blacklist and mute screens it passes no roomUid, only the value
 * 1, to every view-model call. It also keeps the add button visible, so new managers can be added
 * from the search box.
 */
package com.galmeto.moudule.user.manage

import android.view.inputmethod.EditorInfo
import com.example.basebean.bean.ManagerModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_setting_manage.*

class ManageManagersActivity : BaseManageSetActivity<ManageSetViewModel>(){
    override fun init() {
        setTitle("设置管理员")
        tvManageTip.text=getString(R.string.manage_manger_tip)
        // Sends the raw input to addRoomManagers without the empty or numeric check that searching
        // applies; the result arrives through addModelLiveData.
        tvAddManager.setOnClickListener {
            viewModel.addRoomManagers(1,etSearchUid.text.toString()) }
        // A search runs only for non-empty numeric input; otherwise a toast asks for a user ID.
        // Returning true consumes the search action.
        etSearchUid.setOnEditorActionListener { _, actionId, event ->
            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                if(etSearchUid.text.toString()!=""&&Utility.isNumeric(etSearchUid.text.toString())){
                    viewModel.searchRoomManagers(1,etSearchUid.text.toString())
                }else{
                    ToastUtil.show(this,"请输入用户ID")
                }
                true
            }else{
                false
            }
        }
    }

    override fun getData() {
        viewModel.getRoomManagers(1)
    }

    override fun onDeleteItem(model: ManagerModel) {
        viewModel.delRoomManagers(1,model)
    }
}
