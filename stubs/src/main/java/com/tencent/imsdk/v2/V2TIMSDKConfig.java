// Stand-in for the Tencent IM v2 SDK's V2TIMSDKConfig (com.tencent.imsdk.v2): the log level of the
// in-process messaging service (V2TIM_LOG_NONE: silent; any other level logs sign-in and sends).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    public static final int V2TIM_LOG_NONE = 0;

    /** Logs unless set to V2TIM_LOG_NONE. */
    private int logLevel = 1;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
