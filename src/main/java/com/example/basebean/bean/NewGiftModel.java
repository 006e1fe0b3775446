/*
 * Holds a room's gift catalogue: a comment, a name, and a Grabs object whose four lists group
 * GrabValueBean items by category. Everything is read and written through plain accessors, with no
 * copying or validation.
 */
package com.example.basebean.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 房间内礼物列表，按分类
 */
public class NewGiftModel {
    private String comment;
    private String grab_name;
    /**
     * May be null when the response omits it, so check getGrabs() before reaching any list.
     */
    private Grabs grabs;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getGrab_name() {
        return grab_name;
    }

    public void setGrab_name(String grab_name) {
        this.grab_name = grab_name;
    }

    public Grabs getGrabs() {
        return grabs;
    }

    public void setGrabs(Grabs grabs) {
        this.grabs = grabs;
    }

    /**
     * Each getter returns the stored ArrayList itself, so changes a caller makes are seen by every
     * other holder of this model. Any of the four lists can be null.
     */
    public static class Grabs {
        private ArrayList<GrabValueBean> lucklist;
        private ArrayList<GrabValueBean> luxuriouslist;
        private ArrayList<GrabValueBean> memberlist;
        private ArrayList<GrabValueBean> pklist;

        public ArrayList<GrabValueBean> getLucklist() {
            return lucklist;
        }

        public void setLucklist(ArrayList<GrabValueBean> lucklist) {
            this.lucklist = lucklist;
        }

        public ArrayList<GrabValueBean> getLuxuriouslist() {
            return luxuriouslist;
        }

        public void setLuxuriouslist(ArrayList<GrabValueBean> luxuriouslist) {
            this.luxuriouslist = luxuriouslist;
        }

        public ArrayList<GrabValueBean> getMemberlist() {
            return memberlist;
        }

        public void setMemberlist(ArrayList<GrabValueBean> memberlist) {
            this.memberlist = memberlist;
        }

        public ArrayList<GrabValueBean> getPklist() {
            return pklist;
        }

        public void setPklist(ArrayList<GrabValueBean> pklist) {
            this.pklist = pklist;
        }
    }
}
