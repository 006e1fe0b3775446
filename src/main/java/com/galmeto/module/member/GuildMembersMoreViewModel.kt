/*
 * Loads a guild's member list and removes members through the guild repository, always sending the
 * current user's id, and publishes results to LiveData for an observing screen. A loaded list goes
 * to membersListLiveData. A successful removal posts the removed bean to leaveLiveData, so the
 * view can drop that row. List errors are only printed, while removal errors surface as a toast.
 */
package com.galmeto.module.member

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.GuildMemberListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

class GuildMembersMoreViewModel(application: Application) : BaseViewModel(application) {
    val membersListLiveData: MutableLiveData<GuildMemberListModel> by lazy { MutableLiveData<GuildMemberListModel>() }
    val leaveLiveData by lazy { MutableLiveData<GuildMemberListModel.MemeberBean>() }
    val followlLiveData by lazy { MutableLiveData<GuildMemberListModel.MemeberBean>() }
    val showYaMedalsLiveData by lazy { MutableLiveData<Unit>() }
    fun organizeMemberList(searchId: String, isNew: String) {
        getRepo(GuildReposity::class.java).organizeMemberList(
            UserInfoManager.getUserId(),
            searchId,
            isNew
        ).subscribe(  {
            membersListLiveData.value = it
        }, {
            it.printStackTrace()
        })


    }

    fun leaveOrganizeMember(memberBean: GuildMemberListModel.MemeberBean, out_form: String) {
        getRepo(GuildReposity::class.java).leaveOrganizeMember(
            UserInfoManager.getUserId().toString(),
            memberBean.getUid(),
           out_form
        ).subscribe({
            // Posts the caller's own bean instead of a server response, so the observer can match
            // the row by reference.
            leaveLiveData.value = memberBean
        }, {
            // If the error carries no message, the user sees nothing.
            it.message?.asToast(getApplication())
        })

    }

    fun follow(memeberBean: GuildMemberListModel.MemeberBean, type: String) {
    }
}
