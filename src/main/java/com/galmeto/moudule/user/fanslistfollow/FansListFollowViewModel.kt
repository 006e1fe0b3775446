/*
 * Loads pages of fans or followed users through FansFollowListReposity. Each result goes to a
 * single registered listener rather than through LiveData. The activity must register that
 * listener via observerFollowFansList before it requests pages, because results that arrive while
 * none is set are dropped.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.CpncernModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.fansfollowlist.FansFollowListReposity

class FansListFollowViewModel(application: Application, savedStateHandle: Bundle?) : BaseViewModel(application, savedStateHandle) {
    /**
     * Only one listener is held; a second registration replaces the first.
     */
    private var mFansFollowList: FollowFansListner? = null
    interface FollowFansListner {
        fun onFollowSuccess(npi:Int, list: List<CpncernModel>?)
        fun onFaild()
    }

    val showYaMedalsLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    val followLiveData: MutableLiveData<FollowWrap> by lazy { MutableLiveData<FollowWrap>() }
    fun observerFollowFansList(listner: FollowFansListner) {
        mFansFollowList = listner
    }

    fun getList(uid: Int, cpi: Int) {
        getRepo(FansFollowListReposity::class.java).getFansList(uid, UserInfoManager.getUserId(),
                cpi).subscribe({
            // In fans lists, isFollow is copied into is_concern before delivery. getMyConcern
            // passes its items on unchanged.
            it.data?.forEach {
                it.is_concern = it.isFollow
            }
            mFansFollowList?.onFollowSuccess(it.npi, it.data)
        }, {
            // Every error reaches the listener as a bare onFaild, without details.
            mFansFollowList?.onFaild()
        })

    }
    fun getMyConcern(uid:Int,  cpi: Int){
        getRepo(FansFollowListReposity::class.java).getMyConcernList(uid, UserInfoManager.getUserId(),
                cpi).subscribe({
            mFansFollowList?.onFollowSuccess(it.npi,it.data)
        }, {
            mFansFollowList?.onFaild()
        })

    }

    fun follow(cpncernModel: CpncernModel, type: String) {

    }

    /**
     * Carries the affected model. The activity locates the row by equality with it and ignores the
     * flag.
     */
    class FollowWrap(val cpncernModel: CpncernModel, val type: Boolean){

    }
}
