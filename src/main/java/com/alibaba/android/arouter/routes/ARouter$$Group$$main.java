package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galbezo.sub.router.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "main" group's routes whose targets are in the build, in arouter-compiler's form.
 * The group's other paths are in ARouter$$Group$$pending until their targets compile.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/jsonParse", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/main/jsonParse", "main", null, -1, -2147483648));
  }
}
