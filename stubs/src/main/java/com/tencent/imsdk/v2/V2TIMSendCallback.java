// Stand-in for the Tencent IM v2 SDK's V2TIMSendCallback (com.tencent.imsdk.v2): the outcome of a
// sendMessage, with the upload progress of a media message (0..100).
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
