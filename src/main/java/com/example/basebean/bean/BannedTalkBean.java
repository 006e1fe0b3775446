/*
 * The fields are public and also have accessors; both reach the same values.
 */
package com.example.basebean.bean;

/**
 * 当前用户在公会群中的禁言状态。
 */
public class BannedTalkBean {
    /**
     * 是否禁言中
     */
    public boolean is_forbidden;
    /**
     * 剩余禁言时间，单位秒
     */
    public int left_time;

    public boolean isIs_forbidden() {
        return is_forbidden;
    }

    public void setIs_forbidden(boolean is_forbidden) {
        this.is_forbidden = is_forbidden;
    }

    /**
     * A count of seconds; for example, 90 splits into 90 / 60 = 1 minute and 90 % 60 = 30 seconds.
     */
    public int getLeft_time() {
        return left_time;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }
}
