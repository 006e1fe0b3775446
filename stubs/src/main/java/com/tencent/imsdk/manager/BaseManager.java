// Stand-in for the Tencent IM SDK's BaseManager (com.tencent.imsdk.manager): whether the in-process
// messaging client has been started (V2TIMManager.initSDK) and not stopped (unInitSDK) since.
package com.tencent.imsdk.manager;

public class BaseManager {
    private static final BaseManager INSTANCE = new BaseManager();

    private volatile boolean inited;

    private BaseManager() {
    }

    public static BaseManager getInstance() {
        return INSTANCE;
    }

    public boolean isInited() {
        return inited;
    }

    /** Set by V2TIMManager.initSDK and unInitSDK. */
    public void setInited(boolean inited) {
        this.inited = inited;
    }
}
