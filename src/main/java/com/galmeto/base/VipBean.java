/*
 * Immutable row data for the VIP privilege list, set once in the constructor.
 */
package com.galmeto.base;

/**
 * A VIP privilege as the VIP screen lists it: icon, title and description.
 */
public class VipBean {

    /**
     * res holds the icon as an int resource id.
     */
    private int res;
    private String tip;
    private String content;

    public VipBean(int res, String tip, String content) {
        this.res = res;
        this.tip = tip;
        this.content = content;
    }

    public int getRes() {
        return res;
    }

    public String getTip() {
        return tip;
    }

    public String getContent() {
        return content;
    }
}
