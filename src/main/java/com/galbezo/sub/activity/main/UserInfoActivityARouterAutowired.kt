/*
 * Copies the "account" intent extra into UserInfoActivity.account when the intent has extras, and
 * otherwise keeps the current value; UserInfoActivity triggers it through ARouter's inject call in
 * setViewData.
 */
package com.galbezo.sub.activity.main

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserInfoActivity$$ARouter$$Autowired` :ISyringe{
    private var serializationService: SerializationService? = null
    override fun inject(target: Any){
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserInfoActivity
        // getString's default is the field's own value, so a missing key leaves it unchanged.
        substitute.account = if (null == substitute.intent.extras) substitute.account else substitute.intent.extras!!.getString("account", substitute.account)
        if(null == substitute.account){
            Log.e("ARouter::", "The field 'account' is null, in class '" + UserInfoActivity::class.java.name + "!")
        }
    }
}
