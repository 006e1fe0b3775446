/*
 * Injects the "account" route extra into a UserMomentActivity when ARouter calls inject. It keeps
 * the field's current value when the extra or the whole extras bundle is absent, and logs an error
 * if account is still null afterwards.
 */
package com.galbezo.sub.activity.main

import android.util.Log
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserMomentActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as UserMomentActivity
        substitute.account = substitute.intent.extras?.getString("account", substitute.account)
            ?: substitute.account

        if (substitute.account == null) {
            Log.e("ARouter::", "The field 'account' is null, in class '" + UserMomentActivity::class.java.name + "!")
        }
    }
}
