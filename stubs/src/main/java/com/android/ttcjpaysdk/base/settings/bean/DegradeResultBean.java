// Stand-in for the ByteDance pay SDK's DegradeResultBean (com.android.ttcjpaysdk.base.settings.bean):
// whether a cashier part falls back to a web page, and for which merchant and app.
package com.android.ttcjpaysdk.base.settings.bean;

public class DegradeResultBean {
    public String merchantId;
    public String appId;
    public boolean isNeedDegrade;
}
