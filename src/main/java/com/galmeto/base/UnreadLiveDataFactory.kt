/*
 * Function object that returns a new, empty MutableLiveData of UnreadBean each time it is invoked.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.galmeto.base.bean.UnreadBean

internal object UnreadLiveDataFactory : () -> MutableLiveData<UnreadBean>{

    override fun invoke(): MutableLiveData<UnreadBean> {
        return MutableLiveData<UnreadBean>()
    }
}
