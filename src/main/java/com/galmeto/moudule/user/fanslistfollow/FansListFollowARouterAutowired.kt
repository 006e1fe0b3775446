/*
 * Copies the "type" and "uid" extras from FansListFollow's launch intent into its fields when
 * ARouter injects the activity.
 */
package com.galmeto.moudule.user.fanslistfollow

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `FansListFollow$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute: FansListFollow = `object` as FansListFollow
        // Each read falls back to the field's current value, so a missing extra keeps the default
        // of 0.
        substitute.type = substitute.getIntent().getIntExtra("type", substitute.type)
        substitute.uid = substitute.getIntent().getIntExtra("uid", substitute.uid)
    }
}
