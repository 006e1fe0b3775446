/*
 * Plain data holder; coin_ramin is kept as a String while coin and balance are ints, so it needs
 * parsing before any arithmetic with them.
 */
package com.example.basebean.bean;

/**
 * 金币余额
 */
public class CoinBean {
    /**
     * 剩余金币（礼物面板显示）
     */
    private String coin_ramin;
    /**
     * 本次获得的金币
     */
    private int coin;
    /**
     * 获得后余额
     */
    private int balance;

    public String getCoin_ramin() {
        return coin_ramin;
    }

    public void setCoin_ramin(String coin_ramin) {
        this.coin_ramin = coin_ramin;
    }

    /**
     * coin and balance both read 0 when unset.
     */
    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }
}
