// Stand-in for the ByteDance short-drama SDK's DJXDramaUnlockMethod (com.bytedance.sdk.djx.model): what the
// viewer unlocks episodes with (METHOD_AD: watching a rewarded ad).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod {
    METHOD_AD
}
