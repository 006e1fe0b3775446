// Stand-in for the Pangle ads SDK's TTCustomController (com.bytedance.sdk.openadsdk): the app's say over
// which device data the ads SDK may read. The stand-in reads none, so it asks nothing of it.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
}
