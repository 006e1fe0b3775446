/*
 * Fetches the current user's organization member list, with an empty second argument and "1" as
 * the third, and publishes only its admin entries; errors are only printed.
 */
package com.galmeto.module.manage

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildMemberListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

class ManageViewModel(application: Application) : BaseViewModel(application) {

    val managersListLiveData by lazy { MutableLiveData<List<GuildMemberListModel.MemeberBean>>() }


    fun organizeManagersList() {
        // Only the admin field of the response reaches observers; the rest of the response is
        // dropped.
        getRepo(GuildReposity::class.java).organizeMemberList(UserInfoManager.getUserId(), "", "1")
            .subscribe(
                { managersListLiveData.value = it.admin },
                { it.printStackTrace() }
            )
    }
}
