/*
 * Holds one row of a report history: who was reported, the report text, the outcome and when it
 * was added, all as strings. Every field is read and written only through its accessors, with no
 * checks or conversion.
 */
package com.galmeto.base.bean;

/**
 * A report of the user and how it was handled.
 */
public class ReportProcessBean {

    private String userId;
    private String nickname;
    private String msg;
    /**
     * result is a String, so an outcome is shown as sent and is not mapped to any states here.
     */
    private String result;
    /**
     * Stays a string; Util.strToDate parses the "yyyy-MM-dd HH:mm:ss" form when a number is
     * needed.
     */
    private String add_time;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

}
