// Stand-in for the ByteDance pay SDK's TTCJPayMonitor (com.android.ttcjpaysdk.ttcjpayapi): the app's sink
// for the SDK's monitoring events. The stand-in has no cashier, so it reports none.
package com.android.ttcjpaysdk.ttcjpayapi;

import org.json.JSONObject;

public interface TTCJPayMonitor {
    void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra);
}
