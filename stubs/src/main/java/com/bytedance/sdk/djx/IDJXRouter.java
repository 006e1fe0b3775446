// Stand-in for the ByteDance short-drama SDK's IDJXRouter (com.bytedance.sdk.djx): the app's hooks. After
// DJXSdk.start the SDK asks onLogin to sign the app's user in (the app calls IDJXService.login), so
// favorites, history and unlocks are kept per user.
package com.bytedance.sdk.djx;

public interface IDJXRouter {
    void onLogin(IDJXService.IDJXCallback<Boolean> callback);
}
