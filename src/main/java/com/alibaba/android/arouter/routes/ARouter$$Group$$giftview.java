/*
 * loadInto registers one provider and one fragment, so this group mixes target kinds; the type
 * argument, not the path, tells ARouter what to build.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "giftview" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$giftview implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Same path and class as the IOutGifProvider entry in ARouter$$Providers$$app, which finds
    // this service by its interface name.
    atlas.put("/giftview/outRoomGiftDialog", RouteMeta.build(RouteType.PROVIDER, com.galmeto.lib_giftview.OutGiftProviderImpl.class, "/giftview/outRoomGiftDialog", "giftview", null, -1, -2147483648));
    atlas.put("/giftview/GiftAminViewFragment", RouteMeta.build(RouteType.FRAGMENT, com.galmeto.lib_giftview.fragment.GiftAminViewFragment.class, "/giftview/GiftAminViewFragment", "giftview", null, -1, -2147483648));
  }
}
