// Stand-in for the Tencent IM v2 SDK's V2TIMValueCallback (com.tencent.imsdk.v2): the outcome of a call
// that answers a value, served by the in-process messaging service of this package.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
