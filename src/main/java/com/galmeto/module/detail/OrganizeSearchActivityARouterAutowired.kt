/*
 * Sets OrganizeSearchActivity.is_ShowApply from the boolean "is_ShowApply" extra of its launching
 * intent when ARouter.inject is called on it. The field keeps its current value when the extra is
 * absent.
 */
package com.galmeto.module.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Injects route extras into [OrganizeSearchActivity]. */
class `OrganizeSearchActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any?) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as OrganizeSearchActivity
    substitute.is_ShowApply = substitute.intent.getBooleanExtra("is_ShowApply", substitute.is_ShowApply)
  }
}
