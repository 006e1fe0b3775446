package com.galmeto.module.chat.dialog

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildMemberListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

/**
 * 群聊 @成员 列表：公会全部成员，及按 id 搜索
 */
class CallMembersViewModel(application: Application) : BaseViewModel(application) {

    val membersListLiveData by lazy { MutableLiveData<GuildMemberListModel>() }
    val searchListLiveData by lazy { MutableLiveData<List<GuildMemberListModel.MemeberBean>>() }

    fun organizeMemberList() {
        getRepo(GuildReposity::class.java).organizeMemberList(UserInfoManager.getUserId(), "", "1")
            .subscribe(
                { membersListLiveData.value = it },
                { it.printStackTrace() }
            )
    }

    fun searchManagersList(searchId: String) {
        getRepo(GuildReposity::class.java).searchMemberList(UserInfoManager.getUserId(), searchId, "1")
            .subscribe(
                { searchListLiveData.value = it },
                { it.printStackTrace() }
            )
    }
}
