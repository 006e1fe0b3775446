/*
 * Copies the "organize_id" and "guildLevel" extras of a GuildManageActivity's launch intent into
 * its fields of the same names, and logs an error if either ends up null.
 */
package com.galmeto.module.manage;

import android.util.Log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GuildManageActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GuildManageActivity substitute = (GuildManageActivity)target;
    // When extras are absent, the key is missing or it maps to null, the field keeps its current
    // value, which is empty unless set earlier.
    substitute.organize_id = substitute.getIntent().getExtras() == null ? substitute.organize_id : substitute.getIntent().getExtras().getString("organize_id", substitute.organize_id);
    if (null == substitute.organize_id) {
      Log.e("ARouter::", "The field 'organize_id' is null, in class '" + GuildManageActivity.class.getName() + "!");
    }

    substitute.guildLevel = substitute.getIntent().getExtras() == null ? substitute.guildLevel : substitute.getIntent().getExtras().getString("guildLevel", substitute.guildLevel);
    if (null == substitute.guildLevel) {
      Log.e("ARouter::", "The field 'guildLevel' is null, in class '" + GuildManageActivity.class.getName() + "!");
    }

  }
}
