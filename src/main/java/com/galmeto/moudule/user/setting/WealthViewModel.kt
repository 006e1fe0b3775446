/*
 * Exposes the wealth box operations of ConfigReposity to a view through LiveData. Each public
 * method reads the current user id from UserInfoManager, builds the repository call, passes it
 * through withShowLoading together with this view model and subscribes. The outcome is written
 * into one LiveData per operation. saveLiveData and outLiveData carry an empty string on success
 * and the error message on failure, while lockBoxLiveData carries true or false.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.WealthBoxBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.galmeto.base.ext.asToast
import com.galmeto.base.ext.withShowLoading
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.config.ConfigReposity

class WealthViewModel(application: Application) : BaseViewModel(application) {
    val lockBoxLiveData by lazy {
        MutableLiveData<Boolean>()
    }
    val wealthLiveData by lazy {
        MutableLiveData<WealthBoxBean>()
    }
    val saveLiveData by lazy {
        MutableLiveData<String>()
    }
    val outLiveData by lazy {
        MutableLiveData<String>()
    }
    val seedMsgLiveData by lazy {
        MutableLiveData<String>()
    }
    val passwordLiveData by lazy {
        MutableLiveData<Unit>()
    }

    fun lockBox(pwd: String, pwdAgain: String) {
        val userId = UserInfoManager.getUserId()
        val html = getRepo(ConfigReposity::class.java)
                .lockBox(userId, pwd, pwdAgain)
        // On failure, false is posted before the toast, and the toast appears only when the
        // throwable has a message.
        withShowLoading(html, this).subscribe({
            lockBoxLiveData.value = true
        }, {
            lockBoxLiveData.value = false
            it.message?.asToast(application)
        })
    }

    fun myWealthBox() {
        val uid = UserInfoManager.getUserId()
        // Only a successful load updates wealthLiveData, so observers keep the last good box after
        // an error.
        withShowLoading(getRepo(ConfigReposity::class.java).myWealthBox(uid), this).subscribe({
            wealthLiveData.value = it
        }, {
            it.message?.asToast(application)
        })
    }

    fun saveCoin(coin: String) {
        val uid = UserInfoManager.getUserId()
        withShowLoading(getRepo(ConfigReposity::class.java).saveCoin(uid, coin), this).subscribe({
            // An empty string marks success; on error the message, which may be null, is posted
            // instead, so observers should treat only "" as success.
            saveLiveData.setValue("")
        }, {
            saveLiveData.setValue(it.message)
        })
    }

    fun takeoutCoin(coin: String, pwd: String) {
        val uid = UserInfoManager.getUserId()
        withShowLoading(getRepo(ConfigReposity::class.java).takeoutCoin(uid, coin, pwd), this).subscribe({
            // Same convention as saveCoin: "" means success, anything else (including null) is the
            // failure message.
            outLiveData.setValue("")
        }, {
            outLiveData.setValue(it.message)
        })
    }

    fun findBoxPwd(
            pwd: String, phone: String,
            code: String, cid: String
    ) {
        val userId = UserInfoManager.getUserId()
        val repo = getRepo(ConfigReposity::class.java)
        val observable = repo.findBoxPwd(userId, phone, pwd, code, cid)
        withShowLoading(observable, this).subscribe({
            // Unit is posted purely as an event; one value arrives per successful reset.
            passwordLiveData.value = Unit
            ToastUtil.show(application, "密码修改成功")
        }, {
            ToastUtil.show(application, it?.message)
        })
    }


    fun sendSms(phone: String) {
        if (TextUtils.isEmpty(phone)) {
            return
        }
    }

}
