/*
 * Function object returning a new, empty MutableLiveData of UserInfoSubBean on each invocation.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserInfoSubBean

internal object UserInfoLiveDataFactory : () -> MutableLiveData<UserInfoSubBean>{

    override fun invoke(): MutableLiveData<UserInfoSubBean> {
        return MutableLiveData<UserInfoSubBean>()
    }
}
