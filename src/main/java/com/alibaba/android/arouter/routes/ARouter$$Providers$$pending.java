package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.galmeto.lib_giftview.OutGiftProviderImpl;
import com.galmeto.moudule.user.UserProviderImpl;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The providers whose implementations don't compile yet, by the interface they serve, in
 * arouter-compiler's form; their paths are in ARouter$$Group$$pending.
 */
public class ARouter$$Providers$$pending implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("com.galmeto.base.bridge.IUserProvider", RouteMeta.build(RouteType.PROVIDER, UserProviderImpl.class, "/userCenter/WxChatBindDialog", "userCenter", null, -1, -2147483648));
    providers.put("com.galmeto.base.bridge.IOutGifProvider", RouteMeta.build(RouteType.PROVIDER, OutGiftProviderImpl.class, "/giftview/outRoomGiftDialog", "giftview", null, -1, -2147483648));
  }
}
