// Part of the stand-in for the ByteDance short-drama SDK (com.bytedance.sdk.djx), not an SDK class: makes
// the drama widgets over the local list (see DJXWidgetFragment for what each shows).
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDramaHomeParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

final class LocalWidgetFactory implements IDJXWidgetFactory {
    @Override
    public IDJXWidget createDraw(DJXWidgetDrawParams params) {
        return LocalWidget.register(new LocalWidget(LocalWidget.KIND_DRAW, params, null, null));
    }

    @Override
    public IDJXWidget createDramaHome(DJXWidgetDramaHomeParams params) {
        return LocalWidget.register(new LocalWidget(LocalWidget.KIND_HOME, null, params, null));
    }

    @Override
    public IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params) {
        return LocalWidget.register(new LocalWidget(LocalWidget.KIND_DETAIL, null, null, params));
    }
}
