// Stand-in for the Pangle ads SDK's TTAdLoadType (com.bytedance.sdk.openadsdk): whether a slot loads
// ahead of use (PRELOAD) or to show now (LOAD).
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    PRELOAD,
    LOAD
}
