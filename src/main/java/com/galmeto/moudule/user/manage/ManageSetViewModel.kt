/*
 * Exposes four lazily created LiveData holders for a manager screen to observe: two carry lists of
 * ManagerModel and two carry a single ManagerModel. Each holder is built on first access, so
 * observers and writers share one instance.
 */
package com.galmeto.moudule.user.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.ManagerModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

class ManageSetViewModel(application: Application) : BaseViewModel(application) {
    val manageLiveData by lazy { MutableLiveData<List<ManagerModel>>() }
    val searchLModeliveData by lazy { MutableLiveData<List<ManagerModel>>() }
    val delModelLiveData by lazy { MutableLiveData<ManagerModel>() }
    val addModelLiveData by lazy { MutableLiveData<ManagerModel>() }
    fun getRoomManagers(cpi: Int) {
    }
    fun searchRoomManagers(cpi: Int, searchId: String) {
    }

    fun getManagerGroup(roomUid: String, cpi: Int, commandType: String) {

    }
    fun searchManagerGroup(roomUid: String, cpi: Int, commandType: String, uid: String) {

    }

    fun delManagerGroup(roomUid: String, cpi: Int, commandType: String, model: ManagerModel) {

    }

    fun delRoomManagers(cpi: Int, model: ManagerModel) {

    }

    fun addRoomManagers(cpi:Int,adminUid: String) {
        // An empty adminUid ends the call at once; since the parameter is a non-null String, only
        // the empty case takes this return.
        if (adminUid.isNullOrEmpty()) {
            return
        }
    }


}
