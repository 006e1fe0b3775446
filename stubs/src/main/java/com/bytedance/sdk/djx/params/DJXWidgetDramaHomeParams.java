// Stand-in for the ByteDance short-drama SDK's DJXWidgetDramaHomeParams (com.bytedance.sdk.djx.params): the
// drama home widget (the list of the local dramas) and its listener. The local page has no back
// button, so showBackBtn has nothing to act on.
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaHomeListener;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

public class DJXWidgetDramaHomeParams {
    private IDJXDramaHomeListener listener;

    private DJXWidgetDramaHomeParams() {
    }

    /** detailConfig: how a drama opened from the home would run; the app opens its own detail. */
    public static DJXWidgetDramaHomeParams obtain(DJXDramaDetailConfig detailConfig) {
        return new DJXWidgetDramaHomeParams();
    }

    public DJXWidgetDramaHomeParams showBackBtn(boolean show) {
        return this;
    }

    public DJXWidgetDramaHomeParams listener(IDJXDramaHomeListener listener) {
        this.listener = listener;
        return this;
    }

    public IDJXDramaHomeListener getListener() {
        return listener;
    }
}
