/*
 * Copies the "guildLevel" string extra from the target activity's launch intent into its
 * guildLevel field. When the intent has no extras, or lacks that key, the field keeps its current
 * value. An error is logged only if the resulting value is null.
 */
package com.galmeto.module.manage;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuildManagerListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuildManagerListActivity substitute = (GuildManagerListActivity)target;
    substitute.guildLevel = substitute.getIntent().getExtras() == null ? substitute.guildLevel : substitute.getIntent().getExtras().getString("guildLevel", substitute.guildLevel);
    if (null == substitute.guildLevel) {
      Log.e("ARouter::", "The field 'guildLevel' is null, in class '" + GuildManagerListActivity.class.getName() + "!");
    }
  }
}
