/*
 * Runs when ARouter injects an IdentityAuthActivity and copies its "authStatus" string extra into
 * the activity's field.
 */
package com.galmeto.moudule.user.identity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
public class `IdentityAuthActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null


  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as IdentityAuthActivity
    // If the intent has no extras or no "authStatus" key, the field keeps its current value, which
    // is an empty string at creation.
    substitute.authStatus = substitute.intent.extras?.getString("authStatus", substitute.authStatus) ?: substitute.authStatus
  }
}
