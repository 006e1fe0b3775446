/*
 * loadInto registers the main group: one provider, JsonServiceImpl under /main/jsonParse, then
 * seventeen activity routes. The provider is imported while the activities are written with full
 * names, but both are class literals, so a missing target class fails the build rather than a
 * lookup. Entries with a type map declare extras by name and code; the rest pass null.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.galbezo.sub.router.JsonServiceImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "main" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The same class and path appear under SerializationService in ARouter$$Providers$$app, so
    // this service is reached both by path and by interface name.
    atlas.put("/main/jsonParse", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/main/jsonParse", "main", null, -1, -2147483648));
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MainActivity.class, "/main/main", "main", null, -1, -2147483648));
    atlas.put("/main/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.splash.SplashActivity.class, "/main/SplashActivity", "main", null, -1, -2147483648));
    atlas.put("/main/AddDataActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.AddDataActivity.class, "/main/AddDataActivity", "main", null, -1, -2147483648));
    // account carries code 8 in the user info, user moment and album routes, so all three declare
    // it with one type.
    atlas.put("/main/USERINFOACTIVITY", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.UserInfoActivity.class, "/main/USERINFOACTIVITY", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    atlas.put("/main/USERMOMENTACTIVITY", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.UserMomentActivity.class, "/main/USERMOMENTACTIVITY", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    atlas.put("/main/AlbumActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.AlbumActivity.class, "/main/AlbumActivity", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    // moment_id has code 3 here but code 8 in ReportActivity's map, so the same extra name is
    // declared with different types depending on the target.
    atlas.put("/main/MomentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MomentDetailActivity.class, "/main/MomentDetailActivity", "main", new java.util.HashMap<String, Integer>(){{put("moment_id", 3); }}, -1, -2147483648));
    atlas.put("/main/GroupDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.GroupDetailActivity.class, "/main/GroupDetailActivity", "main", new java.util.HashMap<String, Integer>(){{put("groupInfo", 8); }}, -1, -2147483648));
    // ReportActivity declares three extras, each with code 8; the map is a fresh anonymous HashMap
    // on every loadInto, so changing it afterwards does not carry into the next load.
    atlas.put("/main/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.ReportActivity.class, "/main/ReportActivity", "main", new java.util.HashMap<String, Integer>(){{put("peerUid", 8); put("moment_id", 8); put("from", 8); }}, -1, -2147483648));
    // From here to the end of the group every route passes null and declares no extras.
    atlas.put("/main/ReportListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.ReportListActivity.class, "/main/ReportListActivity", "main", null, -1, -2147483648));
    atlas.put("/main/VipActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.VipActivity.class, "/main/VipActivity", "main", null, -1, -2147483648));
    atlas.put("/main/BlackSubActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.BlackSubActivity.class, "/main/BlackSubActivity", "main", null, -1, -2147483648));
    atlas.put("/main/PasswordActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.PasswordActivity.class, "/main/PasswordActivity", "main", null, -1, -2147483648));
    // MangerActivity is spelled this way in both path and class; the key must be used exactly as
    // written.
    atlas.put("/main/MangerActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MangerActivity.class, "/main/MangerActivity", "main", null, -1, -2147483648));
    // The target sits in a deeper package, yet its path is still under /main/, since the path is
    // given literally and not taken from the package.
    atlas.put("/main/VerityInputActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.verity.VerityInputActivity.class, "/main/VerityInputActivity", "main", null, -1, -2147483648));
    atlas.put("/main/VisitActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.VisitActivity.class, "/main/VisitActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SubUserEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.SubUserEditActivity.class, "/main/SubUserEditActivity", "main", null, -1, -2147483648));
  }
}
