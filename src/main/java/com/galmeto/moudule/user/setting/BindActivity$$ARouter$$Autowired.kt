/*
 * Copies the "type" int extra from a BindActivity's launch intent into its type field when ARouter
 * injects it. It also looks up the serialization service through ARouter.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `BindActivity$$ARouter$$Autowired`:ISyringe {
    private var serializationService:SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val activity = target as BindActivity
        // If the extra is absent, the current field value is kept, which is 0 unless it was set
        // earlier.
        activity.type = activity.intent.getIntExtra("type", activity.type)
    }
}
