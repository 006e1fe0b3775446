/*
 * Mutable holder for one group's display fields, its member counts and the current user's apply
 * state.
 */
package com.galmeto.base.bean;

/**
 * A 圈子 (interest group): applyState 0 not applied, 1 applied, 2 joined.
 */
public class GroupBean {

    private String title;
    private String cover;
    private String content;
    /**
     * A string, shown as received, unlike the int counts.
     */
    private String hotValue;
    /**
     * The total member count, stored on its own; nothing here derives it from manCount and
     * womanCount.
     */
    private int count;
    private int manCount;
    private int womanCount;
    /**
     * Defaults to 0, not applied, when unset.
     */
    private int applyState;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getHotValue() {
        return hotValue;
    }

    public void setHotValue(String hotValue) {
        this.hotValue = hotValue;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getManCount() {
        return manCount;
    }

    public void setManCount(int manCount) {
        this.manCount = manCount;
    }

    public int getWomanCount() {
        return womanCount;
    }

    public void setWomanCount(int womanCount) {
        this.womanCount = womanCount;
    }

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

}
