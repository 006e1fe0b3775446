/*
 * Holds two identifier strings, wx_uniqueId and wx_openId; both start as empty strings rather than
 * null, so the getters return empty text until set.
 */
package com.example.basebean.bean;

public class BindWxBean {
    private String wx_uniqueId ="";
    private String wx_openId = "";

    public String getWx_uniqueId() {
        return wx_uniqueId;
    }

    public void setWx_uniqueId(String wx_uniqueId) {
        this.wx_uniqueId = wx_uniqueId;
    }

    public String getWx_openId() {
        return wx_openId;
    }

    public void setWx_openId(String wx_openId) {
        this.wx_openId = wx_openId;
    }
}
