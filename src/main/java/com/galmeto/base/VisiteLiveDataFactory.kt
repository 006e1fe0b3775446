/*
 * Function object returning a new, empty MutableLiveData for a list of VisitorBean on each call.
 */
package com.galmeto.base

import androidx.lifecycle.MutableLiveData

internal object VisiteLiveDataFactory : () -> MutableLiveData<List<VisitorBean>>{

    override fun invoke(): MutableLiveData<List<VisitorBean>> {
        return MutableLiveData<List<VisitorBean>>()
    }
}
