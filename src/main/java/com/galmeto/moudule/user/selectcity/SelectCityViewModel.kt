/*
 * Keeps the select-city screen's LiveData, each created on first access: the activity observes
 * addressLiveData to update its location label, and hotCityLiveData carries SelectCityBean values.
 */
package com.galmeto.moudule.user.selectcity

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.SelectCityBean
import com.quararen.frame.mvvm.architecture.BaseViewModel

class SelectCityViewModel(application: Application) : BaseViewModel(application) {
    val hotCityLiveData by lazy { MutableLiveData<SelectCityBean>() }
    val addressLiveData by lazy { MutableLiveData<String>() }

    private fun getUserInfo() {
    }

    fun getHotCityData() {

    }

    fun setAddress(province: String, city: String, isDefault: Int) {
    }
}
