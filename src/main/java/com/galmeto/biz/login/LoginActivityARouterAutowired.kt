/*
 * Copies the optional "tip" string extra from the launching intent into LoginActivity.tip when
 * ARouter injection runs.
 */
package com.galmeto.biz.login

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the name "<activity class>$$ARouter$$Autowired"
public class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(
            SerializationService::class.java
        )
        val substitute = target as LoginActivity
        // With no extras, or extras lacking "tip", the field keeps its current value, which is
        // empty by default.
        substitute.tip =
            if (null == substitute.intent.getExtras()) substitute.tip else substitute.intent.getExtras()!!
                .getString("tip", substitute.tip)
    }
}
