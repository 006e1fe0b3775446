/*
 * Stand-in for the outside services the program calls directly:
 * - Baidu AIP (aip.baidubce.com): /oauth/2.0/token (client credentials) and the content censors
 *   /rest/2.0/solution/v1/text_censor/v2/user_defined and .../img_censor/v2/user_defined.
 *   Text is refused (conclusionType 2, "不合规") when it holds a word of a small list (a test may
 *   add words with Backend.addCensoredWord); images are refused only when a test named their URL
 *   or data with Backend.addCensoredImage; everything else passes (conclusionType 1, "合规").
 * - WeChat (api.weixin.qq.com): /sns/oauth2/access_token, /sns/oauth2/refresh_token and
 *   /sns/userinfo. A code is valid only when a test registered it with Backend.addWeChatCode (it
 *   stands for the WeChat app's sign-in, which answers cancelled here); used once.
 * - Tencent IM REST (console.tim.qq.com): /v4/openim/query_online_status (users are "Offline"
 *   unless a test set them), /v4/openim/sendmsg (kept for Backend.imMessages) and the blacklists
 *   /v4/sns/black_list_add, black_list_delete and black_list_get. The blacklists are the Store's,
 *   which GetImBlackList reads: the IM stand-in keeps its users' blacklists here.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Outside {

    final Set<String> censoredWords = new LinkedHashSet<>(Arrays.asList("赌博", "色情", "毒品", "代开发票"));
    final Set<String> censoredImages = new HashSet<>();
    final Map<String, String> imStates = new HashMap<>();
    final List<JSONObject> imMessages = new ArrayList<>();
    /** user -> users on their IM blacklist (Store.blacklist). */
    private final Map<String, Set<String>> blacklist;

    /** Issued tokens stay good for their 30 days across restarts of the service, as the program caches them. */
    private static final Set<String> baiduTokens = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** code -> WeChat user (openid, unionid, nickname, headimgurl, sex). */
    private final Map<String, JSONObject> weChatCodes = new HashMap<>();
    private final Map<String, JSONObject> weChatTokens = new HashMap<>();
    private final Map<String, JSONObject> weChatRefresh = new HashMap<>();

    Outside(Map<String, Set<String>> blacklist) {
        this.blacklist = blacklist;
    }

    void addWeChatCode(String code, String openId, String unionId, String nickname, String headImgUrl, int sex) {
        JSONObject u = new JSONObject(true);
        u.put("openid", openId);
        u.put("unionid", unionId);
        u.put("nickname", nickname);
        u.put("headimgurl", headImgUrl);
        u.put("sex", sex);
        weChatCodes.put(code, u);
    }

    Backend.Reply handle(Backend.Request r) {
        switch (r.path) {
            case "/oauth/2.0/token": return baiduToken(r);
            case "/rest/2.0/solution/v1/text_censor/v2/user_defined": return textCensor(r);
            case "/rest/2.0/solution/v1/img_censor/v2/user_defined": return imgCensor(r);
            case "/sns/oauth2/access_token": return weChatAccess(r);
            case "/sns/oauth2/refresh_token": return weChatRefresh(r);
            case "/sns/userinfo": return weChatUser(r);
            case "/v4/openim/query_online_status": return imOnline(r);
            case "/v4/openim/sendmsg": return imSend(r);
            case "/v4/sns/black_list_add": return imBlacklist(r, true);
            case "/v4/sns/black_list_delete": return imBlacklist(r, false);
            case "/v4/sns/black_list_get": return imBlacklistGet(r);
            default: return null;
        }
    }

    private static Backend.Reply json(Object o) {
        return new Backend.Reply(200, JSON.toJSONString(o));
    }

    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    // ---- Baidu ----

    private Backend.Reply baiduToken(Backend.Request r) {
        if (!"client_credentials".equals(r.get("grant_type"))) {
            return json(obj("error", "unsupported_grant_type", "error_description", "The authorization grant type is not supported"));
        }
        // Any non-empty client_id and client_secret get a token here, whereas the real Baidu
        // service returns invalid_client for credentials it does not know.
        if (isEmpty(r.get("client_id")) || isEmpty(r.get("client_secret"))) {
            return json(obj("error", "invalid_client", "error_description", "unknown client id"));
        }
        String token = "24." + UUID.randomUUID().toString().replace("-", "");
        // Tokens are never removed from this set, so the 30-day expires_in is never enforced,
        // unlike Baidu, where an expired token is refused.
        baiduTokens.add(token);
        return json(obj("access_token", token, "expires_in", 2592000, "scope", "brain_all_scope"));
    }

    private static boolean isEmpty(String v) {
        return v == null || v.isEmpty() || "null".equals(v);
    }

    private Backend.Reply badToken() {
        return json(obj("error_code", 110, "error_msg", "Access token invalid or no longer valid"));
    }

    private Backend.Reply textCensor(Backend.Request r) {
        if (!baiduTokens.contains(r.get("access_token"))) {
            return badToken();
        }
        String text = r.get("text", "");
        List<String> hits = new ArrayList<>();
        // Only plain substring matches against this word list count, unlike Baidu's censor, which
        // also applies its own models and the rules configured for the account.
        for (String w : censoredWords) {
            if (text.contains(w)) {
                hits.add(w);
            }
        }
        if (hits.isEmpty()) {
            return json(obj("log_id", System.nanoTime(), "conclusion", "合规", "conclusionType", 1));
        }
        JSONArray data = new JSONArray();
        data.add(obj("type", 12, "subType", 0, "conclusion", "不合规", "conclusionType", 2,
                "msg", "存在自定义文本黑名单不合规", "hits", Arrays.asList(obj("words", hits))));
        return json(obj("log_id", System.nanoTime(), "conclusion", "不合规", "conclusionType", 2, "data", data));
    }

    private Backend.Reply imgCensor(Backend.Request r) {
        if (!baiduTokens.contains(r.get("access_token"))) {
            return badToken();
        }
        String img = r.get("imgUrl");
        if (img == null) {
            img = r.get("image");
        }
        if (isEmpty(img)) {
            return json(obj("log_id", System.nanoTime(), "error_code", 216201, "error_msg", "image format error"));
        }
        // An image is refused only when the exact URL or data string was registered, since no
        // image content is examined, unlike the real censor.
        if (censoredImages.contains(img)) {
            JSONArray data = new JSONArray();
            data.add(obj("type", 1, "subType", 0, "conclusion", "不合规", "conclusionType", 2, "msg", "存在色情不合规"));
            return json(obj("log_id", System.nanoTime(), "conclusion", "不合规", "conclusionType", 2, "data", data));
        }
        return json(obj("log_id", System.nanoTime(), "conclusion", "合规", "conclusionType", 1));
    }

    // ---- WeChat ----

    private JSONObject issue(JSONObject user) {
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        // Access tokens here never lapse despite the stated 7200 seconds, whereas WeChat rejects
        // them after two hours.
        weChatTokens.put(access, user);
        weChatRefresh.put(refresh, user);
        return obj("access_token", access, "expires_in", 7200, "refresh_token", refresh,
                "openid", user.getString("openid"), "scope", "snsapi_userinfo", "unionid", user.getString("unionid"));
    }

    private Backend.Reply weChatAccess(Backend.Request r) {
        JSONObject user = r.get("code") == null ? null : weChatCodes.remove(r.get("code"));
        if (user == null) {
            return json(obj("errcode", 40029, "errmsg", "invalid code"));
        }
        return json(issue(user));
    }

    private Backend.Reply weChatRefresh(Backend.Request r) {
        JSONObject user = weChatRefresh.get(r.get("refresh_token"));
        if (user == null) {
            return json(obj("errcode", 40030, "errmsg", "invalid refresh_token"));
        }
        return json(issue(user));
    }

    private Backend.Reply weChatUser(Backend.Request r) {
        JSONObject user = weChatTokens.get(r.get("access_token"));
        if (user == null || !user.getString("openid").equals(r.get("openid"))) {
            return json(obj("errcode", 40001, "errmsg", "invalid credential, access_token is invalid or not latest"));
        }
        return json(obj("openid", user.getString("openid"), "nickname", user.getString("nickname"),
                "sex", user.getIntValue("sex"), "province", "", "city", "", "country", "",
                "headimgurl", user.getString("headimgurl"), "privilege", new JSONArray(),
                "unionid", user.getString("unionid")));
    }

    // ---- Tencent IM REST ----

    private static JSONObject body(Backend.Request r) {
        try {
            JSONObject o = JSON.parseObject(r.body);
            return o == null ? new JSONObject() : o;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The IM handlers here do not check the sdkappid, identifier or usersig that the real Tencent
     * IM REST API requires on every call.
     */
    private Backend.Reply imOnline(Backend.Request r) {
        JSONObject b = body(r);
        if (b == null || b.getJSONArray("To_Account") == null) {
            return json(obj("ActionStatus", "FAIL", "ErrorInfo", "To_Account is required", "ErrorCode", 70402));
        }
        JSONArray result = new JSONArray();
        for (Object a : b.getJSONArray("To_Account")) {
            String state = imStates.get(String.valueOf(a));
            result.add(obj("To_Account", String.valueOf(a), "Status", state == null ? "Offline" : state));
        }
        return json(obj("ActionStatus", "OK", "ErrorInfo", "", "ErrorCode", 0, "QueryResult", result));
    }

    private Backend.Reply imSend(Backend.Request r) {
        JSONObject b = body(r);
        if (b == null || isEmpty(b.getString("To_Account")) || b.getJSONArray("MsgBody") == null) {
            return json(obj("ActionStatus", "FAIL", "ErrorInfo", "To_Account and MsgBody are required", "ErrorCode", 90001));
        }
        // The message is only recorded and is never delivered to anyone, unlike the real sendmsg.
        imMessages.add(b);
        long time = System.currentTimeMillis() / 1000;
        return json(obj("ActionStatus", "OK", "ErrorInfo", "", "ErrorCode", 0, "MsgTime", time,
                "MsgKey", b.getLongValue("MsgRandom") + "_" + time));
    }

    private Backend.Reply imBlacklist(Backend.Request r, boolean add) {
        JSONObject b = body(r);
        if (b == null || isEmpty(b.getString("From_Account")) || b.getJSONArray("To_Account") == null) {
            return json(obj("ActionStatus", "FAIL", "ErrorInfo", "From_Account and To_Account are required", "ErrorCode", 30001));
        }
        Set<String> list = blacklist.computeIfAbsent(b.getString("From_Account"), k -> new LinkedHashSet<>());
        JSONArray result = new JSONArray();
        for (Object a : b.getJSONArray("To_Account")) {
            if (add) {
                list.add(String.valueOf(a));
            } else {
                list.remove(String.valueOf(a));
            }
            result.add(obj("To_Account", String.valueOf(a), "ResultCode", 0));
        }
        return json(obj("ActionStatus", "OK", "ErrorInfo", "", "ErrorCode", 0, "ResultItem", result));
    }

    private Backend.Reply imBlacklistGet(Backend.Request r) {
        JSONObject b = body(r);
        if (b == null || isEmpty(b.getString("From_Account"))) {
            return json(obj("ActionStatus", "FAIL", "ErrorInfo", "From_Account is required", "ErrorCode", 30001));
        }
        JSONArray items = new JSONArray();
        // The whole list is returned at once, ignoring the paging fields StartIndex, MaxLimited
        // and LastSequence that the real black_list_get uses.
        for (String id : blacklist.getOrDefault(b.getString("From_Account"), new LinkedHashSet<>())) {
            items.add(obj("To_Account", id));
        }
        return json(obj("ActionStatus", "OK", "ErrorInfo", "", "ErrorCode", 0, "BlackListItem", items));
    }
}
