package com.galbezo.sub.activity.main

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// Fills moment_id from the launching intent; ARouter finds this class by its name
class `MomentDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    // The service is looked up on every inject, but the line below reads only a plain Int extra.
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MomentDetailActivity
    // A missing extra leaves moment_id at its current value, which is 0 unless it was set earlier.
    substitute.moment_id = substitute.intent.getIntExtra("moment_id", substitute.moment_id)
  }
}
