/*
 * loadInto adds five login activity routes; only /login/login declares an extra, tip with type
 * code 8, while the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "login" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$login implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginActivity.class, "/login/login", "login", new java.util.HashMap<String, Integer>(){{put("tip", 8); }}, -1, -2147483648));
    // LOGIN_BY_CODE and USER_PRIVATE are upper case while loginbyphone is lower case; keys are
    // matched as exact strings, so callers must copy each path as written here.
    atlas.put("/login/LOGIN_BY_CODE", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginByCodeActivity.class, "/login/LOGIN_BY_CODE", "login", null, -1, -2147483648));
    atlas.put("/login/loginbyphone", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginByPhoneActivity.class, "/login/loginbyphone", "login", null, -1, -2147483648));
    atlas.put("/login/UserAgreement", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.UserAgreementActivity.class, "/login/UserAgreement", "login", null, -1, -2147483648));
    // The group argument is login for every entry, matching both the path prefix and the
    // Group$$login name RouteRegistry loads.
    atlas.put("/login/USER_PRIVATE", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.UserPrivateActivity.class, "/login/USER_PRIVATE", "login", null, -1, -2147483648));
  }
}
