// Stand-in for the ByteDance short-drama SDK's DJXEpisodeStatus (com.bytedance.sdk.djx.model): whether one
// episode is still locked for the signed-in user.
package com.bytedance.sdk.djx.model;

public class DJXEpisodeStatus {
    private final int index;
    private final boolean locked;

    public DJXEpisodeStatus(int index, boolean locked) {
        this.index = index;
        this.locked = locked;
    }

    public int getIndex() {
        return index;
    }

    public boolean isLocked() {
        return locked;
    }
}
