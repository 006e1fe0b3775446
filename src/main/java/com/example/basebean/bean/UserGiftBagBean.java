/*
 * Holds only the cid of the newcomer gift bag, which reads 0 when unset.
 */
package com.example.basebean.bean;

/**
 * 新人礼包
 */
public class UserGiftBagBean {
    private int cid;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }
}
