/*
 * loadInto adds the two chat activity routes, private and group, both registered as plain
 * activities with no declared extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "message" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/message/private_chat", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.chat.PrivateChatActivity.class, "/message/private_chat", "message", null, -1, -2147483648));
    // With null type maps, ARouter keeps no type code for any extra these chat screens read.
    atlas.put("/message/group_chat", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.chat.GroupChatActivity.class, "/message/group_chat", "message", null, -1, -2147483648));
  }
}
