/*
 * Function object returning a new, empty MutableLiveData holding a list of UserListSubBean each
 * time it is called.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserListSubBean

internal object UserListLiveDataFactory : () -> MutableLiveData<List<UserListSubBean>>{

    override fun invoke(): MutableLiveData<List<UserListSubBean>> {
        return MutableLiveData<List<UserListSubBean>>()
    }
}
