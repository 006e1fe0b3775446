/*
 * Supports the noble membership screen. updateQyWeiXin asks the config repository for the official
 * WeChat contact of the current user and passes the returned message to ExclusiveCustomerHelper. A
 * failure only prints its stack trace.
 */
package com.galmeto.moudule.user.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.ViphonorModel
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class VipNobleViewModel(application: Application) : BaseViewModel(application) {

    /**
     * The LiveData is created on first access, not when the view model is constructed.
     */
    val vipNobleLiveData: MutableLiveData<ViphonorModel> by lazy {
        MutableLiveData<ViphonorModel>()
    }

    var aUid = ""

    var viphonorModel: ViphonorModel? = null

    fun getViphonorModel_2() {
    }

    fun updateQyWeiXin() {
        getRepo(ConfigReposity::class.java)
                .qyWeiXin(UserInfoManager.getUserId())
                .subscribe({
                    // Only the message field of the response is used.
                    ExclusiveCustomerHelper().updateOfficialWeixin(it.message)
                },
                        {
                            it.printStackTrace()
                        })
    }
}
