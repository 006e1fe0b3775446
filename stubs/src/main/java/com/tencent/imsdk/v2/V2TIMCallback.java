// Stand-in for the Tencent IM v2 SDK's V2TIMCallback (com.tencent.imsdk.v2), served by the in-process
// messaging service of this package: the outcome of a call that returns no value.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
