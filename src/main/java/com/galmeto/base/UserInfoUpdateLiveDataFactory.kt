/*
 * Function object returning a fresh, empty MutableLiveData of UserInfoSubBean on each call,
 * separate from any earlier one.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserInfoSubBean

internal object UserInfoUpdateLiveDataFactory : () -> MutableLiveData<UserInfoSubBean>{

    override fun invoke(): MutableLiveData<UserInfoSubBean> {
        return MutableLiveData<UserInfoSubBean>()
    }
}
