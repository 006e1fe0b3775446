/*
 * loadInto fills the map RouteRegistry passes as Warehouse.providersIndex, keying each provider by
 * its interface's full name. Each RouteMeta repeats the path and group of the matching group
 * route, for example IUserProvider with /userCenter/WxChatBindDialog in group userCenter.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galbezo.sub.router.JsonServiceImpl;
import com.galmeto.lib_giftview.OutGiftProviderImpl;
import com.galmeto.moudule.user.UserProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The app's providers by the service interface they are asked for, in arouter-compiler's form:
 * ARouter.navigation(SerializationService.class) finds the JSON service here.
 */
public class ARouter$$Providers$$app implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.alibaba.android.arouter.facade.service.SerializationService", RouteMeta.build(RouteType.PROVIDER, JsonServiceImpl.class, "/main/jsonParse", "main", null, -1, -2147483648));
    // The key is a plain string, not a class literal, so renaming the interface without changing
    // this key leaves the provider unreachable by class.
    providers.put("com.galmeto.base.bridge.IUserProvider", RouteMeta.build(RouteType.PROVIDER, UserProviderImpl.class, "/userCenter/WxChatBindDialog", "userCenter", null, -1, -2147483648));
    providers.put("com.galmeto.base.bridge.IOutGifProvider", RouteMeta.build(RouteType.PROVIDER, OutGiftProviderImpl.class, "/giftview/outRoomGiftDialog", "giftview", null, -1, -2147483648));
  }
}
