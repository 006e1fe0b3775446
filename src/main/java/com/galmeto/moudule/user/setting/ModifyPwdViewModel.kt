/*
 * Backs the password-change screens with two LiveData signals that the activity observes, one to
 * start the code countdown and one to close the screen. modifyPwdByPhone validates its input and
 * stops early with a toast when no smsid is set or the password is too short.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil

class ModifyPwdViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Created lazily on first access; the activity observes it to start its countdown.
     */
    val showTimeCountLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }

    /**
     * 标识验证码id，用于判断是否发送了验证码
     */
    var smsid: String = ""

    val finishLiveData: MutableLiveData<Unit> by lazy {
        MutableLiveData<Unit>()
    }


    fun sendSms(cellphone: String) {
    }


    fun modifyPwdByPhone(cellphone: String, password: String, code: String) {

        if (TextUtils.isEmpty(smsid)) {
            ToastUtil.show(getApplication(), "请先点击发送验证码")
            return
        }
        // The check is length < 8, so a 7-character password is rejected and an 8-character one
        // passes.
        if (password.length < 8) {
            ToastUtil.show(getApplication(), "密码必须大于8位")
            return
        }
    }


    fun modifyPwd(uid: String,oldpassword: String, newpassword: String) {
    }
}
