/*
 * Wraps a single int count from a reply; it reads 0 when unset.
 */
package com.galmeto.base.bean;

/**
 * A count reply (signs, remaining uses).
 */
public class SignNumBean {

    private int num;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

}
