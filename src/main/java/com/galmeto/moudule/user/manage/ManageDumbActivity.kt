/*
 * Mute screen: loads, searches and deletes go to the view model with roomUid, the value 1 and the
 * key "nowords". The add button is hidden. roomUid is filled from the intent by the ARouter
 * injector.
 */
package com.galmeto.moudule.user.manage

import android.view.View
import android.view.inputmethod.EditorInfo
import com.example.basebean.bean.ManagerModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_setting_manage.*

class ManageDumbActivity : BaseManageSetActivity<ManageSetViewModel>(){
    // A plain field, so the injector class can assign it directly.
    @JvmField
    var roomUid: String? = null
    override fun init() {
        setTitle("禁言管理")
        tvManageTip.text=getString(R.string.manage_dumb_tip)
        tvAddManager.visibility=View.GONE
        // A search runs only for non-empty numeric input; otherwise a toast asks for a user ID.
        // Returning true consumes the search action.
        etSearchUid.setOnEditorActionListener { _, actionId, event ->
            if(actionId== EditorInfo.IME_ACTION_SEARCH){
                if(etSearchUid.text.toString()!=""&&Utility.isNumeric(etSearchUid.text.toString())){
                    viewModel.searchManagerGroup(roomUid!!,1,"nowords",etSearchUid.text.toString())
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
        // roomUid must have been injected; the !! throws if it is still null.
        viewModel.getManagerGroup(roomUid!!,1,"nowords")
    }

    override fun onDeleteItem(model: ManagerModel) {
        viewModel.delManagerGroup(roomUid!!,1,"nowords",model)
    }
}
