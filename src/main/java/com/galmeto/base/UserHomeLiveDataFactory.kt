/*
 * Function object that returns a new, empty MutableLiveData of UserHomeBean every time it is
 * invoked.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.UserHomeBean

internal object UserHomeLiveDataFactory : () -> MutableLiveData<UserHomeBean>{

    override fun invoke(): MutableLiveData<UserHomeBean> {
        return MutableLiveData<UserHomeBean>()
    }
}
