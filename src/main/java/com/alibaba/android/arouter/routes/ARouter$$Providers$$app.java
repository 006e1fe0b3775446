package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galbezo.sub.router.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The app's providers by the service interface they are asked for, in arouter-compiler's form:
 * ARouter.navigation(SerializationService.class) finds the JSON service here.
 * The providers whose targets don't compile yet are in ARouter$$Providers$$pending.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/main/jsonParse", "main", null, -1, -2147483648));
  }
}
