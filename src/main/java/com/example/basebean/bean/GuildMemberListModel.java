/*
 * Groups a guild's members by role: one OwnerBean for the owner, plus two lists of MemeberBean for
 * admins and ordinary members. MemeberBean extends OwnerBean, so every admin or member row carries
 * the same profile fields, plus an owner marker and a check flag for the management page. Because
 * of that inheritance, a list can also hold a row that stands for the owner, marked with
 * setOwner(true).
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 公会成员列表：会长、管理员、普通成员
 */
public class GuildMemberListModel {
    private OwnerBean owner;
    /**
     * admin and memeber may each be null, and the getters return the lists by reference, so adding
     * or removing rows through them changes this model.
     */
    private List<MemeberBean> admin;
    private List<MemeberBean> memeber;

    public OwnerBean getOwner() {
        return owner;
    }

    public void setOwner(OwnerBean owner) {
        this.owner = owner;
    }

    public List<MemeberBean> getAdmin() {
        return admin;
    }

    public void setAdmin(List<MemeberBean> admin) {
        this.admin = admin;
    }

    public List<MemeberBean> getMemeber() {
        return memeber;
    }

    public void setMemeber(List<MemeberBean> memeber) {
        this.memeber = memeber;
    }

    /**
     * 会长
     */
    public static class OwnerBean {
        private String uid;
        private String nickname;
        private String avatar;
        private int level;
        private String today_active;
        private String all_active;
        /**
         * "在线"、"离线" 或最近登录时间
         */
        private String last_login_time;
        /**
         * 当前用户是否已关注
         */
        private boolean is_concern;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getToday_active() {
            return today_active;
        }

        public void setToday_active(String today_active) {
            this.today_active = today_active;
        }

        public String getAll_active() {
            return all_active;
        }

        public void setAll_active(String all_active) {
            this.all_active = all_active;
        }

        /**
         * Holds either a status word or a time text, so callers must tell which one it is before
         * formatting it.
         */
        public String getLast_login_time() {
            return last_login_time;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        /**
         * The getter is named isIs_concern, and it returns false until the flag is set.
         */
        public boolean isIs_concern() {
            return is_concern;
        }

        public void setIs_concern(boolean is_concern) {
            this.is_concern = is_concern;
        }
    }

    /**
     * 管理员或成员
     */
    public static class MemeberBean extends OwnerBean {
        /**
         * 是否是会长（列表中插入的会长项）
         */
        private boolean owner;
        /**
         * 管理页中是否选中
         */
        private boolean is_checked;

        /**
         * This owner flag is separate from GuildMemberListModel's owner field: this setOwner takes
         * a boolean, while the outer one takes an OwnerBean.
         */
        public boolean isOwner() {
            return owner;
        }

        public void setOwner(boolean owner) {
            this.owner = owner;
        }

        /**
         * is_checked is local selection state for the management page and starts false for each
         * new row.
         */
        public boolean isIs_checked() {
            return is_checked;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }
    }
}
