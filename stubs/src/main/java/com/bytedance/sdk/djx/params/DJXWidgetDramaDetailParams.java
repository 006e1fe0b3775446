// Stand-in for the ByteDance short-drama SDK's DJXWidgetDramaDetailParams (com.bytedance.sdk.djx.params):
// what the drama detail widget opens: the drama, the episode (1-based) and the detail config. The
// local pages play no real video, so the start position, source video and entry point are taken and
// have nothing to act on.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    private final long dramaId;
    private final int index;
    private final DJXDramaDetailConfig config;

    private DJXWidgetDramaDetailParams(long dramaId, int index, DJXDramaDetailConfig config) {
        this.dramaId = dramaId;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(dramaId, index, config);
    }

    /** Milliseconds into the episode. */
    public DJXWidgetDramaDetailParams currentDuration(int millis) {
        return this;
    }

    public DJXWidgetDramaDetailParams fromGid(String gid) {
        return this;
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) {
        return this;
    }

    public long getDramaId() {
        return dramaId;
    }

    public int getIndex() {
        return index;
    }

    public DJXDramaDetailConfig getConfig() {
        return config;
    }
}
