// Stand-in for the ByteDance pay SDK's CJPayHostInfo (com.android.ttcjpaysdk.base): the merchant and app
// a cashier page is for, and its JSON form (Companion.toJson, as the code calls it).
package com.android.ttcjpaysdk.base;

import org.json.JSONException;
import org.json.JSONObject;

public class CJPayHostInfo {
    public String merchantId;
    public String appId;

    public static final class Companion {
        private Companion() {
        }

        public static JSONObject toJson(CJPayHostInfo info) {
            JSONObject json = new JSONObject();
            if (info == null) {
                return json;
            }
            try {
                json.put("merchant_id", info.merchantId == null ? "" : info.merchantId);
                json.put("app_id", info.appId == null ? "" : info.appId);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            return json;
        }
    }
}
