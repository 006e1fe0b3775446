// Stand-in for the ByteDance short-drama SDK's IDJXDramaHomeListener (com.bytedance.sdk.djx.interfaces.listener):
// the drama home widget tells it which drama was tapped.
package com.bytedance.sdk.djx.interfaces.listener;

import com.bytedance.sdk.djx.model.DJXDrama;

import java.util.Map;

public abstract class IDJXDramaHomeListener {
    public void onItemClick(DJXDrama drama, Map<String, Object> map) {
    }
}
