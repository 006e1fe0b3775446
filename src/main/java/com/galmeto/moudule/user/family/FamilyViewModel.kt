/*
 * Gives the family screen a ViewModel with a lazily created LiveData for join results and an entry
 * point, joinfamily, that receives the typed invite code.
 */
package com.galmeto.moudule.user.family

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.JoinFamilyModel
import com.quararen.frame.mvvm.architecture.BaseViewModel

class FamilyViewModel(application: Application) : BaseViewModel(application) {

    val joinfamilyLiveData: MutableLiveData<JoinFamilyModel> by lazy { MutableLiveData<JoinFamilyModel>() }

    fun joinfamily(code: String) {

    }
}
