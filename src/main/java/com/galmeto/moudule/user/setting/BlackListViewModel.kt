package com.galmeto.moudule.user.setting

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.BlackListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * 黑名单相关
 */
class BlackListViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Emits one page of results; paging fields inx and seq are read from it by the activity.
     */
    val blackListLiveData: MutableLiveData<BlackListModel> by lazy { MutableLiveData<BlackListModel>() }
    val blackListErrorLiveData: MutableLiveData<Unit> by lazy { MutableLiveData<Unit>() }
    /**
     * Emits the entry that was removed so the activity can drop it from its list.
     */
    val cancelBlackLiveData : MutableLiveData<BlackListModel.ListBean> by lazy { MutableLiveData<BlackListModel.ListBean>() }


    fun blackList(inx: Int, seq: Long) {
    }

    fun cancelBlack(item: BlackListModel.ListBean) {
    }


}
