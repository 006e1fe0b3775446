/*
 * Copies the "organize_id" string extra of the target's launching intent into
 * OrganizeMemberActivity.organize_id when ARouter.inject is called on it. If the intent has no
 * extras or no such key, the field keeps its current value. An error is logged if the field is
 * still null afterwards.
 */
package com.galmeto.module.detail

import android.util.Log

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects route extras into [OrganizeMemberActivity]. */
class `OrganizeMemberActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrganizeMemberActivity
    substitute.organize_id = substitute.intent.extras?.getString("organize_id", substitute.organize_id) ?: substitute.organize_id
    if (null == substitute.organize_id) {
      Log.e("ARouter::", "The field 'organize_id' is null, in class '" + OrganizeMemberActivity::class.java.name + "!")
    }
  }
}
