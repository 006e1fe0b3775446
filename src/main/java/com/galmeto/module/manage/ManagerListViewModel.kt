/*
 * Backs an admin list screen: it loads the member response, searches members by id, and adds or
 * removes admins, each through GuildReposity with the current user id. Each result lands in its
 * own LiveData, but add and delete share addOrDelLiveData, so an observer cannot tell from the
 * value alone which request finished. Search errors are published as values, while add and delete
 * errors become toasts.
 */
package com.galmeto.module.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildMemberListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

/**
 * 管理员列表
 */
class ManagerListViewModel(application: Application) : BaseViewModel(application) {

    val membersLiveData by lazy { MutableLiveData<GuildMemberListModel>() }
    /**
     * Typed Any because it receives whatever addOrgAdmin or delOrgAdmin return on success.
     */
    val addOrDelLiveData by lazy { MutableLiveData<Any>() }
    val searchListLiveData by lazy { MutableLiveData<List<GuildMemberListModel.MemeberBean>>() }
    /**
     * Receives the Throwable from a failed search.
     */
    val searchErrorListLiveData by lazy { MutableLiveData<Any>() }

    fun organizeManagersList() {
        getRepo(GuildReposity::class.java).organizeMemberList(UserInfoManager.getUserId(), "", "1")
            .subscribe(
                { membersLiveData.value = it },
                { it.printStackTrace() }
            )
    }

    fun searchManagersList(searchId: String) {
        getRepo(GuildReposity::class.java).searchMemberList(UserInfoManager.getUserId(), searchId, "1").subscribe(
            { searchListLiveData.value = it},
            {
                searchErrorListLiveData.value = it
            }
        )
    }

    /**
     * 添加管理员
     */
    fun addOrgAdmin(addUid:String){
        getRepo(GuildReposity::class.java).addOrgAdmin(UserInfoManager.getUserId(),addUid).subscribe(
            {addOrDelLiveData.value = it},
            {it.message?.asToast(getApplication())}
        )
    }

    /**
     * 删除管理员
     */
    fun delOrgAdmin(delUid:String){
        // Passes the current user id as both the first and second argument, then the uid to
        // remove.
        getRepo(GuildReposity::class.java).delOrgMember(UserInfoManager.getUserId(),UserInfoManager.getUserId(),delUid).subscribe(
            {addOrDelLiveData.value = it},
            {it.message?.asToast(getApplication())}
        )
    }
}
