// Stand-in for the QQ open SDK's Tencent (com.tencent.tauth). QQ (its app and servers) is not to be had
// here: sign-in and every share answer the listener, on the main thread, as cancelled by the user;
// no QQ screen is started, so onActivityResultData has no result to hand on. A session is valid only
// while an access token set through setAccessToken has not expired and an openid is set.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final String appId;
    private String accessToken;
    private long expiresAtMillis;
    private String openId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    /**
     * Each call here gives a new instance with an empty session, whereas the QQ SDK hands back one
     * shared instance per app ID, so a token set on an earlier instance is not seen by a later
     * one.
     */
    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    static void cancelled(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onCancel();
            }
        });
    }

    /** Answers 0 (started); the listener hears onCancel. */
    public int login(Activity activity, String scope, IUiListener listener) {
        cancelled(listener);
        return 0;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        cancelled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancelled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        cancelled(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    /** expiresIn: seconds from now. */
    public void setAccessToken(String token, String expiresIn) {
        long seconds;
        try {
            seconds = Long.parseLong(expiresIn);
        } catch (NumberFormatException e) {
            seconds = 0;
        }
        accessToken = token;
        expiresAtMillis = System.currentTimeMillis() + seconds * 1000;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    /** Clears the session; the next login starts afresh. */
    public void logout(Context context) {
        accessToken = null;
        openId = null;
        expiresAtMillis = 0;
    }

    public boolean isSessionValid() {
        return accessToken != null && !accessToken.isEmpty() && openId != null && !openId.isEmpty()
                && System.currentTimeMillis() < expiresAtMillis;
    }

    public QQToken getQQToken() {
        return new QQToken(appId, accessToken, openId);
    }
}
