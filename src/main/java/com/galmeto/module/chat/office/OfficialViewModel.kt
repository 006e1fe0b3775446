/*
 * Fetches official messages for the current user through the repository call that also marks them
 * read, and publishes the list to officialMsgBeanLiveData. On failure the LiveData is set to null,
 * so observers need to treat null as the error case.
 */
package com.galmeto.module.chat.office

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.OfficialMessageBean
import com.example.basebean.bean.OfficialMsgBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.official.OfficialReposity

class OfficialViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application, bundle) {

    val officialListLiveData: MutableLiveData<List<OfficialMessageBean>> by lazy { MutableLiveData<List<OfficialMessageBean>>() }

    val officialMsgBeanLiveData: MutableLiveData<List<OfficialMsgBean>> by lazy { MutableLiveData<List<OfficialMsgBean>>() }

    /**
     * cpi is passed to the repository unchanged alongside the current user id.
     */
    fun getOfficialMsgListAndMarkRead(cpi: Int) {
        getRepo(OfficialReposity::class.java).markOfficialMessageRead(UserInfoManager.getUserId(), cpi).subscribe({ dataList ->
            officialMsgBeanLiveData.value = dataList
        }, {
            officialMsgBeanLiveData.value = null
        })
    }

    fun get() {}

}
