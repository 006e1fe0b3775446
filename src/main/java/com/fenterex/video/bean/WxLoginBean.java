/*
 * A mutable holder whose field names match the keys of WeChat's token reply. It is read and
 * written only through its getters and setters.
 */
package com.fenterex.video.bean;

/**
 * The WeChat access-token reply of the sign-in flow: the token and the user's openid, which the
 * user-info request then carries.
 */
public class WxLoginBean {
    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
