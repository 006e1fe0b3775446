/*
 * Copies the typeOfFunction int extra from the activity's intent into the FeedBackActivity field
 * when ARouter injects it.
 */
package com.galmeto.moudule.user.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FeedBackActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        // A null target would throw at the !! below. When the extra is missing, the field's
        // current value, 0 by default, is kept.
        val substitute = target as FeedBackActivity?
        substitute!!.typeOfFunction =
            substitute!!.getIntent().getIntExtra("typeOfFunction", substitute.typeOfFunction)
    }
}
