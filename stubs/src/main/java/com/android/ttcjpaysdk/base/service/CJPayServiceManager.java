// Stand-in for the ByteDance pay SDK's CJPayServiceManager (com.android.ttcjpaysdk.base.service): finds
// the SDK's services. Its cashier pages live on the pay server, which is not reachable here, so no
// service is present and getIService answers null.
package com.android.ttcjpaysdk.base.service;

public class CJPayServiceManager {
    private static final CJPayServiceManager INSTANCE = new CJPayServiceManager();

    private CJPayServiceManager() {
    }

    public static CJPayServiceManager getInstance() {
        return INSTANCE;
    }

    public <T> T getIService(Class<T> service) {
        return null;
    }
}
