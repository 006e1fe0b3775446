// Stand-in for the QQ open SDK's QQToken (com.tencent.connect.auth): the app ID, access token and
// openid of a QQ session.
package com.tencent.connect.auth;

public class QQToken {
    private final String appId;
    private final String accessToken;
    private final String openId;

    /**
     * No getters here, unlike the SDK's QQToken.
     */
    public QQToken(String appId, String accessToken, String openId) {
        this.appId = appId;
        this.accessToken = accessToken;
        this.openId = openId;
    }
}
