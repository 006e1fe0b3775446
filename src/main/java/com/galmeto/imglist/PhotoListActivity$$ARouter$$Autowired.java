/*
 * Copies launch extras into a PhotoListActivity. The serializable "img_lists" extra goes into
 * imgs, with an error logged when it is absent, and the "position" int goes into position, with
 * the field's current value kept as the default. The target is cast, so inject must receive a
 * PhotoListActivity.
 */
package com.galmeto.imglist;

import android.util.Log;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.example.basebean.bean.ImgWatchWrap;

public class PhotoListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoListActivity substitute = (PhotoListActivity)target;
    substitute.imgs = (java.util.ArrayList<ImgWatchWrap>) substitute.getIntent().getSerializableExtra("img_lists");
    if (null == substitute.imgs) {
      Log.e("ARouter::", "The field 'imgs' is null, in class '" + PhotoListActivity.class.getName() + "!");
    }
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
