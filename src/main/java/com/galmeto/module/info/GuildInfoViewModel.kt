/*
 * Loads a guild's details and member list and sends a join application through GuildReposity,
 * publishing each result into its own LiveData for the screen to observe. Each public method
 * starts an independent request, and the info and apply calls send the current user id from
 * UserInfoManager. Load failures are only printed, so observers get no new value, while apply
 * failures show the error message as a toast.
 */
package com.galmeto.module.info

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.AllGuildMemberBean
import com.example.basebean.bean.GuildInfoModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import java.lang.ref.WeakReference

class GuildInfoViewModel(application: Application): BaseViewModel(application) {


    val guildInfoLiveData by lazy {
        MutableLiveData<GuildInfoModel>()
    }


    val guildMemberLiveData by lazy {
        MutableLiveData<AllGuildMemberBean>()
    }

    /**
     * Carries the tapped apply button rather than any server data, so the observer knows which
     * view to update after a successful application.
     */
    val applyButtonLiveData by lazy {
        MutableLiveData<WeakReference<View>>()
    }

    /**
     * A success replaces the value in guildInfoLiveData.
     */
    fun getOrganizeInfo(organize_id:String){
        getRepo(GuildReposity::class.java).getOrganizeInfo(UserInfoManager.getUserId(),organize_id).subscribe(
            {guildInfoLiveData.value = it},
            {it.printStackTrace()}
        )}


    fun organizeUserList(id:String){
        getRepo(GuildReposity::class.java).organizeUserList(id).subscribe(
            {guildMemberLiveData.value = it},
            {it.printStackTrace()}
        )
        
    }

    fun organizeApply(organizeId: String,applyBtn:View){
        getRepo(GuildReposity::class.java).organizeApply(UserInfoManager.getUserId(),organizeId).subscribe(
            {
                // The view is passed through LiveData so the observer knows which apply button to
                // update; it is held weakly, so a closed screen is not kept alive by it.
                applyButtonLiveData.value = WeakReference(applyBtn)
            },
            {
                // A failure whose message is null shows no toast.
                it.message?.asToast(getApplication())
            }
        )
    }
}
