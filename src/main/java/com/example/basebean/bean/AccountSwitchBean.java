/*
 * Plain data holder in which each field is only stored and returned. The int flags are compared
 * against 1, and an unset int reads 0, which counts as no.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 可切换的关联账号
 */
public class AccountSwitchBean {
    /**
     * Null until set, not an empty list, so check it before looping.
     */
    private List<ListBean> list;
    /**
     * 不能绑定新账号时的原因
     */
    private String msg;
    /**
     * 1 为还能绑定新账号
     */
    private int canBinding;
    /**
     * 1 为需先实名认证
     */
    private int toAuth;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Compare with 1; for any other value, msg carries the text to show instead.
     */
    public int getCanBinding() {
        return canBinding;
    }

    public void setCanBinding(int canBinding) {
        this.canBinding = canBinding;
    }

    /**
     * Checked the same way; 0 when unset.
     */
    public int getToAuth() {
        return toAuth;
    }

    public void setToAuth(int toAuth) {
        this.toAuth = toAuth;
    }

    /**
     * One linked account; its id is a String, while some other beans here use int ids.
     */
    public static class ListBean {
        private String id;
        private String nickname;
        private String avatar;
        /**
         * 1 为当前登录的账号
         */
        private int is_current;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        /**
         * An int, so getIs_current() == 1 picks out the account in use.
         */
        public int getIs_current() {
            return is_current;
        }

        public void setIs_current(int is_current) {
            this.is_current = is_current;
        }
    }
}
