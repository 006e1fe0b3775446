/*
 * Holds the current level lev, the experience exp and nextexp, the experience still needed; for
 * example, nextexp 200 means 200 more points reach lev + 1.
 */
package com.example.basebean.bean;

/**
 * 我的等级：exp 当前经验，nextexp 距下一级还需的经验
 */
public class UserLevelModel {
    private int lev;
    private int exp;
    private int nextexp;

    public int getLev() {
        return lev;
    }

    public void setLev(int lev) {
        this.lev = lev;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public int getNextexp() {
        return nextexp;
    }

    public void setNextexp(int nextexp) {
        this.nextexp = nextexp;
    }
}
