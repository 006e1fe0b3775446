/*
 * Function object returning a new, empty MutableLiveData holding a list of UserInfoSubBeanWrap2 on
 * each call.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserInfoSubBeanWrap2

internal object UserListLiveData2Factory : () -> MutableLiveData<List<UserInfoSubBeanWrap2>>{

    override fun invoke(): MutableLiveData<List<UserInfoSubBeanWrap2>> {
        return MutableLiveData<List<UserInfoSubBeanWrap2>>()
    }
}
