// Stand-in for the Pangle ads SDK's TTAdDislike (com.bytedance.sdk.openadsdk): the "not interested"
// menu of an ad. The stand-in's blank ads have no such menu, so the callback is never called.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
