/*
 * Loads three kinds of data from ConfigReposity into separate LiveData fields: the first-charge
 * config, the user's gift bag and a bag information record. It also starts a payment request that
 * reports back through a caller-supplied callback. Each method runs on its own, so no call order
 * is needed. Failures are handled per call: the config is reset to null, the two bag loads only
 * log, and the payment shows a toast and logs.
 */
package com.galmeto.base.comvm

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.AliPayResultBean
import com.example.basebean.bean.MaoTaiBagInformation
import com.example.basebean.bean.UserGiftBagBean
import com.example.basebean.bean.config.FirstChangeConfig
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseApplication
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class FirstChangeVM(application: Application) : BaseViewModel(application) {

    fun getFirstChargeConfig() {
        getRepo(ConfigReposity::class.java).getFirstChangeConfig(UserInfoManager.getUserId())
            .subscribe({
                firstChangeConfigLiveData.value = it
            }, {
                it.printStackTrace()
                // Posting null on error lets observers treat a failed load the same as having no
                // config.
                firstChangeConfigLiveData.value = null
            })
    }

    /**
     * This field is declared after the method that writes it, but it is lazy, so the first access
     * in the success callback creates it safely.
     */
    public val firstChangeConfigLiveData : MutableLiveData<FirstChangeConfig> by lazy {
         MutableLiveData()
    }


    public val userGiftBgLiveData : MutableLiveData<UserGiftBagBean> by lazy {
        MutableLiveData()
    }

    public val maoTaiBagInformationLiveData : MutableLiveData<MaoTaiBagInformation> by lazy {
        MutableLiveData()
    }

    fun getUserGiftBag(){
        // This call converts the user id to a String, while getFirstChargeConfig passes it
        // unconverted.
        getRepo(ConfigReposity::class.java).getUserGiftBag(UserInfoManager.getUserId().toString())
            .subscribe({
                userGiftBgLiveData.value = it
            },{
                LogUtil.d("getUserGiftBag", it)
            })
    }

    fun getMaoTaiBagInformation(){
        getRepo(ConfigReposity::class.java).getMaoTaiInformation()
            .subscribe({
                maoTaiBagInformationLiveData.value = it
            },{
                // Failures here are logged under the same "getUserGiftBag" tag as the gift-bag
                // call, so entries from both calls share one tag.
                LogUtil.d("getUserGiftBag", it)
            })
    }

    fun aliPay(auid: String,callBack : (AliPayResultBean)-> Unit){
        // When there is no cached user, the safe call yields null, and toString sends the text
        // "null" as the uid.
        getRepo(ConfigReposity::class.java).aliPay(UserInfoManager.getUserInfo()?.uid.toString(),
            "aliPay",
            "mao_tai_gift",
            "sdk",
            BaseApplication.appId.toString(),
            BaseApplication.getChanic(),
            auid)
            .subscribe({
                // The callback fires only on success. On error, the caller is never called back
                // and only a toast and a log result.
                callBack(it)
            },{
                ToastUtil.show(AppCache.getContext(), it.message)
                LogUtil.d("getUserGiftBag", it)
            })
    }
}
