// Stand-in for the ByteDance pay SDK's CJPayJsonParser (com.android.ttcjpaysdk.base.json): reads a JSON
// object into a bean by field name (through Gson); null for a null object.
package com.android.ttcjpaysdk.base.json;

import com.google.gson.Gson;

import org.json.JSONObject;

public final class CJPayJsonParser {
    private static final Gson GSON = new Gson();

    private CJPayJsonParser() {
    }

    public static <T> T fromJson(JSONObject json, Class<T> type) {
        return json == null ? null : GSON.fromJson(json.toString(), type);
    }
}
