// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockInfo (com.bytedance.sdk.djx.model): the app's
// answer to an unlock flow: unlock lockSet episodes of the drama from the locked one by the method, or
// (cancelUnlock) decline, or (leaveFlow) end the flow unlocked-nothing because the viewer moves to
// another episode.
package com.bytedance.sdk.djx.model;

import java.util.Map;

public class DJXDramaUnlockInfo {
    private final long dramaId;
    private final int lockSet;
    private final DJXDramaUnlockMethod method;
    private final boolean cancelUnlock;
    private final boolean leaveFlow;

    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock) {
        this(dramaId, lockSet, method, cancelUnlock, null, false);
    }

    /** extra: nothing of it is read by the local service. */
    public DJXDramaUnlockInfo(long dramaId, int lockSet, DJXDramaUnlockMethod method, boolean cancelUnlock,
                              Map<String, Object> extra, boolean leaveFlow) {
        this.dramaId = dramaId;
        this.lockSet = lockSet;
        this.method = method;
        this.cancelUnlock = cancelUnlock;
        this.leaveFlow = leaveFlow;
    }

    public long getDramaId() {
        return dramaId;
    }

    public int getLockSet() {
        return lockSet;
    }

    public DJXDramaUnlockMethod getMethod() {
        return method;
    }

    public boolean isCancelUnlock() {
        return cancelUnlock;
    }

    public boolean isLeaveFlow() {
        return leaveFlow;
    }
}
