/*
 * Backs IdentityAuthActivity. identityAuthLiveData is created on first access and is the stream
 * the activity observes to refresh its status view.
 */
package com.galmeto.moudule.user.identity

import android.app.Application

import androidx.lifecycle.MutableLiveData

import com.quararen.frame.mvvm.architecture.BaseViewModel

class IdentityAuthViewModel(application: Application): BaseViewModel(application) {

    val identityAuthLiveData by lazy { MutableLiveData<String>() }

    fun identityAuth(cardname:String,cardid:String, cellphone:String){
    }

    private fun getUserInfo(){
    }
}
