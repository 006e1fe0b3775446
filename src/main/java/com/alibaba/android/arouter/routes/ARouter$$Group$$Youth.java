/*
 * loadInto adds the five Youth activity routes to the map it receives; every entry passes null for
 * the parameter-type map, so ARouter records no extra types for any of these targets.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "Youth" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$Youth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key and the path argument are the same string, so a lookup by path returns a RouteMeta
    // whose own path matches it.
    atlas.put("/Youth/YouthStartActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthStartActivity.class, "/Youth/YouthStartActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/YouthSetPasswordOneActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthSetPasswordOneActivity.class, "/Youth/YouthSetPasswordOneActivity", "Youth", null, -1, -2147483648));
    // The path keeps the lower-case p of Setpassword; map keys match exactly, so navigating with
    // any other casing finds no route.
    atlas.put("/Youth/YouthSetpasswordAgainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthSetpasswordAgainActivity.class, "/Youth/YouthSetpasswordAgainActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/YouthModeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthModeActivity.class, "/Youth/YouthModeActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/CloseYouthActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.CloseYouthActivity.class, "/Youth/CloseYouthActivity", "Youth", null, -1, -2147483648));
  }
}
