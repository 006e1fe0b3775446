/*
 * Runs when ARouter injects a MyLevelActivity. It copies the "uid" string extra into the field
 * and, if uid is still null afterwards, logs an error under the "ARouter::" tag.
 */
package com.galmeto.moudule.user.level

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by its class name
public class `MyLevelActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null


  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as MyLevelActivity
    substitute.uid = substitute.intent.extras?.getString("uid", substitute.uid) ?: substitute.uid
    // Null here means neither the extras nor the field's prior value supplied a uid. The injector
    // only logs, and MyLevelActivity.setViewData handles the null by falling back to the current
    // user id.
    if (null == substitute.uid) {
      Log.e("ARouter::", "The field 'uid' is null, in class '" + MyLevelActivity::class.java.getName() + "!")
    }
  }
}
