/*
 * Keeps a weak link to the host screen and exposes the settings screen's LiveData streams for
 * update info, account deletion, account switching, the linked account list, share info and WeChat
 * binding. Each stream is created lazily on first access. accountRelationPage returns early while
 * UserInfoManager has no login model.
 */
package com.galmeto.moudule.user.setting

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.AccountSwitchBean
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.ShareMaoBean
import com.example.basebean.bean.UpDataModel
import com.quararen.frame.IActivityHandler
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.galmeto.base.helper.UserInfoManager
import java.lang.ref.WeakReference

/**
 * Describe 系统设置的ViewModel
 */
class SettingViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Held weakly so this view model does not keep the host screen alive. It stays null until
     * bindHost is called.
     */
    private var mHost: WeakReference<IActivityHandler>? = null

    fun bindHost(contextHandler: IActivityHandler) {
        mHost = WeakReference(contextHandler)
    }

    /**
     * 获取用户信息
     */
    fun getUserInfo() {

    }

    /**
     * 删除关联账号
     */
    fun delAccountRelation(del_uid: String) {

    }

    /**
     * 用户登录
     */
    fun switchLogin(uid: String) {

    }

    /**
     * The lazy delegate builds the LiveData on first read, so observers and any code that posts to
     * it share one instance for the life of this view model.
     */
    val updataLiveData by lazy {
        MutableLiveData<UpDataModel>()
    }

    val dellLiveData by lazy {
        MutableLiveData<Boolean>()
    }

    val switchAccountLiveData by lazy {
        MutableLiveData<LoginModel>()
    }

    val accountLiveData by lazy {
        MutableLiveData<AccountSwitchBean>()
    }

    fun accountRelationPage() {
        // 是否登录
        if (UserInfoManager.getLoginModel() == null) {
            return
        }

    }

    val shareMaoInformationLiveData by lazy {
        MutableLiveData<ShareMaoBean>()
    }

    fun getShareMaoBean() {

    }

    /**
     * 检查更新
     */
    fun checkUpdata(){

    }

    val bindWxLiveData by lazy {
        MutableLiveData<Unit>()
    }

    private fun bindWeixin(token: String, openid: String) {
    }

    /**
     * 绑定微信
     */
    fun bindWeiXin() {
    }
}
