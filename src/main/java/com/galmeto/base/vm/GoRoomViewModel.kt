/*
 * Holds the result of a room lookup for the current user: getSuitRoom asks the config repository,
 * passing the user id as a string, and publishes the returned LiveModel to liveRoomListLiveData.
 */
package com.galmeto.base.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.LiveModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class GoRoomViewModel(application: Application) :
    BaseViewModel(application) {
    val liveRoomListLiveData:MutableLiveData<LiveModel> by lazy {
        MutableLiveData<LiveModel>()
    }
    fun getSuitRoom(){
        getRepo(ConfigReposity::class.java)
            .getFitRoom(UserInfoManager.getUserId().toString())
            .subscribe(
                {
                    liveRoomListLiveData.value = (it)
                }, {
                    it.printStackTrace()
                    // Errors publish null, so observers must treat null as a failed lookup.
                    liveRoomListLiveData.value = (null)
                }
            )

    }
}
