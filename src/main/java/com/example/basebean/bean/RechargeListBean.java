/*
 * One recharge tier, made of an identifier cid, the number of coins it grants and its price in
 * rmb, all held as whole ints.
 */
package com.example.basebean.bean;

/**
 * 充值档位
 */
public class RechargeListBean {
    private int cid;
    private int coins;
    /**
     * A whole int, so a price never carries a fractional part.
     */
    private int rmb;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getRmb() {
        return rmb;
    }

    public void setRmb(int rmb) {
        this.rmb = rmb;
    }
}
