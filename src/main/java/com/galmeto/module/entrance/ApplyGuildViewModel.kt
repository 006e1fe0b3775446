/*
 * Loads guild lists for the current user from GuildReposity and publishes the results in LiveData
 * for the screen to observe. The full list and the level-filtered list both go to
 * guildListLiveData, and keyword searches go to searchGuildListLiveData. A successful apply posts
 * the chosen model and the tapped button to two separate LiveData fields. Load failures are only
 * printed, while apply failures are shown as a toast.
 */
package com.galmeto.module.entrance

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.GuildListModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.guild.GuildReposity
import java.lang.ref.WeakReference

class ApplyGuildViewModel(application: Application) : BaseViewModel(application) {
    val guildListLiveData by lazy { MutableLiveData<List<GuildListModel>>() }
    val searchGuildListLiveData by lazy { MutableLiveData<List<GuildListModel>>() }
    val applyGuildLiveData by lazy { MutableLiveData<GuildListModel>() }
    val applyButtonLiveData by lazy { MutableLiveData<WeakReference<View>>() }

    fun organizeList() {
        getRepo(GuildReposity::class.java)
            .organizeList(UserInfoManager.getUserId(), "")
            .subscribe({ guildListLiveData.value = it }, {
                it.printStackTrace()
            })
    }

    /**
     * Level 0 falls back to the unfiltered list, and any other level calls searchOrganize. Both
     * paths write the same LiveData, so an observer cannot tell which request produced a list.
     */
    fun organizeList(level: Int) {
        if (level == 0) {
            organizeList()
        } else {
            getRepo(GuildReposity::class.java)
                .searchOrganize(UserInfoManager.getUserId(), level, "")
                .subscribe({ guildListLiveData.value = it }, { it.printStackTrace() })
        }
    }

    /**
     * An empty search string sends the same request as organizeList(), but the results land in
     * searchGuildListLiveData.
     */
    fun searchOrganizeList(search: String) {
        getRepo(GuildReposity::class.java)
            .organizeList(UserInfoManager.getUserId(), search)
            .subscribe({ searchGuildListLiveData.value = it }, { it.printStackTrace() })
    }

    /**
     * The button is held in a WeakReference so this ViewModel does not keep the view alive. If the
     * error message is null, no toast is shown.
     */
    fun organizeApply(model: GuildListModel, applyBtn: View) {
        getRepo(GuildReposity::class.java)
            .organizeApply(UserInfoManager.getUserId(), model.uid)
            .subscribe({
                applyGuildLiveData.value = model
                applyButtonLiveData.value = WeakReference(applyBtn)
            }, { it.message?.asToast(application) })
    }
}
