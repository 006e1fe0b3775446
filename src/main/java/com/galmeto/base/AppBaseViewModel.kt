/*
 * Base view model that parses raw JSON replies into a typed HttpResponseBean and shows any error
 * message as a toast before returning it.
 */
package com.galmeto.base

import android.app.Application
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.bean.HttpResponseBean

open class AppBaseViewModel(application: Application, data: Bundle?) :
    BaseViewModel(application, data) {

    //解析小白接口
    fun <T> parseXiaobaiApi(response: String, clazz: Class<T>): HttpResponseBean<T> {
        // An empty or null reply skips parsing and yields code -1.
        if (TextUtils.isEmpty(response)) {
            return HttpResponseBean(-1, "返回空")
        }

        // Passing clazz lets the TypeReference fill the generic T.
        val result =
            JSON.parseObject(response, object : TypeReference<HttpResponseBean<T>>(clazz) {})!!
        if (!TextUtils.isEmpty(result.getErr_msg())) {
            ToastUtil.show(AppCache.getContext(), result.getErr_msg())
        }
        return result
    }
}
