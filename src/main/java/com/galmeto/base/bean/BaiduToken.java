/*
 * Holds the single access_token value, which postSync2 sends as the access_token query parameter.
 */
package com.galmeto.base.bean;

/**
 * Access token reply of the moderation API's OAuth call.
 */
public class BaiduToken {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

}
