/*
 * loadInto puts ten activity routes into the given map under their paths; the entries are
 * independent, so the order of the puts would only matter if a path were repeated, when the later
 * put would win.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "guild" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$guild implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // With a null type map, GuildDetails declares no extras, unlike the manage, info and organize
    // routes below.
    atlas.put("/guild/GuildDetails", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.GuildDetailsActivity.class, "/guild/GuildDetails", "guild", null, -1, -2147483648));
    atlas.put("/guild/ApplyGuildList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.entrance.ApplyGuildListActivity.class, "/guild/ApplyGuildList", "guild", null, -1, -2147483648));
    atlas.put("/guild/GuildMembersMore", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.member.GuildMembersMoreActivity.class, "/guild/GuildMembersMore", "guild", null, -1, -2147483648));
    // Each map entry names an extra the target takes and a type code for it; here organize_id and
    // guildLevel share code 8, and the double-brace initializer builds a new anonymous HashMap
    // subclass instance on every loadInto.
    atlas.put("/guild/GuildManage", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.manage.GuildManageActivity.class, "/guild/GuildManage", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); put("guildLevel", 8); }}, -1, -2147483648));
    atlas.put("/guild/GuildManagersList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.manage.GuildManagerListActivity.class, "/guild/GuildManagersList", "guild", new java.util.HashMap<String, Integer>(){{put("guildLevel", 8); }}, -1, -2147483648));
    // CreateOrEditGuild and GuildInfo declare the same from and organize_id pair with the same
    // codes, so one set of extras serves both.
    atlas.put("/guild/CreateOrEditGuild", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.entrance.CreateOrEditGuildActivity.class, "/guild/CreateOrEditGuild", "guild", new java.util.HashMap<String, Integer>(){{put("from", 8); put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/GuildInfo", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.info.GuildInfoActivity.class, "/guild/GuildInfo", "guild", new java.util.HashMap<String, Integer>(){{put("from", 8); put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/OrganizeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeDetailsActivity.class, "/guild/OrganizeDetailsActivity", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/OrganizeMemberActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeMemberActivity.class, "/guild/OrganizeMemberActivity", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); }}, -1, -2147483648));
    // is_ShowApply is the only extra in this group with code 0, so it is declared with a different
    // type from the code 8 extras above.
    atlas.put("/guild/OrganizeSearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeSearchActivity.class, "/guild/OrganizeSearchActivity", "guild", new java.util.HashMap<String, Integer>(){{put("is_ShowApply", 0); }}, -1, -2147483648));
  }
}
