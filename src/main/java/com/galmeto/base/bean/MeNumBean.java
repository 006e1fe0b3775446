/*
 * Holds three int counts for moments, fans and likes, each 0 until set, with plain getters and
 * setters.
 */
package com.galmeto.base.bean;

public class MeNumBean {
    /**
     * The counts are ints, so none can go above 2147483647.
     */
    private int momentNum;
    private int fansNum;
    private int likesNum;

    public int getMomentNum() {
        return momentNum;
    }

    public void setMomentNum(int momentNum) {
        this.momentNum = momentNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public int getLikesNum() {
        return likesNum;
    }

    public void setLikesNum(int likesNum) {
        this.likesNum = likesNum;
    }
}
