/*
 * Copies intent extras into VipNobleActivity's public fields when ARouter injects the activity.
 * Each read passes the field's current value as the default, so a missing extra leaves the
 * declared value in place.
 */
package com.galmeto.moudule.user.vip

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

public class `VipNobleActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute: VipNobleActivity = target as VipNobleActivity
    // The "!!" requires pageVipLevel, type and order_num to be non-null at injection time. Their
    // declared values are 0, so this holds unless they were set to null first.
    substitute.pageVipLevel = substitute.getIntent().getIntExtra("pageVipLevel",
        substitute.pageVipLevel!!)
    // The string is read from the extras Bundle, which can be null. In that case aUid keeps its
    // current value.
    substitute.aUid = if (substitute.getIntent().getExtras() == null) substitute.aUid else (substitute.getIntent().getExtras().getString("aUid", substitute.aUid))
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type!!)
    substitute.order_num = substitute.getIntent().getIntExtra("order_num", substitute.order_num!!)
    substitute.bury_Type = substitute.getIntent().getIntExtra("bury_Type", substitute.bury_Type)
    substitute.bury_member_pay = substitute.getIntent().getIntExtra("bury_member_pay", substitute.bury_member_pay)
    substitute.bury_noble_pay = substitute.getIntent().getIntExtra("bury_noble_pay", substitute.bury_noble_pay)
  }
}
