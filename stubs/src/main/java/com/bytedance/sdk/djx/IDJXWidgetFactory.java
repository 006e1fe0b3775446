// Stand-in for the ByteDance short-drama SDK's widget factory (com.bytedance.sdk.djx): makes the drama
// screens over the local list.
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params);

    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
