/*
 * loadInto registers the userCenter group: twenty-eight activity routes and one provider, all
 * tagged with group userCenter even where a path has three segments. Each put keys the map by path
 * and builds a RouteMeta with the target class and an optional map from extra names to type codes;
 * priority -1 and extra Integer.MIN_VALUE are the same throughout, and the maps are new anonymous
 * HashMaps each time loadInto runs.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The "userCenter" group's routes, in arouter-compiler's form.
 */
public class ARouter$$Group$$userCenter implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // setting and aboutMe pass null, so ARouter records no type for anything passed to them.
    atlas.put("/userCenter/setting", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.SettingActivity.class, "/userCenter/setting", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/aboutMe", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.SettingAboutMe.class, "/userCenter/aboutMe", "userCenter", null, -1, -2147483648));
    // typeOfFunction is this screen's only declared extra, with code 3.
    atlas.put("/userCenter/feedBack", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.FeedBackActivity.class, "/userCenter/feedBack", "userCenter", new java.util.HashMap<String, Integer>(){{put("typeOfFunction", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/deleteAccount", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.DeleteAccountActivity.class, "/userCenter/deleteAccount", "userCenter", null, -1, -2147483648));
    // Keys are exact, so /userCenter/BlackListActivity here and
    // /userCenter/manage/blacklistManager below are two separate routes with different targets.
    atlas.put("/userCenter/BlackListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.BlackListActivity.class, "/userCenter/BlackListActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/MyFamily", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.family.MyFamilyActivity.class, "/userCenter/MyFamily", "userCenter", null, -1, -2147483648));
    // type has code 3 here, as in VipNobleActivity and FansFollow, so the name keeps one declared
    // type across these three routes.
    atlas.put("/userCenter/bindPhoneNew", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.BindActivity.class, "/userCenter/bindPhoneNew", "userCenter", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/modifyPwdByPhone", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.ModifyPwdByPhoneActivity.class, "/userCenter/modifyPwdByPhone", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/modifyPwd", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.ModifyOriginalPwdActivity.class, "/userCenter/modifyPwd", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/AccountSwitchActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.AccountSwitchActivity.class, "/userCenter/AccountSwitchActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/AccountSafeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.AccountSafeActivity.class, "/userCenter/AccountSafeActivity", "userCenter", null, -1, -2147483648));
    // authStatus uses code 8, the code most extras in this group carry.
    atlas.put("/userCenter/identityAuth", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.identity.IdentityAuthActivity.class, "/userCenter/identityAuth", "userCenter", new java.util.HashMap<String, Integer>(){{put("authStatus", 8); }}, -1, -2147483648));
    // myWallet and CoinChargeActivity share the wallet package and declare no extras.
    atlas.put("/userCenter/myWallet", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.wallet.MyWalletActivity.class, "/userCenter/myWallet", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/CoinChargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.wallet.CoinChargeActivity.class, "/userCenter/CoinChargeActivity", "userCenter", null, -1, -2147483648));
    // VipNobleActivity declares seven extras, the most of any route here; all but aUid carry code
    // 3, and aUid carries 8.
    atlas.put("/userCenter/VipNobleActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.vip.VipNobleActivity.class, "/userCenter/VipNobleActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("pageVipLevel", 3); put("aUid", 8); put("type", 3); put("order_num", 3); put("bury_Type", 3); put("bury_member_pay", 3); put("bury_noble_pay", 3); }}, -1, -2147483648));
    // uid has code 3 here and in FansFollow but 8 in MyFansRankActivity and userLevel, so the same
    // name is declared with a different type per target; isCanShowLiving has code 0.
    atlas.put("/userCenter/userHome", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.userhome.UserHomeActivity.class, "/userCenter/userHome", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 3); put("isCanShowLiving", 0); }}, -1, -2147483648));
    atlas.put("/userCenter/FansFollow", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.fanslistfollow.FansListFollow.class, "/userCenter/FansFollow", "userCenter", new java.util.HashMap<String, Integer>(){{put("type", 3); put("uid", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/MyFansRankActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.fansrank.MyFansRankActivity.class, "/userCenter/MyFansRankActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 8); put("room_type", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/userLevel", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.level.MyLevelActivity.class, "/userCenter/userLevel", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/myAchievement", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.achievement.MyAchievementActivity.class, "/userCenter/myAchievement", "userCenter", null, -1, -2147483648));
    // The path keeps the text roomManbeauty_thumbger exactly; lookups use this exact key, so any
    // other spelling finds nothing.
    atlas.put("/userCenter/roomManbeauty_thumbger", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.RoomManageActivity.class, "/userCenter/roomManbeauty_thumbger", "userCenter", null, -1, -2147483648));
    // A three-segment path whose group is still passed as userCenter, so the middle segment manage
    // does not form a group of its own.
    atlas.put("/userCenter/manage/setManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageManagersActivity.class, "/userCenter/manage/setManager", "userCenter", null, -1, -2147483648));
    // dumbManager and blacklistManager both take roomUid with code 8, while setManager above
    // declares none.
    atlas.put("/userCenter/manage/dumbManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageDumbActivity.class, "/userCenter/manage/dumbManager", "userCenter", new java.util.HashMap<String, Integer>(){{put("roomUid", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/manage/blacklistManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageBlacklistActivity.class, "/userCenter/manage/blacklistManager", "userCenter", new java.util.HashMap<String, Integer>(){{put("roomUid", 8); }}, -1, -2147483648));
    // WealthBoxMainActivity declares no extras, so its path alone is enough to reach it.
    atlas.put("/userCenter/WealthBoxMainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxMainActivity.class, "/userCenter/WealthBoxMainActivity", "userCenter", null, -1, -2147483648));
    // Of the three wealth box password routes, only the Again screen declares an extra, pwd with
    // code 8.
    atlas.put("/userCenter/WealthBoxPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxPasswordActivity.class, "/userCenter/WealthBoxPasswordActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/WealthBoxPasswordAgainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxPasswordAgainActivity.class, "/userCenter/WealthBoxPasswordAgainActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("pwd", 8); }}, -1, -2147483648));
    // cellphone is this route's only declared extra, with code 8.
    atlas.put("/userCenter/WealthModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthModifyPwdActivity.class, "/userCenter/WealthModifyPwdActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("cellphone", 8); }}, -1, -2147483648));
    // A provider route: UserProviderImpl is reachable by this path and, through
    // ARouter$$Providers$$app, by the IUserProvider interface name; both entries carry the same
    // path and group.
    atlas.put("/userCenter/WxChatBindDialog", RouteMeta.build(RouteType.PROVIDER, com.galmeto.moudule.user.UserProviderImpl.class, "/userCenter/WxChatBindDialog", "userCenter", null, -1, -2147483648));
  }
}
