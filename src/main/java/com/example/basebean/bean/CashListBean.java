/*
 * Represents one coin transaction record between a user and a peer: names and ids of both sides,
 * an app source, a content note, the coin amount, the resulting balance, a deal type code and a
 * time string. It is a mutable holder filled either field by field through setters or mostly at
 * once through the full constructor. Nothing is validated, converted or derived here.
 */
package com.example.basebean.bean;

public class CashListBean {

    /**
     * The time is kept as a plain string, so no date parsing or time-zone handling happens in this
     * class.
     */
    private String add_time;
    private String id;
    private String userId;
    private String userName;
    private String peerID;
    private String peerName;
    private String app_source;
    private String content;
    /**
     * coin, balance and deal_type are plain ints, so amounts are whole coins and all three are 0
     * after the no-arg constructor.
     */
    private int coin;
    private int balance;
    private int deal_type;

    public CashListBean() {
    }

    /**
     * Sets every field except id and add_time, which stay null; the three trailing ints go in the
     * order coin, balance, deal_type, and swapping two of them still compiles.
     */
    public CashListBean(String userId, String userName, String peerID, String peerName, String app_source, String content, int coin, int balance, int deal_type) {
        this.userId = userId;
        this.userName = userName;
        this.peerID = peerID;
        this.peerName = peerName;
        this.app_source = app_source;
        this.content = content;
        this.coin = coin;
        this.balance = balance;
        this.deal_type = deal_type;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPeerID() {
        return peerID;
    }

    public void setPeerID(String peerID) {
        this.peerID = peerID;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getApp_source() {
        return app_source;
    }

    public void setApp_source(String app_source) {
        this.app_source = app_source;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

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

    public int getDeal_type() {
        return deal_type;
    }

    public void setDeal_type(int deal_type) {
        this.deal_type = deal_type;
    }
}
