/*
 * Function object that returns a new, empty MutableLiveData<Int> on each call.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData

internal object UnlockWxLiveDataFactory : () -> MutableLiveData<Int>{

    override fun invoke(): MutableLiveData<Int> {
        return MutableLiveData<Int>()
    }
}
