// Stand-in for the Tencent IM v2 SDK's V2TIMDownloadCallback (com.tencent.imsdk.v2): the outcome of
// downloading a message's sound or file to a local path.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
