/*
 * Copies the "from" and "organize_id" intent extras into a CreateOrEditGuildActivity when ARouter
 * injects it. Each field keeps its current value when there is no extras bundle or the bundle
 * lacks the key.
 */
package com.galmeto.module.entrance;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CreateOrEditGuildActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CreateOrEditGuildActivity substitute = (CreateOrEditGuildActivity)target;
    substitute.fromNameStr = substitute.getIntent().getExtras() == null ? substitute.fromNameStr : substitute.getIntent().getExtras().getString("from", substitute.fromNameStr);
    // Only fromNameStr is checked. A null is logged, not thrown, and the activity later calls
    // equals on this field.
    if (null == substitute.fromNameStr) {
      Log.e("ARouter::", "The field 'fromNameStr' is null, in class '" + CreateOrEditGuildActivity.class.getName() + "!");
    }
    substitute.organize_id = substitute.getIntent().getExtras() == null ? substitute.organize_id : substitute.getIntent().getExtras().getString("organize_id", substitute.organize_id);
  }
}
