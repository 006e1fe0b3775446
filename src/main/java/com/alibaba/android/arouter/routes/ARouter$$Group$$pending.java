package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import java.lang.Override;
import java.lang.String;
import java.util.Map;

/**
 * The routes whose targets are in the tree but don't compile yet (pending-sources.txt), in
 * arouter-compiler's form, across the groups main, login, Youth, message, userCenter, giftview,
 * guild and ImgList. The params maps are the {@code @Autowired} extras their injectors read, by
 * TypeKind ordinal (0 boolean, 3 int, 8 String, 9 Serializable). As targets compile, their lines
 * move into the group class of their own group (e.g. ARouter$$Group$$main).
 */
public class ARouter$$Group$$pending implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/main", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MainActivity.class, "/main/main", "main", null, -1, -2147483648));
    atlas.put("/main/SplashActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.splash.SplashActivity.class, "/main/SplashActivity", "main", null, -1, -2147483648));
    atlas.put("/main/AddDataActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.AddDataActivity.class, "/main/AddDataActivity", "main", null, -1, -2147483648));
    atlas.put("/main/USERINFOACTIVITY", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.UserInfoActivity.class, "/main/USERINFOACTIVITY", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    atlas.put("/main/USERMOMENTACTIVITY", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.UserMomentActivity.class, "/main/USERMOMENTACTIVITY", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    atlas.put("/main/AlbumActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.AlbumActivity.class, "/main/AlbumActivity", "main", new java.util.HashMap<String, Integer>(){{put("account", 8); }}, -1, -2147483648));
    atlas.put("/main/MomentDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MomentDetailActivity.class, "/main/MomentDetailActivity", "main", new java.util.HashMap<String, Integer>(){{put("moment_id", 3); }}, -1, -2147483648));
    atlas.put("/main/GroupDetailActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.GroupDetailActivity.class, "/main/GroupDetailActivity", "main", new java.util.HashMap<String, Integer>(){{put("groupInfo", 8); }}, -1, -2147483648));
    atlas.put("/main/ReportActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.ReportActivity.class, "/main/ReportActivity", "main", new java.util.HashMap<String, Integer>(){{put("peerUid", 8); put("moment_id", 8); put("from", 8); }}, -1, -2147483648));
    atlas.put("/main/ReportListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.ReportListActivity.class, "/main/ReportListActivity", "main", null, -1, -2147483648));
    atlas.put("/main/VipActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.VipActivity.class, "/main/VipActivity", "main", null, -1, -2147483648));
    atlas.put("/main/BlackSubActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.BlackSubActivity.class, "/main/BlackSubActivity", "main", null, -1, -2147483648));
    atlas.put("/main/PasswordActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.PasswordActivity.class, "/main/PasswordActivity", "main", null, -1, -2147483648));
    atlas.put("/main/MangerActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.MangerActivity.class, "/main/MangerActivity", "main", null, -1, -2147483648));
    atlas.put("/main/VerityInputActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.verity.VerityInputActivity.class, "/main/VerityInputActivity", "main", null, -1, -2147483648));
    atlas.put("/main/VisitActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.VisitActivity.class, "/main/VisitActivity", "main", null, -1, -2147483648));
    atlas.put("/main/SubUserEditActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.main.SubUserEditActivity.class, "/main/SubUserEditActivity", "main", null, -1, -2147483648));
    atlas.put("/login/login", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginActivity.class, "/login/login", "login", new java.util.HashMap<String, Integer>(){{put("tip", 8); }}, -1, -2147483648));
    atlas.put("/login/LOGIN_BY_CODE", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginByCodeActivity.class, "/login/LOGIN_BY_CODE", "login", null, -1, -2147483648));
    atlas.put("/login/loginbyphone", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.LoginByPhoneActivity.class, "/login/loginbyphone", "login", null, -1, -2147483648));
    atlas.put("/login/UserAgreement", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.UserAgreementActivity.class, "/login/UserAgreement", "login", null, -1, -2147483648));
    atlas.put("/login/USER_PRIVATE", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.biz.login.UserPrivateActivity.class, "/login/USER_PRIVATE", "login", null, -1, -2147483648));
    atlas.put("/Youth/YouthStartActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthStartActivity.class, "/Youth/YouthStartActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/YouthSetPasswordOneActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthSetPasswordOneActivity.class, "/Youth/YouthSetPasswordOneActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/YouthSetpasswordAgainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthSetpasswordAgainActivity.class, "/Youth/YouthSetpasswordAgainActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/YouthModeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.YouthModeActivity.class, "/Youth/YouthModeActivity", "Youth", null, -1, -2147483648));
    atlas.put("/Youth/CloseYouthActivity", RouteMeta.build(RouteType.ACTIVITY, com.galbezo.sub.activity.Youth.CloseYouthActivity.class, "/Youth/CloseYouthActivity", "Youth", null, -1, -2147483648));
    atlas.put("/message/private_chat", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.chat.PrivateChatActivity.class, "/message/private_chat", "message", null, -1, -2147483648));
    atlas.put("/message/group_chat", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.chat.GroupChatActivity.class, "/message/group_chat", "message", null, -1, -2147483648));
    atlas.put("/userCenter/setting", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.SettingActivity.class, "/userCenter/setting", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/aboutMe", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.SettingAboutMe.class, "/userCenter/aboutMe", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/feedBack", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.FeedBackActivity.class, "/userCenter/feedBack", "userCenter", new java.util.HashMap<String, Integer>(){{put("typeOfFunction", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/deleteAccount", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.DeleteAccountActivity.class, "/userCenter/deleteAccount", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/BlackListActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.BlackListActivity.class, "/userCenter/BlackListActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/MyFamily", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.family.MyFamilyActivity.class, "/userCenter/MyFamily", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/bindPhoneNew", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.BindActivity.class, "/userCenter/bindPhoneNew", "userCenter", new java.util.HashMap<String, Integer>(){{put("type", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/modifyPwdByPhone", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.ModifyPwdByPhoneActivity.class, "/userCenter/modifyPwdByPhone", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/modifyPwd", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.ModifyOriginalPwdActivity.class, "/userCenter/modifyPwd", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/AccountSwitchActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.AccountSwitchActivity.class, "/userCenter/AccountSwitchActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/AccountSafeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.AccountSafeActivity.class, "/userCenter/AccountSafeActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/identityAuth", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.identity.IdentityAuthActivity.class, "/userCenter/identityAuth", "userCenter", new java.util.HashMap<String, Integer>(){{put("authStatus", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/myWallet", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.wallet.MyWalletActivity.class, "/userCenter/myWallet", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/CoinChargeActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.wallet.CoinChargeActivity.class, "/userCenter/CoinChargeActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/VipNobleActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.vip.VipNobleActivity.class, "/userCenter/VipNobleActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("pageVipLevel", 3); put("aUid", 8); put("type", 3); put("order_num", 3); put("bury_Type", 3); put("bury_member_pay", 3); put("bury_noble_pay", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/userHome", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.userhome.UserHomeActivity.class, "/userCenter/userHome", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 3); put("isCanShowLiving", 0); }}, -1, -2147483648));
    atlas.put("/userCenter/FansFollow", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.fanslistfollow.FansListFollow.class, "/userCenter/FansFollow", "userCenter", new java.util.HashMap<String, Integer>(){{put("type", 3); put("uid", 3); }}, -1, -2147483648));
    atlas.put("/userCenter/MyFansRankActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.fansrank.MyFansRankActivity.class, "/userCenter/MyFansRankActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 8); put("room_type", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/userLevel", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.level.MyLevelActivity.class, "/userCenter/userLevel", "userCenter", new java.util.HashMap<String, Integer>(){{put("uid", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/myAchievement", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.achievement.MyAchievementActivity.class, "/userCenter/myAchievement", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/roomManbeauty_thumbger", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.RoomManageActivity.class, "/userCenter/roomManbeauty_thumbger", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/manage/setManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageManagersActivity.class, "/userCenter/manage/setManager", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/manage/dumbManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageDumbActivity.class, "/userCenter/manage/dumbManager", "userCenter", new java.util.HashMap<String, Integer>(){{put("roomUid", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/manage/blacklistManager", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.manage.ManageBlacklistActivity.class, "/userCenter/manage/blacklistManager", "userCenter", new java.util.HashMap<String, Integer>(){{put("roomUid", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/WealthBoxMainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxMainActivity.class, "/userCenter/WealthBoxMainActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/WealthBoxPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxPasswordActivity.class, "/userCenter/WealthBoxPasswordActivity", "userCenter", null, -1, -2147483648));
    atlas.put("/userCenter/WealthBoxPasswordAgainActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthBoxPasswordAgainActivity.class, "/userCenter/WealthBoxPasswordAgainActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("pwd", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/WealthModifyPwdActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.moudule.user.setting.WealthModifyPwdActivity.class, "/userCenter/WealthModifyPwdActivity", "userCenter", new java.util.HashMap<String, Integer>(){{put("cellphone", 8); }}, -1, -2147483648));
    atlas.put("/userCenter/WxChatBindDialog", RouteMeta.build(RouteType.PROVIDER, com.galmeto.moudule.user.UserProviderImpl.class, "/userCenter/WxChatBindDialog", "userCenter", null, -1, -2147483648));
    atlas.put("/giftview/outRoomGiftDialog", RouteMeta.build(RouteType.PROVIDER, com.galmeto.lib_giftview.OutGiftProviderImpl.class, "/giftview/outRoomGiftDialog", "giftview", null, -1, -2147483648));
    atlas.put("/giftview/GiftAminViewFragment", RouteMeta.build(RouteType.FRAGMENT, com.galmeto.lib_giftview.fragment.GiftAminViewFragment.class, "/giftview/GiftAminViewFragment", "giftview", null, -1, -2147483648));
    atlas.put("/guild/GuildDetails", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.GuildDetailsActivity.class, "/guild/GuildDetails", "guild", null, -1, -2147483648));
    atlas.put("/guild/ApplyGuildList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.entrance.ApplyGuildListActivity.class, "/guild/ApplyGuildList", "guild", null, -1, -2147483648));
    atlas.put("/guild/GuildMembersMore", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.member.GuildMembersMoreActivity.class, "/guild/GuildMembersMore", "guild", null, -1, -2147483648));
    atlas.put("/guild/GuildManage", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.manage.GuildManageActivity.class, "/guild/GuildManage", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); put("guildLevel", 8); }}, -1, -2147483648));
    atlas.put("/guild/GuildManagersList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.manage.GuildManagerListActivity.class, "/guild/GuildManagersList", "guild", new java.util.HashMap<String, Integer>(){{put("guildLevel", 8); }}, -1, -2147483648));
    atlas.put("/guild/CreateOrEditGuild", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.entrance.CreateOrEditGuildActivity.class, "/guild/CreateOrEditGuild", "guild", new java.util.HashMap<String, Integer>(){{put("from", 8); put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/GuildInfo", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.info.GuildInfoActivity.class, "/guild/GuildInfo", "guild", new java.util.HashMap<String, Integer>(){{put("from", 8); put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/OrganizeDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeDetailsActivity.class, "/guild/OrganizeDetailsActivity", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/OrganizeMemberActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeMemberActivity.class, "/guild/OrganizeMemberActivity", "guild", new java.util.HashMap<String, Integer>(){{put("organize_id", 8); }}, -1, -2147483648));
    atlas.put("/guild/OrganizeSearchActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.module.detail.OrganizeSearchActivity.class, "/guild/OrganizeSearchActivity", "guild", new java.util.HashMap<String, Integer>(){{put("is_ShowApply", 0); }}, -1, -2147483648));
    atlas.put("/ImgList/photoList", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.imglist.PhotoListActivity.class, "/ImgList/photoList", "ImgList", new java.util.HashMap<String, Integer>(){{put("img_lists", 9); put("position", 3); }}, -1, -2147483648));
    atlas.put("/ImgList/albumActivity", RouteMeta.build(RouteType.ACTIVITY, com.galmeto.imglist.album.AlbumActivity.class, "/ImgList/albumActivity", "ImgList", new java.util.HashMap<String, Integer>(){{put("albumType", 8); put("uid", 8); }}, -1, -2147483648));
  }
}
