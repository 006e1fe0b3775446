/*
 * Copies the intent extras "uid" and "isCanShowLiving" into a UserHomeActivity's fields when
 * ARouter injects it.
 */
package com.galmeto.moudule.user.userhome

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `UserHomeActivity$$ARouter$$Autowired` : ISyringe {

    private var  serializationService : SerializationService ?= null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        var t = target as UserHomeActivity

        // A missing extra keeps the field's current value, so uid stays 0 and isCanShowLiving
        // stays true.
        t.uid = t.intent.getIntExtra("uid",t.uid)

        t.isCanShowLiving = t.intent.getBooleanExtra("isCanShowLiving",t.isCanShowLiving)
    }
}
