// Stand-in for the QQ open SDK's UserInfo (com.tencent.connect): asks QQ's servers for the signed-in
// user's profile. They are not reachable here, so getUserInfo answers onError (UiError code
// ERROR_UNREACHABLE) on the main thread.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    static final int ERROR_UNREACHABLE = -6;

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        // Never queries QQ, unlike the SDK's UserInfo, which fetches the profile and answers
        // onComplete.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_UNREACHABLE, "QQ's servers are not reachable", null));
            }
        });
    }
}
