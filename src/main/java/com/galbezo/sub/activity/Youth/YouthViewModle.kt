package com.galbezo.sub.activity.Youth

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel

/**
 * Holds the results of starting and closing youth mode; observers treat true as success.
 */
class YouthViewModle(application: Application) : BaseViewModel(application) {
    val startAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val closeAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun startAdolescent(password: Int) {
    }

    fun closeAdolescent(password: Int) {
    }
}
