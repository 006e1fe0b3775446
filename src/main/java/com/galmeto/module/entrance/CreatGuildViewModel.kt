/*
 * Wraps two guild repository calls for the current user and exposes their results as LiveData. One
 * call saves a guild's name, cover and statement, and the other fetches a guild's info by id. A
 * failed save posts its message to messageLiveData, while a failed info fetch is only printed.
 */
package com.galmeto.module.entrance

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildInfoModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.CreateGuildModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity

class CreatGuildViewModel(application: Application) : BaseViewModel(application) {
    val createLiveData by lazy { MutableLiveData<CreateGuildModel>() }
    val messageLiveData by lazy { MutableLiveData<String>() }
    val guildInfoLiveData by lazy { MutableLiveData<GuildInfoModel>() }
    fun editOrganizeDatum(
        guildName: String,
        guildCover: String,
        guildStatement: String
    ) {
        // A failure whose message is null posts null to messageLiveData.
        getRepo(GuildReposity::class.java)
            .editOrganizeDatum(UserInfoManager.getUserId(), guildName, guildCover, guildStatement)
            .subscribe({ createLiveData.value = it }, { messageLiveData.value = it.message })
    }

    fun getOrganizeInfo(organize_id: String) {
        getRepo(GuildReposity::class.java)
            .getOrganizeInfo(UserInfoManager.getUserId(), organize_id)
            .subscribe({ guildInfoLiveData.value = it }, { it.printStackTrace() })
    }
}
