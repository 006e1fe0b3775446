// Stand-in for the ByteDance pay SDK's TTCJPayObserver (com.android.ttcjpaysdk.ttcjpayapi): hears a
// payment's outcome and the cashier's events. The stand-in has no cashier pages, so only
// onPayCallback is ever called.
package com.android.ttcjpaysdk.ttcjpayapi;

import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Map;

public interface TTCJPayObserver {
    void onPayCallback(TTCJPayResult result);

    void onEvent(String name, Map<String, String> params);

    void onWebViewInit(WeakReference<WebView> webRef);

    void onMonitor(String name, int code, JSONObject json);
}
