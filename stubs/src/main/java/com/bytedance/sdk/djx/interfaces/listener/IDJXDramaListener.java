// Stand-in for the ByteDance short-drama SDK's IDJXDramaListener (com.bytedance.sdk.djx.interfaces.listener):
// the drama detail widget asks it for each episode page's overlay view and tells it when the page
// changes and when an (unlocked) episode plays. The map holds drama_id, title, desc, type, index,
// total, cover_image and icp_number.
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

public abstract class IDJXDramaListener {
    public void onDJXPageChange(int position, Map<String, Object> map) {
    }

    public View createCustomView(ViewGroup parent, Map<String, Object> map) {
        return null;
    }

    public void onDJXVideoPlay(Map<String, Object> map) {
    }
}
