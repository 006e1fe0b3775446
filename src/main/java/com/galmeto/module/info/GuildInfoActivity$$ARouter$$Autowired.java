/*
 * Copies the "organize_id" and "from" extras of a GuildInfoActivity's launch intent into its
 * organizeId and fromNameStr fields, and logs an error for each field that ends up null.
 */
package com.galmeto.module.info;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuildInfoActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuildInfoActivity substitute = (GuildInfoActivity)target;
    // Bundle.getString with a default keeps the field's current value when extras are absent, the
    // key is missing or it maps to null. organizeId has no initializer, so it stays null in those
    // cases and the log below fires.
    substitute.organizeId = substitute.getIntent().getExtras() == null ? substitute.organizeId : substitute.getIntent().getExtras().getString("organize_id", substitute.organizeId);
    if (null == substitute.organizeId) {
      Log.e("ARouter::", "The field 'organizeId' is null, in class '" + GuildInfoActivity.class.getName() + "!");
    }

    substitute.fromNameStr = substitute.getIntent().getExtras() == null ? substitute.fromNameStr : substitute.getIntent().getExtras().getString("from", substitute.fromNameStr);
    if (null == substitute.fromNameStr) {
      Log.e("ARouter::", "The field 'fromNameStr' is null, in class '" + GuildInfoActivity.class.getName() + "!");
    }

  }
}
