/*
 * Stand-in for the live API the gift screens call relative to EnvironmentConfig.HOST_URL
 * (GiftService "gift/otherGrabList", "gift/kmvideobuygrab", RoomService "room/mycoinremain") and
 * the anti-addiction check PreventAddictionView posts to "/live/userAuthInfo", and the feature
 * switches ConfigService "config/getSwitchs" reads by position (Store.switches; an unknown
 * position is off). Replies are the CommonParseModel / Model shape: {code: 200 on success,
 * message, data}.
 *
 * Coins and income are the same as the YesApi's: a gift costs its price in coins, the receiver
 * earns it as SendGift pays it.
 */
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class LiveApi {

    /** The gifts offered outside a room (GiftModel.GrabsBean). */
    private static final String[][] GIFTS = {
            // id, cid, grab_name, grab_price
            {"1", "1", "玫瑰", "1"},
            {"2", "1", "棒棒糖", "5"},
            {"3", "2", "跑车", "520"},
            {"4", "3", "皇冠", "100"},
    };

    private final Store s;

    LiveApi(Store store) {
        this.s = store;
    }

    /** The reply, or null for a path this API doesn't serve. */
    Backend.Reply handle(Backend.Request r) {
        switch (r.path) {
            case "/gift/otherGrabList": return grabList(r);
            case "/room/mycoinremain": return coinRemain(r);
            case "/gift/kmvideobuygrab": return buyGrab(r);
            case "/live/userAuthInfo": return authInfo(r);
            case "/config/getSwitchs": return switchOf(r);
            default: return null;
        }
    }

    private static Backend.Reply reply(int code, String message, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("data", data);
        return new Backend.Reply(200, o.toJSONString());
    }

    private static JSONObject gift(String[] g) {
        JSONObject o = new JSONObject(true);
        o.put("id", g[0]);
        o.put("cid", g[1]);
        o.put("grab_name", g[2]);
        o.put("grab_price", g[3]);
        o.put("img", "");
        o.put("svga", "");
        o.put("animation", "");
        return o;
    }

    private Backend.Reply grabList(Backend.Request r) {
        if (s.user(r.get("uid")) == null) {
            return reply(1, "用户不存在", null);
        }
        JSONArray grabs = new JSONArray();
        for (String[] g : GIFTS) {
            grabs.add(gift(g));
        }
        JSONObject d = new JSONObject(true);
        d.put("grabs", grabs);
        d.put("tips", "");
        return reply(200, "", d);
    }

    private Backend.Reply coinRemain(Backend.Request r) {
        JSONObject u = s.user(r.get("uid"));
        if (u == null) {
            return reply(1, "用户不存在", null);
        }
        JSONObject d = new JSONObject(true);
        d.put("coin_ramin", String.valueOf(u.getIntValue("coin")));
        return reply(200, "", d);
    }

    /** One gift bought and given to receiveId. */
    private Backend.Reply buyGrab(Backend.Request r) {
        JSONObject u = s.user(r.get("uid"));
        JSONObject peer = s.user(r.get("receiveId"));
        if (u == null || peer == null) {
            return reply(1, "用户不存在", null);
        }
        String[] g = null;
        for (String[] each : GIFTS) {
            if (each[0].equals(r.get("giftId"))) {
                g = each;
            }
        }
        if (g == null) {
            return reply(1, "礼物不存在", null);
        }
        int cost = Integer.parseInt(g[3]);
        if (u.getIntValue("coin") < cost) {
            return reply(101, "金币不足", null);
        }
        s.coinBill(u, peer, -cost, "送出礼物 " + g[2] + "x1");
        s.cashRecord(peer, u, cost * 100 / MyApi.COINS_PER_YUAN, 1, "收到礼物 " + g[2] + "x1");
        JSONObject d = new JSONObject(true);
        d.put("grabid", g[0]);
        d.put("remainCoins", String.valueOf(u.getIntValue("coin")));
        return reply(200, "", d);
    }

    private Backend.Reply switchOf(Backend.Request r) {
        JSONObject d = new JSONObject(true);
        d.put("isSwitchs", Boolean.TRUE.equals(s.switches.get(r.get("posi"))));
        return reply(200, "", d);
    }

    /** Real-name state: a user without a bound ID card (BindSfz) is "new" and must fill it in first. */
    private Backend.Reply authInfo(Backend.Request r) {
        JSONObject u = s.user(r.get("uid"));
        if (u == null) {
            return reply(1, "用户不存在", null);
        }
        boolean auth = !u.getString("sfz_code").isEmpty();
        JSONObject d = new JSONObject(true);
        d.put("is_auth", auth ? "1" : "0");
        d.put("is_new", auth ? "0" : "1");
        d.put("send_coin", "0");
        return reply(200, "", d);
    }
}
