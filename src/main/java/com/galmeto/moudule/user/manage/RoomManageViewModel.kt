/*
 * Holds the lazily created manager-list LiveData that RoomManageActivity observes, plus
 * getManagerList, which that activity calls on start and on each refresh.
 */
package com.galmeto.moudule.user.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.ManagerModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

class RoomManageViewModel(application: Application) : BaseViewModel(application) {
    val manageLiveData by lazy { MutableLiveData<List<ManagerModel>>() }

    fun getManagerList() {

    }
}
