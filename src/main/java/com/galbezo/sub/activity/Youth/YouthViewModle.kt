/*
 * Stores and checks the youth-mode password on the device and reports each result through LiveData
 * that the password screens observe.
 */
package com.galbezo.sub.activity.Youth

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel
import com.quararen.ut.SpUtil

class YouthViewModle(application: Application) : BaseViewModel(application) {
    val startAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val closeAdolescentData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    // Youth mode is kept on this device: its password in the "youth" settings, -1 while it is off.
    fun startAdolescent(password: Int) {
        SpUtil.get("youth").saveData("password", password)
        startAdolescentData.value = true
    }

    fun closeAdolescent(password: Int) {
        // With 1234 stored, entering 1234 yields true and resets the value, while entering 4321
        // yields false and leaves it unchanged.
        val right = SpUtil.get("youth").readInt("password", -1) == password
        if (right) SpUtil.get("youth").saveData("password", -1)
        closeAdolescentData.value = right
    }
}
