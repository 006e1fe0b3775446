// Stand-in for the ByteDance short-drama SDK's IDJXDrawListener (com.bytedance.sdk.djx.interfaces.listener):
// the draw (stream) widget asks it for each page's overlay view and tells it when a page's video
// plays. The map holds drama_id, title, desc, type, index, total, cover_image and icp_number.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public interface IDJXDrawListener {
    void onDJXVideoPlay(Map<String, Object> map);

    View createCustomView(ViewGroup parent, Map<String, Object> extraInfo);
}
