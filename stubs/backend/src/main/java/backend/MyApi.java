/*
 * Stand-in for the YesApi "MyApi" interfaces the program calls (HttpService:
 * http://hd215.api.yesapi.cn and http://api.yesapi.cn, /api/SVIP/S00000000000_MyApi/A<Name>,
 * form-encoded POSTs carrying app_key). Replies have the shape parseXiaobaiApi reads into
 * HttpResponseBean: {"err_code":0,"err_msg":"","data":{...},"list":[...],"time":<seconds>}; a
 * non-empty err_msg is shown by the program as a toast, so successes carry "".
 *
 * Rules this stand-in applies (the program's screens name the codes):
 * - SMS codes: SendSmsCode / SendBindSmsCode make a random 6-digit code for an 11-digit phone
 *   starting with 1, valid 5 minutes and used once; a test reads it with Backend.smsCode(phone).
 * - Tourist login: hash_code must be String.valueOf(device_id.hashCode()), as the program sends.
 * - Non-VIP users: 3 comments a day (then err_code 101), and private chats with 3 new peers a day
 *   (then 101); VIP (vip_expiration_time not past) has no limit.
 * - Signature, self-introduction and WeChat id: 1 free change each, then 10 coins a change (WeChat
 *   id: 5 for VIP); too few coins: 101. GetSignChangeNum etc. answer the free changes left.
 * - Unlocking a WeChat id costs the owner's wxPrice (VIP: wxPriceVip, half of it); too few coins:
 *   102; the owner gets the coins as income. Gifts cost giftPrice x giftNum (too few coins: 101).
 * - Withdrawal: 10 income coins make 1 yuan; the withdrawable balance is held in fen, as the
 *   program shows it (fen2yuan); at least 50 yuan, a bound ID card and phone. A withdrawal is
 *   recorded under review (deal_type 0); GetCashList type 1 lists income, -1 withdrawals.
 * - User lists (newest, near, meet, search) show other accounts that have a nickname and are
 *   neither deleted nor banned; "near" means the same first two parts of the address.
 * - GetUserHome's isFollow / isUnlock_wx are for the viewer named by the "uid" header the HTTP
 *   layer sends (AppHttpConfig); without it they are false and the WeChat id stays masked.
 * - New moments and avatars wait for review (Backend.reviewMoment / reviewAvatar); the public
 *   lists show passed moments only, the owner's list shows all.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class MyApi {

    static final String PREFIX = "/api/SVIP/S00000000000_MyApi/A";

    static final int FREE_COMMENTS_PER_DAY = 3;
    static final int FREE_CHAT_PEERS_PER_DAY = 3;
    static final int FREE_CHANGES = 1;
    static final int CHANGE_PRICE = 10;
    static final int CHANGE_PRICE_WX_VIP = 5;
    static final int COINS_PER_YUAN = 10;
    static final int MIN_CASH_YUAN = 50;
    static final long SMS_VALID_MS = 5 * 60 * 1000L;

    private final Store s;
    private final SecureRandom random = new SecureRandom();

    MyApi(Store store) {
        this.s = store;
    }

    Backend.Reply handle(Backend.Request r, String name) {
        String key = r.get("app_key");
        if (key == null || key.isEmpty()) {
            return err(1, "缺少app_key");
        }
        switch (name) {
            case "TouristLogin": return touristLogin(r);
            case "PhoneLogin": return phoneLogin(r);
            case "AccountLogin": return accountLogin(r);
            case "WeiXinLogin": return weiXinLogin(r);
            case "SearchUser": return searchUser(r);
            case "GetNewestUser": return userList(r, null);
            case "GetNearUser": return userList(r, r.get("address", ""));
            case "GetMeetList": return meetList(r);
            case "GetUserHome": return userHome(r);
            case "GetUserInfo": return userInfo(r);
            case "GetMyFollow": return myFollow(r);
            case "GetAllFansUser": return fans(r);
            case "GetLikeList": return events(r, 2);
            case "GetCommentUser": return events(r, 1);
            case "UpdateUserInfo": return updateUserInfo(r);
            case "GetAlbum": return getAlbum(r);
            case "UpdateAlbum": return updateAlbum(r);
            case "AddAlbum": return addAlbum(r);
            case "DeleteAlbum": return deleteAlbum(r);
            case "SendSmsCode":
            case "SendBindSmsCode": return sendSms(r);
            case "CheckSmsBind": return checkSmsBind(r);
            case "FollowerUser": return follow(r);
            case "LikeMoment": return likeMoment(r);
            case "GetMomentComment": return momentComments(r);
            case "GetMomentDetail": return momentDetail(r);
            case "SendComment": return sendComment(r);
            case "DeleteComment": return deleteComment(r);
            case "GetNewestMoment": return momentList(r, false, false);
            case "GetHotMoment": return momentList(r, true, false);
            case "GetVideoMoment": return momentList(r, false, true);
            case "GetMyMoment": return userMoments(r, true);
            case "GetUserMoment": return userMoments(r, false);
            case "SendMoment": return sendMoment(r);
            case "DeleteMoment": return deleteMoment(r);
            case "GetAllVisitor": return visitors(r);
            case "AddVisitor": return addVisitor(r);
            case "GetUnReadInfo": return unread(r);
            case "SetRead": return setRead(r);
            case "GetSubMeInfoNum": return meNum(r);
            case "SubmitSuggest": return suggest(r);
            case "ApplyCash": return applyCash(r);
            case "GetCashList": return cashList(r);
            case "GetChargeList": return chargeList(r);
            case "GetUserRisk": return userRisk(r);
            case "UpdateAddress": return setField(r, "address", r.get("address", ""));
            case "SetSign": return setField(r, "sign", r.get("sign_text", ""));
            case "SetPushConfig": return setField(r, "msgPushConfig", r.get("msgPushConfig", ""));
            case "SetPassword": return setPassword(r);
            case "SetInMeet": return setField(r, "isInMeet", r.getInt("isInMeet", 0));
            case "SetAvatar": return setAvatar(r);
            case "VerityAvatar": return verityAvatar(r);
            case "SetWeixin": return setWeixin(r);
            case "SetWxByCoin": return paidChange(r, "we_chat_id", "wx");
            case "SetSignByCoin": return paidChange(r, "sign", "sign");
            case "SetAboutByCoin": return paidChange(r, "aboutMe", "about");
            case "GetWxChangeNum": return changeNum(r, "wx");
            case "GetSignChangeNum": return changeNum(r, "sign");
            case "GetAboutChangeNum": return changeNum(r, "about");
            case "UnlockWeixin": return unlockWeixin(r);
            case "IsPrivateChat": return isPrivateChat(r);
            case "SendMsgOver": return sendMsgOver(r);
            case "AddMessageData": return addMessageData(r);
            case "SendGift": return sendGift(r);
            case "CheckSfz": return checkSfz(r);
            case "BindSfz": return bindSfz(r);
            case "CheckMail": return checkMail(r);
            case "DeleteAccount": return deleteAccount(r);
            case "BindWx": return bindWx(r);
            case "AddReport": return addReport(r);
            case "GetReportProList": return reportList(r);
            case "AddDirtyData": return addDirty(r);
            case "GetImBlackList": return blackList(r);
            case "GetConfig": return config(r);
            default: return new Backend.Reply(404, "{\"ret\":404,\"msg\":\"接口不存在\"}");
        }
    }

    // ---- replies ----

    private static long time() {
        return System.currentTimeMillis() / 1000;
    }

    static Backend.Reply ok(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("err_code", 0);
        o.put("err_msg", "");
        o.put("data", data);
        o.put("time", time());
        return new Backend.Reply(200, JSON.toJSONString(o, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
    }

    static Backend.Reply okList(List<?> list) {
        JSONObject o = new JSONObject(true);
        o.put("err_code", 0);
        o.put("err_msg", "");
        o.put("list", list);
        o.put("time", time());
        return new Backend.Reply(200, o.toJSONString());
    }

    static Backend.Reply err(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("err_code", code);
        o.put("err_msg", msg);
        o.put("time", time());
        return new Backend.Reply(200, o.toJSONString());
    }

    private static <T> List<T> page(List<T> all, Backend.Request r) {
        int page = Math.max(1, r.getInt("page", 1));
        int per = r.getInt("perpage", 20);
        if (per <= 0) {
            per = 20;
        }
        long from = (long) (page - 1) * per;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + per)));
    }

    /** The account as its owner sees it (with its password, which the program saves for auto-login). */
    private JSONObject own(JSONObject u) {
        return (JSONObject) u.clone();
    }

    /**
     * Another user as others see it: no password, phone, ID card, mail or WeChat login ids; the
     * WeChat id is masked (it is given by GetUserHome to who unlocked it).
     */
    private JSONObject pub(JSONObject u) {
        JSONObject o = (JSONObject) u.clone();
        o.remove("psword");
        o.remove("phone_num");
        o.remove("sfz_code");
        o.remove("sfz_name");
        o.remove("wx_openId");
        o.remove("wx_uniqueId");
        o.remove("mailbox");
        o.remove("device_id");
        o.remove("unlock_weichat");
        o.put("we_chat_id", u.getString("we_chat_id").isEmpty() ? "" : "******");
        return o;
    }

    private JSONObject me(Backend.Request r, String field) {
        return s.user(r.get(field));
    }

    private static Backend.Reply noUser() {
        return err(1, "用户不存在");
    }

    // ---- accounts ----

    private void loggedIn(JSONObject u) {
        u.put("last_login", Store.now());
    }

    private Backend.Reply touristLogin(Backend.Request r) {
        String device = r.get("device_id", "");
        if (device.isEmpty() || !String.valueOf(device.hashCode()).equals(r.get("hash_code"))) {
            return err(1, "参数错误");
        }
        JSONObject u = s.userBy("device_id", device);
        if (u == null) {
            u = s.newUser();
            u.put("device_id", device);
            u.put("userType", 1);
        }
        loggedIn(u);
        return ok(own(u));
    }

    private boolean useSmsCode(String phone, String code) {
        String[] c = s.smsCodes.get(phone);
        if (c == null || code == null || !c[0].equals(code)) {
            return false;
        }
        s.smsCodes.remove(phone);
        return System.currentTimeMillis() - Long.parseLong(c[1]) <= SMS_VALID_MS;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private Backend.Reply sendSms(Backend.Request r) {
        String phone = r.get("PhoneNumbers", "");
        if (!isPhone(phone)) {
            return err(1, "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        s.smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return ok(null);
    }

    private Backend.Reply phoneLogin(Backend.Request r) {
        String phone = r.get("phone_num", "");
        if (!isPhone(phone)) {
            return err(1, "手机号格式错误");
        }
        if (!useSmsCode(phone, r.get("sms_code"))) {
            return err(1, "验证码错误");
        }
        JSONObject u = s.userBy("phone_num", phone);
        if (u == null) {
            u = s.newUser();
            u.put("phone_num", phone);
            u.put("device_id", r.get("device_id", ""));
        }
        loggedIn(u);
        return ok(own(u));
    }

    private Backend.Reply accountLogin(Backend.Request r) {
        String account = r.get("account", "");
        JSONObject u = s.user(account);
        if (u == null) {
            u = s.userBy("phone_num", account);
        }
        if (u == null || !u.getString("psword").equals(r.get("psd"))) {
            return err(1, "账号或密码错误");
        }
        loggedIn(u);
        return ok(own(u));
    }

    private Backend.Reply weiXinLogin(Backend.Request r) {
        String union = r.get("wx_uniqueId", "");
        String openId = r.get("wx_openId", "");
        if (union.isEmpty() && openId.isEmpty()) {
            return err(1, "参数错误");
        }
        JSONObject u = union.isEmpty() ? s.userBy("wx_openId", openId) : s.userBy("wx_uniqueId", union);
        if (u == null) {
            u = s.newUser();
            u.put("wx_openId", openId);
            u.put("wx_uniqueId", union);
            u.put("nickName", r.get("nickName", ""));
            u.put("avatar", r.get("headImgUrl", ""));
            String sex = r.get("sex", "");
            // WeChat's sex: 1 male, 2 female.
            u.put("sex", "1".equals(sex) || "男".equals(sex) ? "男" : "2".equals(sex) || "女".equals(sex) ? "女" : "未知");
            u.put("device_id", r.get("device_id", ""));
        }
        loggedIn(u);
        return ok(own(u));
    }

    private Backend.Reply bindWx(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String union = r.get("wx_uniqueId", "");
        JSONObject other = union.isEmpty() ? null : s.userBy("wx_uniqueId", union);
        if (other != null && other != u) {
            return err(1, "该微信已绑定其他账号");
        }
        u.put("wx_openId", r.get("wx_openId", ""));
        u.put("wx_uniqueId", union);
        return ok(own(u));
    }

    private Backend.Reply checkSmsBind(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String phone = r.get("phoneNumbers", "");
        if (!useSmsCode(phone, r.get("sms_code"))) {
            return err(1, "验证码错误");
        }
        JSONObject other = s.userBy("phone_num", phone);
        if (other != null && other != u) {
            return err(2, "该手机号已绑定其他账号");
        }
        u.put("phone_num", phone);
        return ok(own(u));
    }

    private Backend.Reply setPassword(Backend.Request r) {
        String pwd = r.get("psword", "");
        if (pwd.isEmpty()) {
            return err(1, "密码不能为空");
        }
        return setField(r, "psword", pwd);
    }

    private Backend.Reply setField(Backend.Request r, String field, Object value) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        u.put(field, value);
        u.put("update_time", Store.now());
        return ok(own(u));
    }

    private Backend.Reply deleteAccount(Backend.Request r) {
        return setField(r, "deleteAccount", 1);
    }

    private Backend.Reply checkMail(Backend.Request r) {
        return s.userBy("mailbox", r.get("mailbox")) != null ? ok(null) : err(1, "该邮箱未绑定账号");
    }

    // ---- profiles ----

    private static final String[] PROFILE_FIELDS = {"birthday", "address", "sex", "myTag", "height", "weight",
            "preference", "qinggan", "purpose", "lookFor", "aboutMe", "we_chat_id", "nickName"};

    private Backend.Reply updateUserInfo(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        for (String f : PROFILE_FIELDS) {
            String v = r.get(f);
            if (v != null && !v.isEmpty()) {
                u.put(f, v);
            }
        }
        u.put("update_time", Store.now());
        return ok(own(u));
    }

    private Backend.Reply setAvatar(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String avatar = r.get("avatar", "");
        if (avatar.isEmpty()) {
            return err(1, "头像不能为空");
        }
        u.put("avatar_new", avatar);
        u.put("isAvatarAudio", 0);
        return ok(own(u));
    }

    /** Sends the avatar waiting for review (avatar_new, else the current one) to review again. */
    private Backend.Reply verityAvatar(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        if (u.getString("avatar_new").isEmpty()) {
            if (u.getString("avatar").isEmpty()) {
                return err(1, "请先上传头像");
            }
            u.put("avatar_new", u.getString("avatar"));
        }
        u.put("isAvatarAudio", 0);
        return ok(own(u));
    }

    private Backend.Reply setWeixin(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        u.put("we_chat_id", r.get("weixin", ""));
        u.put("wxPrice", Math.max(0, r.getInt("price", 0)));
        return ok(own(u));
    }

    private Backend.Reply changeNum(Backend.Request r, String kind) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        JSONObject d = new JSONObject();
        d.put("num", Math.max(0, FREE_CHANGES - s.count(u.getString("userId"), "change|" + kind)));
        return ok(d);
    }

    private Backend.Reply paidChange(Backend.Request r, String field, String kind) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String content = r.get("content", "");
        String id = u.getString("userId");
        if (s.count(id, "change|" + kind) >= FREE_CHANGES) {
            int price = "wx".equals(kind) && s.isVip(u) ? CHANGE_PRICE_WX_VIP : CHANGE_PRICE;
            if (u.getIntValue("coin") < price) {
                return err(101, "金币不足");
            }
            String what = "wx".equals(kind) ? "修改微信" : "sign".equals(kind) ? "修改签名" : "修改自我介绍";
            s.coinBill(u, null, -price, what);
        }
        s.add(id, "change|" + kind);
        u.put(field, content);
        if ("wx".equals(kind)) {
            u.put("wxPrice", Math.max(0, r.getInt("price", u.getIntValue("wxPrice"))));
        }
        u.put("update_time", Store.now());
        return ok(own(u));
    }

    /**
     * The whole account: the program refreshes its own cached account with this (after paying, for
     * instance) and sends no identity of its own; only a "uid" header naming someone else gets the
     * public view.
     */
    private Backend.Reply userInfo(Backend.Request r) {
        JSONObject u = s.user(r.get("account"));
        if (u == null) {
            return noUser();
        }
        boolean other = r.uidHeader != null && !u.getString("userId").equals(r.uidHeader);
        return ok(other ? pub(u) : own(u));
    }

    private Backend.Reply userHome(Backend.Request r) {
        JSONObject u = s.user(r.get("account"));
        if (u == null) {
            return noUser();
        }
        JSONObject viewer = s.user(r.uidHeader);
        JSONObject h = pub(u);
        boolean follow = viewer != null && s.following(viewer.getString("userId")).contains(u.getString("userId"));
        boolean unlocked = viewer != null && unlockedBy(viewer).contains(u.getString("userId"));
        putFlag(h, "Delete", u.getIntValue("deleteAccount") == 1);
        putFlag(h, "Follow", follow);
        putFlag(h, "Vip", s.isVip(u));
        putFlag(h, "Banned", u.getIntValue("account_state") == 1);
        putFlag(h, "Verity", !u.getString("sfz_code").isEmpty());
        putFlag(h, "AvatarVerity", u.getIntValue("isAvatarAudio") == 1);
        putFlag(h, "Unlock_wx", unlocked);
        h.put("wxPriceVip", u.getIntValue("wxPrice") / 2);
        if (unlocked || viewer == u) {
            h.put("we_chat_id", u.getString("we_chat_id"));
        }
        return ok(h);
    }

    /** UserHomeBean's booleans: setter setX and field isX. */
    private static void putFlag(JSONObject o, String name, boolean v) {
        o.put(Character.toLowerCase(name.charAt(0)) + name.substring(1), v);
        o.put("is" + name, v);
    }

    private static List<String> unlockedBy(JSONObject viewer) {
        List<String> out = new ArrayList<>();
        for (String p : viewer.getString("unlock_weichat").split(",")) {
            if (!p.isEmpty()) {
                out.add(p);
            }
        }
        return out;
    }

    // ---- user lists ----

    private boolean sexMatches(JSONObject u, int sex) {
        // The program's filter: 0 men, 1 women, 2 or unset (-1) everyone.
        if (sex == 0) {
            return "男".equals(u.getString("sex"));
        }
        if (sex == 1) {
            return "女".equals(u.getString("sex"));
        }
        return true;
    }

    private List<JSONObject> others(String self) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : s.users.values()) {
            if (s.isVisible(u) && !u.getString("userId").equals(self) && !u.getString("nickName").isEmpty()) {
                out.add(u);
            }
        }
        return out;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> list, String field) {
        list.sort(Comparator.comparing((JSONObject o) -> o.getString(field)).reversed());
        return list;
    }

    private Backend.Reply userList(Backend.Request r, String address) {
        int sex = r.getInt("sex", -1);
        boolean wei = "true".equals(r.get("isWei"));
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : others(r.get("userId"))) {
            if (!sexMatches(u, sex) || (wei && u.getString("we_chat_id").isEmpty())) {
                continue;
            }
            if (address != null && !address.isEmpty() && !sameCity(address, u.getString("address"))) {
                continue;
            }
            out.add(u);
        }
        newestFirst(out, address == null ? "registerTime" : "last_login");
        return okList(pubs(page(out, r)));
    }

    /** Addresses are "province city ..." text; users are near when their first two parts agree. */
    private static boolean sameCity(String a, String b) {
        if (b == null || b.isEmpty()) {
            return false;
        }
        String[] x = a.trim().split("[\\s,，-]+");
        String[] y = b.trim().split("[\\s,，-]+");
        int n = Math.min(2, Math.min(x.length, y.length));
        for (int i = 0; i < n; i++) {
            if (!x[i].equals(y[i])) {
                return false;
            }
        }
        return n > 0;
    }

    private List<JSONObject> pubs(List<JSONObject> users) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : users) {
            out.add(pub(u));
        }
        return out;
    }

    private Backend.Reply meetList(Backend.Request r) {
        int sex = r.getInt("sex", -1);
        int level = r.getInt("contentLevel", 2);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : others(r.get("userId"))) {
            if (u.getIntValue("isInMeet") == 1 && sexMatches(u, sex) && u.getIntValue("contentLevel") <= level) {
                out.add(u);
            }
        }
        newestFirst(out, "last_login");
        return okList(pubs(page(out, r)));
    }

    private Backend.Reply searchUser(Backend.Request r) {
        String msg = r.get("msg", "").trim();
        if (msg.isEmpty()) {
            return okList(new ArrayList<>());
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject u : s.users.values()) {
            if (s.isVisible(u) && (u.getString("userId").equals(msg) || u.getString("nickName").contains(msg))) {
                out.add(u);
            }
        }
        return okList(pubs(page(out, r)));
    }

    private Backend.Reply myFollow(Backend.Request r) {
        List<JSONObject> out = new ArrayList<>();
        for (String id : s.following(r.get("userId", ""))) {
            JSONObject u = s.user(id);
            if (u != null && s.isVisible(u)) {
                out.add(0, u);
            }
        }
        return okList(pubs(page(out, r)));
    }

    private Backend.Reply fans(Backend.Request r) {
        String me = r.get("userId", "");
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, Set<String>> e : s.follows.entrySet()) {
            JSONObject u = s.user(e.getKey());
            if (e.getValue().contains(me) && u != null && s.isVisible(u)) {
                out.add(u);
            }
        }
        return okList(pubs(page(out, r)));
    }

    private Backend.Reply follow(Backend.Request r) {
        JSONObject u = me(r, "userId");
        JSONObject peer = me(r, "peerId");
        if (u == null || peer == null) {
            return noUser();
        }
        if (u == peer) {
            return err(1, "不能关注自己");
        }
        if (r.getInt("isFollower", 0) == 1) {
            s.following(u.getString("userId")).add(peer.getString("userId"));
        } else {
            s.following(u.getString("userId")).remove(peer.getString("userId"));
        }
        // The program reads whom its user follows from the account's like_list (FollowActivity, MomentDetailActivity).
        u.put("like_list", String.join(",", s.following(u.getString("userId"))));
        return ok(own(u));
    }

    private Backend.Reply visitors(Backend.Request r) {
        Map<String, String> v = s.visits.get(r.get("userId", ""));
        List<JSONObject> out = new ArrayList<>();
        if (v != null) {
            for (Map.Entry<String, String> e : v.entrySet()) {
                JSONObject u = s.user(e.getKey());
                if (u != null && s.isVisible(u)) {
                    JSONObject o = pub(u);
                    o.put("visitorTime", e.getValue());
                    out.add(o);
                }
            }
        }
        newestFirst(out, "visitorTime");
        return okList(page(out, r));
    }

    private Backend.Reply addVisitor(Backend.Request r) {
        JSONObject u = me(r, "userId");
        JSONObject peer = me(r, "peerId");
        if (u == null || peer == null) {
            return noUser();
        }
        if (u != peer) {
            Map<String, String> v = s.visits.computeIfAbsent(peer.getString("userId"), k -> new java.util.LinkedHashMap<>());
            v.remove(u.getString("userId"));
            v.put(u.getString("userId"), Store.now());
        }
        return ok(null);
    }

    private Backend.Reply blackList(Backend.Request r) {
        List<JSONObject> out = new ArrayList<>();
        Set<String> ids = s.blacklist.get(r.get("userId", ""));
        if (ids != null) {
            for (String id : ids) {
                JSONObject u = s.user(id);
                if (u != null) {
                    out.add(pub(u));
                }
            }
        }
        return okList(out);
    }

    // ---- albums ----

    private Backend.Reply getAlbum(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        int audio = r.getInt("audio", -1);
        List<Object> out = new ArrayList<>();
        for (Object o : s.album(u)) {
            JSONObject a = (JSONObject) o;
            // audio 1: passed photos only (others' albums); -1: all, with their review state.
            if (audio == -1 || a.getIntValue("audio") == audio) {
                out.add(a);
            }
        }
        return okList(out);
    }

    private Backend.Reply updateAlbum(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String album = r.get("album", "");
        try {
            if (!album.isEmpty()) {
                JSONArray.parseArray(album);
            }
        } catch (Exception e) {
            return err(1, "相册格式错误");
        }
        u.put("album", album);
        return ok(own(u));
    }

    private Backend.Reply addAlbum(Backend.Request r) {
        JSONObject u = me(r, "userId");
        String path = r.get("path", "");
        if (u == null) {
            return noUser();
        }
        if (path.isEmpty()) {
            return err(1, "图片不能为空");
        }
        JSONArray album = s.album(u);
        JSONObject a = new JSONObject(true);
        a.put("path", path);
        a.put("audio", 0);
        album.add(a);
        u.put("album", album.toJSONString());
        return ok(null);
    }

    private Backend.Reply deleteAlbum(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String path = r.get("path", "");
        JSONArray album = s.album(u);
        boolean removed = album.removeIf(o -> path.equals(((JSONObject) o).getString("path")));
        if (!removed) {
            return err(1, "图片不存在");
        }
        u.put("album", album.toJSONString());
        return ok(null);
    }

    // ---- moments ----

    private JSONObject momentView(JSONObject m) {
        JSONObject o = (JSONObject) m.clone();
        JSONObject u = s.user(m.getString("userId"));
        if (u != null) {
            o.put("nickName", u.getString("nickName"));
            o.put("avatar", u.getString("avatar"));
            o.put("we_chat_id", u.getString("we_chat_id").isEmpty() ? "" : "******");
            o.put("vip_expiration_time", u.getString("vip_expiration_time"));
            o.put("isVip", s.isVip(u));
        }
        List<JSONObject> c = s.comments.get(m.getIntValue("id"));
        o.put("comment_nmb", c == null ? 0 : c.size());
        return o;
    }

    private boolean shown(JSONObject m) {
        JSONObject u = s.user(m.getString("userId"));
        return m.getIntValue("isAudio") == 1 && u != null && s.isVisible(u);
    }

    private Backend.Reply momentList(Backend.Request r, boolean hot, boolean video) {
        int sex = r.getInt("sex", -1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.moments.values()) {
            if (!shown(m)) {
                continue;
            }
            boolean hasVideo = !m.getString("videoUrl").isEmpty();
            if (video && !hasVideo) {
                continue;
            }
            // Moments carry the author's sex as 1 man, 0 woman, 2 unknown; the filter 0 or 1 asks
            // for that value, 2 or -1 for all.
            if ((sex == 0 || sex == 1) && m.getIntValue("sex") != sex) {
                continue;
            }
            out.add(0, momentView(m));
        }
        if (hot) {
            out.sort(Comparator.comparingInt((JSONObject m) -> likes(m).size() + m.getIntValue("comment_nmb")).reversed()
                    .thenComparing((JSONObject m) -> m.getString("add_time"), Comparator.reverseOrder()));
        } else {
            newestFirst(out, "add_time");
        }
        return okList(page(out, r));
    }

    private Backend.Reply userMoments(Backend.Request r, boolean own) {
        String uid = r.get("userId", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : s.moments.values()) {
            if (m.getString("userId").equals(uid) && (own || shown(m))) {
                // later ones first, so moments of the same second stay newest first after the sort
                out.add(0, momentView(m));
            }
        }
        newestFirst(out, "add_time");
        return okList(page(out, r));
    }

    private Backend.Reply momentDetail(Backend.Request r) {
        JSONObject m = s.moments.get(r.getInt("moment_id", -1));
        if (m == null) {
            return err(1, "动态不存在");
        }
        return ok(momentView(m));
    }

    /** SendMoment's msg is the program's PubMomentBean as JSON (uesrId, msg, pics, videoUrl...). */
    private Backend.Reply sendMoment(Backend.Request r) {
        JSONObject p;
        try {
            p = JSON.parseObject(r.get("msg", ""));
        } catch (Exception e) {
            p = null;
        }
        if (p == null) {
            return err(1, "参数错误");
        }
        JSONObject u = s.user(p.getString("uesrId"));
        if (u == null) {
            return noUser();
        }
        if (!s.isVisible(u)) {
            return err(1, "账号状态异常");
        }
        if (isBlank(p.getString("msg")) && isBlank(p.getString("pics")) && isBlank(p.getString("videoUrl"))) {
            return err(1, "内容不能为空");
        }
        JSONObject m = new JSONObject(true);
        int id = s.nextMomentId++;
        m.put("id", id);
        m.put("userId", u.getString("userId"));
        m.put("title", str(p, "title"));
        m.put("msg", str(p, "msg"));
        m.put("tag", str(p, "tag"));
        m.put("cover", str(p, "cover"));
        m.put("pics", str(p, "pics"));
        m.put("videoUrl", str(p, "videoUrl"));
        m.put("likeNum", str(p, "likeNum"));
        m.put("like_users", "");
        m.put("comment_nmb", 0);
        m.put("sex", p.getIntValue("sex"));
        m.put("contentLevel", p.getIntValue("contentLevel"));
        m.put("channel_from", str(p, "channel_from"));
        m.put("isAudio", 0);
        m.put("reject_reason", "");
        m.put("add_time", Store.now());
        s.moments.put(id, m);
        return ok(null);
    }

    private static boolean isBlank(String v) {
        return v == null || v.trim().isEmpty() || "[]".equals(v.trim());
    }

    private static String str(JSONObject o, String k) {
        String v = o.getString(k);
        return v == null ? "" : v;
    }

    private Backend.Reply deleteMoment(Backend.Request r) {
        int id = r.getInt("moment_id", -1);
        if (s.moments.remove(id) == null) {
            return err(1, "动态不存在");
        }
        s.comments.remove(id);
        s.events.removeIf(e -> String.valueOf(id).equals(e.getString("moment_id")));
        return ok(null);
    }

    private static List<String> likes(JSONObject m) {
        String l = m.getString("like_users");
        if (l == null || l.isEmpty()) {
            return new ArrayList<>();
        }
        return JSONArray.parseArray(l, String.class);
    }

    private Backend.Reply likeMoment(Backend.Request r) {
        JSONObject u = me(r, "userId");
        JSONObject m = s.moments.get(r.getInt("moment_id", -1));
        if (u == null) {
            return noUser();
        }
        if (m == null) {
            return err(1, "动态不存在");
        }
        String uid = u.getString("userId");
        List<String> likes = likes(m);
        if (r.getInt("isLike", 0) == 1) {
            if (!likes.contains(uid)) {
                likes.add(uid);
                event(m, u, 2, "点赞了您的动态");
            }
        } else {
            likes.remove(uid);
            s.events.removeIf(e -> e.getIntValue("event_type") == 2 && uid.equals(e.getString("peerUserId"))
                    && String.valueOf(m.getIntValue("id")).equals(e.getString("moment_id")));
        }
        m.put("like_users", JSON.toJSONString(likes));
        return ok(null);
    }

    /** A notice for the moment's owner (ToDoBean): event_type 1 comment, 2 like. */
    private void event(JSONObject m, JSONObject from, int type, String content) {
        if (m.getString("userId").equals(from.getString("userId"))) {
            return;
        }
        JSONObject e = new JSONObject(true);
        e.put("id", String.valueOf(s.nextEventId++));
        e.put("add_time", Store.now());
        e.put("myUid", m.getString("userId"));
        e.put("peerUserId", from.getString("userId"));
        e.put("event_type", type);
        e.put("complete_state", 0);
        e.put("content", content);
        e.put("moment_id", String.valueOf(m.getIntValue("id")));
        String cover = m.getString("cover");
        if (isBlank(cover)) {
            List<String> pics = isBlank(m.getString("pics")) ? new ArrayList<>() : JSONArray.parseArray(m.getString("pics"), String.class);
            cover = pics.isEmpty() ? "" : pics.get(0);
        }
        e.put("moment_cover", cover);
        s.events.add(0, e);
    }

    private Backend.Reply sendComment(Backend.Request r) {
        JSONObject u = me(r, "userId");
        JSONObject m = s.moments.get(r.getInt("moment_id", -1));
        if (u == null) {
            return noUser();
        }
        if (m == null) {
            return err(1, "动态不存在");
        }
        String msg = r.get("msg", "").trim();
        if (msg.isEmpty()) {
            return err(1, "评论不能为空");
        }
        String uid = u.getString("userId");
        if (!s.isVip(u) && s.countToday(uid, "comment") >= FREE_COMMENTS_PER_DAY) {
            return err(101, "评论次数已用完");
        }
        s.addToday(uid, "comment");
        JSONObject c = new JSONObject(true);
        c.put("id", s.nextCommentId++);
        c.put("moment_id", m.getIntValue("id"));
        c.put("userId", uid);
        c.put("content", msg);
        c.put("replayUid", r.get("replayUid", ""));
        c.put("add_time", Store.now());
        s.comments.computeIfAbsent(m.getIntValue("id"), k -> new ArrayList<>()).add(0, c);
        m.put("comment_nmb", s.comments.get(m.getIntValue("id")).size());
        event(m, u, 1, msg);
        return ok(null);
    }

    private Backend.Reply momentComments(Backend.Request r) {
        List<JSONObject> list = s.comments.get(r.getInt("moment_id", -1));
        List<JSONObject> out = new ArrayList<>();
        if (list != null) {
            for (JSONObject c : list) {
                JSONObject o = (JSONObject) c.clone();
                JSONObject u = s.user(c.getString("userId"));
                o.put("nickName", u == null ? "" : u.getString("nickName"));
                o.put("avatar", u == null ? "" : u.getString("avatar"));
                o.put("vip", u != null && s.isVip(u));
                out.add(o);
            }
        }
        return okList(page(out, r));
    }

    private Backend.Reply deleteComment(Backend.Request r) {
        int momentId = r.getInt("moment_id", -1);
        int commentId = r.getInt("comment_id", -1);
        List<JSONObject> list = s.comments.get(momentId);
        if (list == null || !list.removeIf(c -> c.getIntValue("id") == commentId)) {
            return err(1, "评论不存在");
        }
        JSONObject m = s.moments.get(momentId);
        if (m != null) {
            m.put("comment_nmb", list.size());
        }
        return ok(null);
    }

    // ---- notices ----

    private Backend.Reply events(Backend.Request r, int type) {
        String me = r.get("userId", "");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject e : s.events) {
            if (e.getString("myUid").equals(me) && e.getIntValue("event_type") == type) {
                JSONObject o = (JSONObject) e.clone();
                JSONObject peer = s.user(e.getString("peerUserId"));
                o.put("peerUserName", peer == null ? "" : peer.getString("nickName"));
                o.put("peerUserAvatar", peer == null ? "" : peer.getString("avatar"));
                o.put("vip_expiration_time", peer == null ? "" : peer.getString("vip_expiration_time"));
                out.add(o);
            }
        }
        return okList(page(out, r));
    }

    private Backend.Reply unread(Backend.Request r) {
        String me = r.get("userId", "");
        int comment = 0;
        int like = 0;
        for (JSONObject e : s.events) {
            if (e.getString("myUid").equals(me) && e.getIntValue("complete_state") == 0) {
                if (e.getIntValue("event_type") == 1) {
                    comment++;
                } else if (e.getIntValue("event_type") == 2) {
                    like++;
                }
            }
        }
        JSONObject d = new JSONObject();
        d.put("comment", comment);
        d.put("like", like);
        return ok(d);
    }

    private Backend.Reply setRead(Backend.Request r) {
        String me = r.get("userId", "");
        int type = r.getInt("event_type", -1);
        for (JSONObject e : s.events) {
            if (e.getString("myUid").equals(me) && e.getIntValue("event_type") == type) {
                e.put("complete_state", 1);
            }
        }
        return ok(null);
    }

    private Backend.Reply meNum(Backend.Request r) {
        String me = r.get("userId", "");
        int moments = 0;
        for (JSONObject m : s.moments.values()) {
            if (m.getString("userId").equals(me)) {
                moments++;
            }
        }
        int fans = 0;
        for (Set<String> f : s.follows.values()) {
            if (f.contains(me)) {
                fans++;
            }
        }
        JSONObject d = new JSONObject();
        d.put("momentNum", moments);
        d.put("fansNum", fans);
        // the program shows likesNum as the number of users followed (关注)
        d.put("likesNum", s.following(me).size());
        return ok(d);
    }

    // ---- coins, WeChat unlocks, gifts, chat ----

    private Backend.Reply unlockWeixin(Backend.Request r) {
        JSONObject u = me(r, "userUid");
        JSONObject peer = me(r, "peerUid");
        if (u == null || peer == null) {
            return noUser();
        }
        if (peer.getString("we_chat_id").isEmpty()) {
            return err(103, "对方未设置微信");
        }
        List<String> unlocked = unlockedBy(u);
        if (!unlocked.contains(peer.getString("userId")) && u != peer) {
            int price = s.isVip(u) ? peer.getIntValue("wxPrice") / 2 : peer.getIntValue("wxPrice");
            if (u.getIntValue("coin") < price) {
                return err(102, "金币不足");
            }
            if (price > 0) {
                s.coinBill(u, peer, -price, "解锁微信");
                s.cashRecord(peer, u, price * 100 / COINS_PER_YUAN, 1, "微信被解锁");
            }
            unlocked.add(peer.getString("userId"));
            u.put("unlock_weichat", String.join(",", unlocked));
            u.put("unlock_time", u.getIntValue("unlock_time") + 1);
        }
        return ok(own(u));
    }

    private Backend.Reply sendGift(Backend.Request r) {
        JSONObject u = me(r, "senderUid");
        JSONObject peer = me(r, "peerUid");
        if (u == null || peer == null) {
            return noUser();
        }
        int num = r.getInt("giftNum", 0);
        int price = r.getInt("giftPrice", -1);
        if (num <= 0 || price < 0) {
            return err(1, "参数错误");
        }
        int cost = num * price;
        if (u.getIntValue("coin") < cost) {
            return err(101, "金币不足");
        }
        String what = "送出礼物 " + r.get("giftName", "") + "x" + num;
        if (cost > 0) {
            s.coinBill(u, peer, -cost, what);
            s.cashRecord(peer, u, cost * 100 / COINS_PER_YUAN, 1, "收到礼物 " + r.get("giftName", "") + "x" + num);
        }
        JSONObject d = new JSONObject();
        d.put("remain_coin", String.valueOf(u.getIntValue("coin")));
        return ok(d);
    }

    private Backend.Reply isPrivateChat(Backend.Request r) {
        JSONObject u = me(r, "userId");
        JSONObject peer = me(r, "peerUid");
        if (u == null || peer == null) {
            return noUser();
        }
        String key = Store.today() + "|" + peer.getString("userId");
        Set<String> peers = s.chatPeers.computeIfAbsent(u.getString("userId"), k -> new java.util.HashSet<>());
        int usedToday = 0;
        for (String p : peers) {
            if (p.startsWith(Store.today())) {
                usedToday++;
            }
        }
        JSONObject d = new JSONObject();
        if (s.isVip(u) || peers.contains(key)) {
            d.put("isChat", true);
            d.put("num", Math.max(0, FREE_CHAT_PEERS_PER_DAY - usedToday));
            return ok(d);
        }
        if (usedToday >= FREE_CHAT_PEERS_PER_DAY) {
            return err(101, "免费聊天次数已用完");
        }
        d.put("isChat", true);
        d.put("num", FREE_CHAT_PEERS_PER_DAY - usedToday - 1);
        return ok(d);
    }

    /** A record of the request's fields as sent, stamped with the time it came in. */
    private static JSONObject record(Backend.Request r, String... fields) {
        JSONObject o = new JSONObject(true);
        for (String f : fields) {
            o.put(f, r.get(f, ""));
        }
        o.put("add_time", Store.now());
        return o;
    }

    /** A message went out: the peer counts as talked to today. */
    private Backend.Reply sendMsgOver(Backend.Request r) {
        JSONObject u = me(r, "uid");
        JSONObject peer = me(r, "peerUid");
        if (u == null || peer == null) {
            return noUser();
        }
        s.chatPeers.computeIfAbsent(u.getString("userId"), k -> new java.util.HashSet<>())
                .add(Store.today() + "|" + peer.getString("userId"));
        return ok(null);
    }

    private Backend.Reply addMessageData(Backend.Request r) {
        s.messages.add(record(r, "msg", "senderId", "senderName", "peerId", "peerName", "msgType"));
        return ok(null);
    }

    private Backend.Reply chargeList(Backend.Request r) {
        String me = r.get("userId", "");
        int type = r.getInt("dealType", -1);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject b : s.bills) {
            if (b.getString("user_id").equals(me) && b.getIntValue("deal_type") == type) {
                out.add(b);
            }
        }
        return okList(page(out, r));
    }

    private Backend.Reply cashList(Backend.Request r) {
        String me = r.get("userId", "");
        int type = r.getInt("type", 0);
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : s.cash) {
            // type 1 lists income; -1 lists withdrawals, whose deal_type is their state (0 under review)
            if (c.getString("userId").equals(me) && (c.getIntValue("deal_type") == 1) == (type == 1)) {
                out.add(c);
            }
        }
        return okList(page(out, r));
    }

    private Backend.Reply applyCash(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        int yuan;
        try {
            yuan = Integer.parseInt(r.get("cash", "").trim());
        } catch (NumberFormatException e) {
            return err(1, "提现金额错误");
        }
        if (r.get("alipay", "").trim().isEmpty()) {
            return err(1, "请填写支付宝账号");
        }
        if (yuan < MIN_CASH_YUAN) {
            return err(101, "提现金额必须大于" + MIN_CASH_YUAN + "元");
        }
        if (u.getString("sfz_code").isEmpty()) {
            return err(102, "请先实名认证");
        }
        if (u.getString("phone_num").isEmpty()) {
            return err(103, "请先绑定手机号");
        }
        int fen = yuan * 100;
        if (u.getIntValue("balance") < fen) {
            return err(104, "可提现余额不足");
        }
        s.cashRecord(u, null, fen, 0, "提现" + yuan + "元至支付宝 " + r.get("alipay"));
        JSONObject d = new JSONObject();
        d.put("balance", u.getIntValue("balance"));
        return ok(d);
    }

    // ---- ID card ----

    /** A mainland ID number: 17 digits and a check character (ISO 7064 MOD 11-2). */
    static boolean validSfz(String code) {
        if (code == null || !code.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        String check = "10X98765432";
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (code.charAt(i) - '0') * w[i];
        }
        return Character.toUpperCase(code.charAt(17)) == check.charAt(sum % 11);
    }

    /** err_code 0: a valid number not yet bound to any account. */
    private Backend.Reply checkSfz(Backend.Request r) {
        String code = r.get("sfz_code", "");
        if (!validSfz(code)) {
            return err(1, "身份证号码错误");
        }
        if (s.userBy("sfz_code", code.toUpperCase()) != null) {
            return err(2, "该身份证已绑定其他账号");
        }
        return ok(null);
    }

    private Backend.Reply bindSfz(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        String code = r.get("sfz_code", "").toUpperCase();
        String name = r.get("sfz_name", "").trim();
        if (!validSfz(code) || name.isEmpty()) {
            return err(1, "身份信息错误");
        }
        JSONObject other = s.userBy("sfz_code", code);
        if (other != null && other != u) {
            return err(2, "该身份证已绑定其他账号");
        }
        u.put("sfz_code", code);
        u.put("sfz_name", name);
        return ok(own(u));
    }

    // ---- reports, feedback, censor findings, risk, config ----

    private Backend.Reply addReport(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        if (r.get("msg", "").trim().isEmpty()) {
            return err(1, "请填写举报内容");
        }
        JSONObject rep = record(r, "peerUid", "moment_id", "msg", "report_from", "picture");
        rep.put("userId", u.getString("userId"));
        rep.put("nickname", u.getString("nickName"));
        rep.put("result", "处理中");
        s.reports.add(rep);
        return ok(null);
    }

    private Backend.Reply reportList(Backend.Request r) {
        List<JSONObject> out = new ArrayList<>(s.reports);
        newestFirst(out, "add_time");
        return okList(page(out, r));
    }

    private Backend.Reply suggest(Backend.Request r) {
        String text = r.get("suggest", "").trim();
        if (text.isEmpty()) {
            return err(1, "请填写建议");
        }
        JSONObject o = record(r, "phone");
        o.put("suggest", text);
        s.suggestions.add(o);
        return ok(null);
    }

    private Backend.Reply addDirty(Backend.Request r) {
        s.dirtyData.add(record(r, "sender_id", "sender_name", "content", "msg", "reason", "data_type"));
        return ok(null);
    }

    /** isPrivateChat 1 holds the user's messages back: set once 3 different users report them. */
    private Backend.Reply userRisk(Backend.Request r) {
        JSONObject u = me(r, "userId");
        if (u == null) {
            return noUser();
        }
        Set<String> reporters = new java.util.HashSet<>();
        for (JSONObject rep : s.reports) {
            if (u.getString("userId").equals(rep.getString("peerUid"))) {
                reporters.add(rep.getString("userId"));
            }
        }
        JSONObject d = new JSONObject();
        d.put("isPrivateChat", reporters.size() >= 3 ? 1 : 0);
        return ok(d);
    }

    private Backend.Reply config(Backend.Request r) {
        JSONObject c = (JSONObject) s.config.clone();
        c.put("config_type", r.get("config_type", ""));
        return ok(c);
    }
}
