// Stand-in for the ByteDance pay SDK's CJPayCallBackCenter (com.android.ttcjpaysdk.base): the host app's
// scheme openers. The code registers none, so both answer null and the code falls back to its H5 path.
package com.android.ttcjpaysdk.base;

import android.content.Context;

public class CJPayCallBackCenter {
    public interface OpenSchemeWithContextCallback {
        void openScheme(Context context, String scheme);
    }

    public interface OpenSchemeCallback {
        void openScheme(String scheme);
    }

    private static final CJPayCallBackCenter INSTANCE = new CJPayCallBackCenter();

    private CJPayCallBackCenter() {
    }

    public static CJPayCallBackCenter getInstance() {
        return INSTANCE;
    }

    public OpenSchemeWithContextCallback getOpenSchemeWithContextCallback() {
        return null;
    }

    public OpenSchemeCallback getOpenSchemeCallback() {
        return null;
    }
}
