/*
 * Function object usable as a () -> MutableLiveData initializer; each call returns a new, empty
 * LiveData for a list of UserInfoSubBean.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserInfoSubBean

internal object UserAvaratListLiveDataFactory : () -> MutableLiveData<List<UserInfoSubBean>>{

    override fun invoke(): MutableLiveData<List<UserInfoSubBean>> {
        return MutableLiveData<List<UserInfoSubBean>>()
    }
}
