// Stand-in for the ByteDance short-drama SDK's DJXDrama (com.bytedance.sdk.djx.model): one drama of the
// local list (see DJXSdk), as one service answer gives it; callers may change index and isFavor on
// their copy.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
    public String title;
    public String coverImage;
    public String desc;
    /** The drama's category. */
    public String type;
    public String icpNumber;
    /** Number of episodes. */
    public int total;
    /** The episode (1-based) to play, or last watched in a history answer. */
    public int index;
    public boolean isFavor;

    @Override
    public String toString() {
        return "DJXDrama{id=" + id + ", title=" + title + ", index=" + index + "/" + total + ", isFavor=" + isFavor + "}";
    }
}
