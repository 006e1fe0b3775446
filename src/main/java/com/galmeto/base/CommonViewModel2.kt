/*
 * Fetches one user's info and publishes it in userInfoLiveData. getUserInfo sends the request,
 * hands the raw string reply to parseXiaobaiApi, and posts the parsed data only when err_code is
 * 0. Any other code, or a stream error, posts null.
 */
package com.galmeto.base

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.HttpResponseBean
import com.galmeto.base.service.sub_http.HttpReposity

class CommonViewModel2(application: Application) : BaseViewModel(application) {
    val userInfoLiveData: MutableLiveData<UserInfoSubBean> by lazy { MutableLiveData<UserInfoSubBean>() }



    fun getUserInfo(account:String) {
        getRepo(HttpReposity::class.java)
            .getUserInfo("API_TOKEN_PLACEHOLDER",account)
            .subscribe({
                val parseXiaobaiApi=parseXiaobaiApi<UserInfoSubBean>(it, UserInfoSubBean::class.java)
                if (parseXiaobaiApi.err_code ==0){
                    userInfoLiveData.value=parseXiaobaiApi.data
                }else{
                    userInfoLiveData.value=null
                }
            }, {
                // Observers get null on failure, the same as for a non-zero err_code.
                userInfoLiveData.value = null
                it.printStackTrace()
            })
    }

    fun <T> parseXiaobaiApi(response: String, clazz: Class<T>): HttpResponseBean<T> {
        // A null or empty reply skips both parsing and the toast, and yields error code -1.
        if (TextUtils.isEmpty(response)){
            return HttpResponseBean(-1,"返回空")
        }
        val result = JSON.parseObject(response, object : TypeReference<HttpResponseBean<T>>(clazz) {})!!
        // Any non-empty err_msg is shown as a toast, even when err_code is 0.
        if(!TextUtils.isEmpty(result.err_msg)){
           ToastUtil.show(AppCache.getContext(),result.err_msg)
        }
        return result
    }

}
