// Stand-in for the Pangle ads SDK's CSJAdError (com.bytedance.sdk.openadsdk): why a splash ad did not
// load or render.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
