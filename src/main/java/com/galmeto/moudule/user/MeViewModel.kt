/*
 * Holds LiveData for the current user's profile, banners and wallet, and changes the user's status
 * through the room repository.
 */
package com.galmeto.moudule.user

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.BannerModel
import com.example.basebean.bean.MyWalletModel
import com.example.basebean.bean.UserInfo
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.room.RoomReposity

class MeViewModel(application: Application) : BaseViewModel(application) {
    val userInfoLiveData by lazy { MutableLiveData<UserInfo>() }
    val bannerLiveData by lazy { MutableLiveData<List<BannerModel>>() }
    val walletLiveData by lazy { MutableLiveData<MyWalletModel>() }

    fun getUserInfo() {
    }

    /**
     * The outcome reaches the caller only through callBack: true on success and false on any
     * error, with no LiveData update and no error details.
     */
    fun setStatus(status: Int, callBack: (Boolean) -> Unit) {
        getRepo(RoomReposity::class.java)
            .setStatus(UserInfoManager.getUserId(), status)
            .subscribe({
                callBack(true)
            }, {
                callBack(false)
            })
    }
}
