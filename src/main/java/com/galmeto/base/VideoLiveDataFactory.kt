/*
 * Function object returning a new, empty MutableLiveData for a list of MomentVideo on each call.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.MomentVideo

internal object VideoLiveDataFactory : () -> MutableLiveData<List<MomentVideo>>{

    override fun invoke(): MutableLiveData<List<MomentVideo>> {
        return MutableLiveData<List<MomentVideo>>()
    }
}
