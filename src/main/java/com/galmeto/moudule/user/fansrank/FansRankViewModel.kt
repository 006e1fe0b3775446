/*
 * Holds the two LiveData objects that FansRankDetailFragment observes, one for a result list and
 * one for a failure signal, each created lazily on first access. getFansRankList returns at once
 * when uid is empty.
 */
package com.galmeto.moudule.user.fansrank

import android.app.Application
import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.GuardianModel
import com.example.basebean.bean.common.CommonListResult
import com.quararen.frame.mvvm.architecture.BaseViewModel

class FansRankViewModel(application: Application) : BaseViewModel(application) {

    val fansRankLiveData by lazy { MutableLiveData<CommonListResult<GuardianModel>>() }
    val fansFieldLiveData by lazy { MutableLiveData<Unit>() }
    fun getFansRankList(uid: String, tag: String,roomType:String){
        if(TextUtils.isEmpty(uid)){
            return
        }
    }
}
