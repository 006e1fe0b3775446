// Stand-in for the ByteDance short-drama SDK's IDJXPrivacyController (com.bytedance.sdk.djx): the app's
// privacy settings for the drama SDK. In teenager mode the local service lists no dramas.
package com.bytedance.sdk.djx;

public abstract class IDJXPrivacyController {
    public boolean isTeenagerMode() {
        return false;
    }
}
