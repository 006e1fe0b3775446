/*
 * Stand-in for the program's payment server (HttpService: http://203.0.113.1/chat_ser/...):
 * getCommonPrice (the VIP price list, {"data":[PriceBean...]}) and the orders
 * getCommonAliPayOrder, getAutoSignAliPayOrder, getAutoAliPaySignOrder ({"data":"<order string>"})
 * and commonGetWxPayOrder ({"data":WXPayResultBean}).
 *
 * An order is made for a known type and user when signCode is the Java hashCode of user + time,
 * as the program computes it; it stays unpaid until a test calls Backend.markPaid(orderNo), which
 * stands for the payment provider's notice: VIP types then extend vip_expiration_time, set the
 * plan's levelSub (1 monthly, 2 yearly, 3 lifetime, as the me tab names them; a lower plan keeps
 * a higher level still running) and give their bonus coins, coin types add their coins, each with
 * a recharge bill.
 * Types: the coin packs are those CoinChargeActivity offers (3001-3006); the VIP types are
 * VipActivity's defaults 1001-1003 and 2001, its fourth entry (Alipay-only monthly auto-renewal,
 * selected when the screen opens).
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

final class PayServer {

    static final String PREFIX = "/chat_ser/";

    /** type -> {typeName, price (yuan), coin, months of VIP (0: a coin pack), levelSub}. */
    static final Map<Integer, Object[]> TYPES = new LinkedHashMap<>();

    static {
        TYPES.put(1001, new Object[]{"月度会员", "30", 30, 1, 1});
        TYPES.put(1002, new Object[]{"年度会员", "198", 100, 12, 2});
        TYPES.put(1003, new Object[]{"终身会员", "398", 300, 1200, 3});
        TYPES.put(2001, new Object[]{"连续包月", "25", 30, 1, 1});
        TYPES.put(3001, new Object[]{"60金币", "6", 60, 0});
        TYPES.put(3002, new Object[]{"300金币", "30", 300, 0});
        TYPES.put(3003, new Object[]{"660金币", "60", 660, 0});
        TYPES.put(3004, new Object[]{"1460金币", "128", 1460, 0});
        TYPES.put(3005, new Object[]{"3288金币", "298", 3288, 0});
        TYPES.put(3006, new Object[]{"6188金币", "518", 6188, 0});
    }

    private final Store s;
    private int nextOrder = 1;

    PayServer(Store store) {
        this.s = store;
    }

    Backend.Reply handle(Backend.Request r, String name) {
        switch (name) {
            case "getCommonPrice": return prices();
            case "getCommonAliPayOrder": return order(r, "alipay", false);
            case "getAutoSignAliPayOrder": return order(r, "alipay", true);
            case "getAutoAliPaySignOrder": return order(r, "alipay", true);
            case "commonGetWxPayOrder": return order(r, "wxpay", false);
            default: return new Backend.Reply(404, "{\"code\":404,\"msg\":\"not found\"}");
        }
    }

    private static Backend.Reply data(Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", 0);
        o.put("msg", "");
        o.put("data", data);
        return new Backend.Reply(200, o.toJSONString());
    }

    private static Backend.Reply fail(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("code", 1);
        o.put("msg", msg);
        return new Backend.Reply(200, o.toJSONString());
    }

    private Backend.Reply prices() {
        List<JSONObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Object[]> e : TYPES.entrySet()) {
            if ((Integer) e.getValue()[3] > 0) {
                JSONObject p = new JSONObject(true);
                p.put("type", e.getKey());
                p.put("typeName", e.getValue()[0]);
                p.put("price", e.getValue()[1]);
                p.put("coin", e.getValue()[2]);
                list.add(p);
            }
        }
        return data(list);
    }

    private Backend.Reply order(Backend.Request r, String channel, boolean autoRenew) {
        int type = r.getInt("type", -1);
        String user = r.get("user", "");
        String time = r.get("time", "");
        Object[] t = TYPES.get(type);
        if (t == null) {
            return fail("商品不存在");
        }
        if (s.user(user) == null) {
            return fail("用户不存在");
        }
        if (r.getInt("signCode", 0) != (user + time).hashCode()) {
            return fail("签名错误");
        }
        if (autoRenew && (Integer) t[3] == 0) {
            return fail("该商品不支持签约");
        }
        String orderNo = "JJ" + Store.now().replaceAll("\\D", "") + String.format("%04d", nextOrder++);
        JSONObject o = new JSONObject(true);
        o.put("orderNo", orderNo);
        o.put("type", type);
        o.put("user", user);
        o.put("extra", r.get("extra", ""));
        o.put("app", r.get("app", ""));
        o.put("channel", channel);
        o.put("autoRenew", autoRenew);
        o.put("price", t[1]);
        o.put("paid", false);
        o.put("add_time", Store.now());
        s.orders.put(orderNo, o);
        if ("wxpay".equals(channel)) {
            JSONObject w = new JSONObject(true);
            w.put("appId", "");
            w.put("partnerId", "");
            w.put("prepayId", orderNo);
            w.put("packageValue", "Sign=WXPay");
            w.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            w.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            w.put("sign", Integer.toHexString((orderNo + w.getString("nonceStr")).hashCode()));
            return data(w);
        }
        String info = "method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + orderNo
                + "&total_amount=" + t[1] + "&subject=" + t[0]
                + (autoRenew ? "&product_code=CYCLE_PAY_AUTH&period_type=MONTH&period=1" : "")
                + "&timestamp=" + Store.now().replace(' ', '+');
        return data(info);
    }

    boolean markPaid(String orderNo) {
        JSONObject o = s.orders.get(orderNo);
        if (o == null || o.getBooleanValue("paid")) {
            return false;
        }
        JSONObject u = s.user(o.getString("user"));
        if (u == null) {
            return false;
        }
        Object[] t = TYPES.get(o.getIntValue("type"));
        o.put("paid", true);
        o.put("paid_time", Store.now());
        int months = (Integer) t[3];
        int coin = (Integer) t[2];
        if (months > 0) {
            int level = s.isVip(u) ? u.getIntValue("levelSub") : 0;
            u.put("levelSub", Math.max(level, (Integer) t[4]));
            long from = Math.max(System.currentTimeMillis(), Store.parse(u.getString("vip_expiration_time")));
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            c.setTimeInMillis(from);
            c.add(Calendar.MONTH, months);
            u.put("vip_expiration_time", Store.format(c.getTimeInMillis()));
            if (coin > 0) {
                s.coinBill(u, null, coin, "开通" + t[0] + "赠送");
            }
        } else {
            s.coinBill(u, null, coin, "充值" + t[0]);
        }
        return true;
    }
}
