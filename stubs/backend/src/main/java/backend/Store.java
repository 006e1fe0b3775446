/*
 * Stand-in for the program's backend servers: the data they keep, held in memory for the life of
 * one Backend (accounts, moments, comments, follows, visits, notices, bills, withdrawals, reports,
 * orders, SMS codes). Field names are those of the beans the program parses (UserInfoSubBean,
 * MomentBean, ToDoBean, ChargeListBean, CashListBean...).
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

final class Store {

    /** The program reads times as "yyyy-MM-dd HH:mm:ss" (config.Util.DATE_TIME), Beijing time. */
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    final Map<String, JSONObject> users = new LinkedHashMap<>();
    final Map<Integer, JSONObject> moments = new LinkedHashMap<>();
    /** moment id -> its comments (id, moment_id, userId, content, replayUid, add_time). */
    final Map<Integer, List<JSONObject>> comments = new HashMap<>();
    /** follower -> followed user ids, in order of following. */
    final Map<String, Set<String>> follows = new HashMap<>();
    /** visited user -> (visitor -> last visit time). */
    final Map<String, Map<String, String>> visits = new HashMap<>();
    /** Notices for a user: likes and comments on their moments (ToDoBean). */
    final List<JSONObject> events = new ArrayList<>();
    /** Coin bills (ChargeListBean): deal_type 1 recharge, 0 spending. */
    final List<JSONObject> bills = new ArrayList<>();
    /** Income and withdrawals (CashListBean): deal_type 1 income, 0 withdrawal under review. */
    final List<JSONObject> cash = new ArrayList<>();
    final List<JSONObject> reports = new ArrayList<>();
    final List<JSONObject> dirtyData = new ArrayList<>();
    final List<JSONObject> messages = new ArrayList<>();
    final List<JSONObject> suggestions = new ArrayList<>();
    /** user -> users on their IM blacklist. */
    final Map<String, Set<String>> blacklist = new HashMap<>();
    /** phone -> code still unused, and when it was sent (ms). */
    final Map<String, String[]> smsCodes = new HashMap<>();
    /** user -> "yyyy-MM-dd|kind" -> count, for the daily free quotas. */
    final Map<String, Map<String, Integer>> daily = new HashMap<>();
    /** user -> peers talked to, per day ("yyyy-MM-dd|peer"). */
    final Map<String, Set<String>> chatPeers = new HashMap<>();
    final Map<String, JSONObject> orders = new LinkedHashMap<>();
    final JSONObject config = new JSONObject(true);
    /** Feature switches by position (config/getSwitchs), as this program's server is set. */
    final Map<String, Boolean> switches = new HashMap<>();

    /**
     * Account ids are never reused in a process: the in-process IM service outlives a backend and
     * keeps the conversations and blacklists of the ids it has seen.
     */
    static int nextUserId = 100001;
    int nextMomentId = 1;
    int nextCommentId = 1;
    int nextEventId = 1;
    int nextRecordId = 1;

    Store() {
        // ConfigBean: what GetConfig answers; the program reads contentLevel, auditMode, isShowAd...
        config.put("config_type", "");
        config.put("version", 1);
        config.put("auditMode", 0);
        config.put("is_force_update", 0);
        config.put("downUrl", "");
        config.put("version_content", "");
        config.put("isShowAd", 0);
        config.put("app_id", 1);
        config.put("contentLevel", 2);
        config.put("IM_SECRECT", "");
        // Credentials for this stand-in's own Baidu token endpoint (Outside), which the program
        // takes from the config; empty ones would turn its censor checks off.
        config.put("baidu_sec", "backend-baidu-secret");
        config.put("baidu_key", "backend-baidu-key");
        config.put("weixin_show", 1);
        config.put("share_url", "");
        config.put("gift_version", 0);
        config.put("gift_path", "");
        config.put("auto_pay_mode", 0);
        config.put("serviceNum", "");
        config.put("audio_version", 0);
        switches.put("firstRechargeGuide", true);
        switches.put("apppay", false);
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new Date(millis));
    }

    static long parse(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat(DATE_TIME, Locale.CHINA);
            f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return f.parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String today() {
        return now().substring(0, 10);
    }

    /** A new account with the fields of UserInfoSubBean, all empty but its id and password. */
    JSONObject newUser() {
        String id = String.valueOf(nextUserId++);
        JSONObject u = new JSONObject(true);
        u.put("id", id);
        u.put("userId", id);
        u.put("psword", randomPassword());
        u.put("nickName", "");
        u.put("mailbox", "");
        u.put("avatar", "");
        u.put("avatar_new", "");
        u.put("isAvatarAudio", 0);
        u.put("sign", "");
        u.put("aboutMe", "");
        u.put("address", "");
        u.put("birthday", "");
        u.put("sex", "未知");
        u.put("height", "");
        u.put("weight", "");
        u.put("lookFor", "");
        u.put("myTag", "");
        u.put("preference", "");
        u.put("qinggan", "");
        u.put("purpose", "");
        u.put("shuxing", "");
        u.put("like_list", "");
        u.put("levelSub", 0);
        u.put("hotValue", "0");
        u.put("currState", "");
        u.put("timeCount", "");
        u.put("vip_expiration_time", "");
        u.put("deleteAccount", 0);
        u.put("account_state", 0);
        u.put("data_state", 0);
        u.put("moment_state", 0);
        u.put("registerTime", now());
        u.put("add_time", now());
        u.put("update_time", now());
        u.put("last_login", now());
        u.put("isInMeet", 0);
        u.put("userType", 0);
        u.put("contentLevel", 2);
        u.put("audio_type", 0);
        u.put("msgPushConfig", "");
        u.put("we_chat_id", "");
        u.put("wxPrice", 0);
        u.put("unlock_time", 0);
        u.put("unlock_weichat", "");
        u.put("album", "");
        u.put("wx_openId", "");
        u.put("wx_uniqueId", "");
        u.put("phone_num", "");
        u.put("phone_ver", "");
        u.put("coin", 0);
        u.put("balance", 0);
        u.put("sfz_code", "");
        u.put("sfz_name", "");
        u.put("is_real_avatar", 0);
        u.put("superManger", 0);
        u.put("channal", "");
        users.put(id, u);
        return u;
    }

    private static String randomPassword() {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        java.security.SecureRandom r = new java.security.SecureRandom();
        for (int i = 0; i < 8; i++) {
            b.append(chars.charAt(r.nextInt(chars.length())));
        }
        return b.toString();
    }

    JSONObject user(String id) {
        return id == null ? null : users.get(id);
    }

    JSONObject userBy(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JSONObject u : users.values()) {
            if (value.equals(u.getString(field))) {
                return u;
            }
        }
        return null;
    }

    boolean isVip(JSONObject u) {
        return parse(u.getString("vip_expiration_time")) >= System.currentTimeMillis();
    }

    /** Users that may be shown to others: not deleted, not banned. */
    boolean isVisible(JSONObject u) {
        return u.getIntValue("deleteAccount") == 0 && u.getIntValue("account_state") == 0;
    }

    int countToday(String userId, String kind) {
        Map<String, Integer> m = daily.get(userId);
        Integer n = m == null ? null : m.get(today() + "|" + kind);
        return n == null ? 0 : n;
    }

    void addToday(String userId, String kind) {
        Map<String, Integer> m = daily.computeIfAbsent(userId, k -> new HashMap<>());
        m.merge(today() + "|" + kind, 1, Integer::sum);
    }

    int count(String userId, String kind) {
        Map<String, Integer> m = daily.get(userId);
        Integer n = m == null ? null : m.get(kind);
        return n == null ? 0 : n;
    }

    void add(String userId, String kind) {
        daily.computeIfAbsent(userId, k -> new HashMap<>()).merge(kind, 1, Integer::sum);
    }

    /** Records a coin movement in the bills and changes the balance; coin may be negative. */
    void coinBill(JSONObject u, JSONObject peer, int coin, String content) {
        u.put("coin", u.getIntValue("coin") + coin);
        JSONObject b = new JSONObject(true);
        b.put("user_id", u.getString("userId"));
        b.put("user_name", u.getString("nickName"));
        b.put("peer_uid", peer == null ? "" : peer.getString("userId"));
        b.put("peer_name", peer == null ? "" : peer.getString("nickName"));
        b.put("app_source", "");
        b.put("content", content);
        b.put("coin", Math.abs(coin));
        b.put("balance", u.getIntValue("coin"));
        b.put("deal_type", coin > 0 ? 1 : 0);
        b.put("add_time", now());
        bills.add(0, b);
    }

    /** Records income (deal_type 1) or a withdrawal (other) in fen and changes the withdrawable balance. */
    void cashRecord(JSONObject u, JSONObject peer, int coin, int dealType, String content) {
        u.put("balance", u.getIntValue("balance") + (dealType == 1 ? coin : -coin));
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(nextRecordId++));
        c.put("userId", u.getString("userId"));
        c.put("userName", u.getString("nickName"));
        c.put("peerID", peer == null ? "" : peer.getString("userId"));
        c.put("peerName", peer == null ? "" : peer.getString("nickName"));
        c.put("app_source", "");
        c.put("content", content);
        c.put("coin", coin);
        c.put("balance", u.getIntValue("balance"));
        c.put("deal_type", dealType);
        c.put("add_time", now());
        cash.add(0, c);
    }

    JSONArray album(JSONObject u) {
        String s = u.getString("album");
        if (s == null || s.isEmpty()) {
            return new JSONArray();
        }
        try {
            return JSONArray.parseArray(s);
        } catch (Exception e) {
            return new JSONArray();
        }
    }

    Set<String> following(String userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }
}
