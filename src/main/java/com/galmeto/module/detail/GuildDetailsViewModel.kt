/*
 * Runs guild actions for the signed-in user and hands each result to the screen through its own
 * LiveData. Each method gets the GuildReposity through getRepo, subscribes to the call it returns,
 * and stores the success value in the matching LiveData for observers. Errors from upgrade,
 * destroy and leave are shown as a toast of the throwable's message. Destroying a guild also posts
 * an EventGuildDestroy on the default EventBus. Each LiveData is created lazily on first access.
 */
package com.galmeto.module.detail

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildDetailsModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.event.EventGuildDestroy
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import org.greenrobot.eventbus.EventBus

class GuildDetailsViewModel(application: Application) : BaseViewModel(application) {

    val createLiveData: MutableLiveData<GuildDetailsModel> by lazy {
        MutableLiveData<GuildDetailsModel>()
    }
    val updateOrganizeLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val destroyOrganize: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }
    val leaveOrganizeLiveData: MutableLiveData<Any> by lazy {
        MutableLiveData<Any>()
    }

    /**
     * Looks up the guild that belongs to UserInfoManager.userId and publishes it in
     * createLiveData.
     */
    fun myOrganizeInfo() {
        getRepo(GuildReposity::class.java).myOrganizeInfo(UserInfoManager.userId)
            .subscribe({
                createLiveData.value = it
            }, {

            })
    }

    fun upgradeOrganize() {
        getRepo(GuildReposity::class.java).upgradeOrganize(UserInfoManager.userId)
            .subscribe({
                updateOrganizeLiveData.value = it
            }, {
                // A toast is shown only when the error has a message; a throwable with a null
                // message shows nothing.
                it.message?.asToast(application)
            })
    }

    fun destroyOrganize() {
        getRepo(GuildReposity::class.java).destroyOrganize(UserInfoManager.userId)
            .subscribe({
                // The bus event is posted first, and destroyOrganize.value is set after it.
                EventBus.getDefault().post(EventGuildDestroy())
                destroyOrganize.value = it
            }, {
                it.message?.asToast(application)
            })
    }

    /**
     * Unlike the other calls, the ids come from the caller, not from UserInfoManager, and all
     * three strings go to the repository unchanged.
     */
    fun leaveOrganizeMember(organize_id: String, leave_id: String, out_form: String) {
        getRepo(GuildReposity::class.java).leaveOrganizeMember(organize_id, leave_id, out_form)
            .subscribe({
                leaveOrganizeLiveData.value = it
            }, {
                it.message?.asToast(application)
            })
    }
}
