/*
 * Asks the config repository for a new-user guide gift at the given step for the current user, and
 * publishes the result through a lazily created LiveData. On success the returned bean is posted.
 * On failure a toast with the error message is shown, then null is posted.
 */
package com.galmeto.base.comvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.NewWxUserGetGiftBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class NewWxUserVM  constructor(application: Application) : BaseViewModel(application) {


    val newWxUserGetGiftBeanLiveData by lazy {
        MutableLiveData<NewWxUserGetGiftBean>()
    }

    fun getWxUserGift(step: Int) {
        getRepo(ConfigReposity::class.java).getWxUserGuideGift(
            UserInfoManager.getUserId().toString(),
            step
        ).subscribe(
            {
                newWxUserGetGiftBeanLiveData.value = it
            },
            {
                it.printStackTrace()
                ToastUtil.show(AppCache.getContext(), it.message)
                // Observers get null on failure, so they must treat the value as nullable.
                newWxUserGetGiftBeanLiveData.value = null
            }
        )
    }
}
