/*
 * Holds one batch of blocked users together with two extra values, inx and seq, which are stored
 * and returned unchanged. Each entry keeps uid, nickname and avatar as Strings.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 黑名单分页
 */
public class BlackListModel {
    /**
     * Null until set, so check it before looping.
     */
    private List<ListBean> list;
    private int inx;
    /**
     * A long, so values beyond the int range are kept; keep it a long wherever it is passed on.
     */
    private long seq;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getInx() {
        return inx;
    }

    public void setInx(int inx) {
        this.inx = inx;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public static class ListBean {
        private String uid;
        private String nickname;
        private String avatar;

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
    }
}
