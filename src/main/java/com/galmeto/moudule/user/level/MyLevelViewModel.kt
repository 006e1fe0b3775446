/*
 * Backs MyLevelActivity with two lazily created LiveData streams, one for level data and one for
 * user info, which the activity observes. getUserLevel receives the uid the activity resolved.
 */
package com.galmeto.moudule.user.level

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.UserInfo
import com.example.basebean.bean.UserLevelModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

class MyLevelViewModel(application: Application): BaseViewModel(application) {

    val userLevelLiveData by lazy { MutableLiveData<UserLevelModel>() }
    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }

    fun getUserLevel(uid:String){
    }

}
