/*
 * Copies the uid and room_type extras from the launching intent into MyFansRankActivity when
 * ARouter injects it.
 */
package com.galmeto.moudule.user.fansrank

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name.
class `MyFansRankActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as MyFansRankActivity
        // If there are no extras, both fields stay unchanged. If a key is missing, getString
        // returns the field's current value, so the defaults survive.
        substitute.uid = if (substitute.intent.extras == null) substitute.uid else substitute.intent.extras!!.getString("uid", substitute.uid)
        substitute.room_type = if (substitute.intent.extras == null) substitute.room_type else substitute.intent.extras!!.getString("room_type", substitute.room_type)
    }
}
