// Stand-in for the ByteDance pay SDK's TTCJPayResult (com.android.ttcjpaysdk.ttcjpayapi): the outcome of
// a payment; code 0 is paid.
package com.android.ttcjpaysdk.ttcjpayapi;

import java.util.Collections;
import java.util.Map;

public class TTCJPayResult {
    private final int code;
    private final Map<String, String> callBackInfo;

    TTCJPayResult(int code, Map<String, String> callBackInfo) {
        this.code = code;
        this.callBackInfo = Collections.unmodifiableMap(callBackInfo);
    }

    public int getCode() {
        return code;
    }

    public Map<String, String> getCallBackInfo() {
        return callBackInfo;
    }

    public int describeContents() {
        return 0;
    }
}
