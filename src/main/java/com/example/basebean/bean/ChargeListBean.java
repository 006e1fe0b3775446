/*
 * Holds one charge or transaction row: the user and the peer on the other side, the app source, a
 * content note, the coin amount, the balance after it, a deal type code and a time string. It is a
 * plain mutable holder with getters and setters and performs no checks or conversions.
 */
package com.example.basebean.bean;

public class ChargeListBean {

  private String user_id; // 用户id
  private String user_name; // 用户名称
  private String peer_uid;  // 对方用户uid
  private String peer_name; // 对方用户名称
  private String app_source; // app标识
  private String content; // 内容
  private int coin; // 币数
  private int balance; // 账户余额
  private int deal_type; // 交易类型
  /**
   * Kept as a string, so ordering rows by time or formatting it must happen outside this class.
   */
  private String add_time; // 交易时间

  public ChargeListBean() {
  }

  /**
   * Fills everything but add_time, which stays null until setAdd_time is called; the three ints
   * follow in the order coin, balance, deal_type, so swapping them compiles silently.
   */
  public ChargeListBean(String user_id, String user_name, String peer_uid, String peer_name,
      String app_source, String content, int coin, int balance, int deal_type) {
    this.user_id = user_id;
    this.user_name = user_name;
    this.peer_uid = peer_uid;
    this.peer_name = peer_name;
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

  public String getUser_id() {
    return user_id;
  }

  public void setUser_id(String user_id) {
    this.user_id = user_id;
  }

  public String getUser_name() {
    return user_name;
  }

  public void setUser_name(String user_name) {
    this.user_name = user_name;
  }

  public String getPeer_uid() {
    return peer_uid;
  }

  public void setPeer_uid(String peer_uid) {
    this.peer_uid = peer_uid;
  }

  public String getPeer_name() {
    return peer_name;
  }

  public void setPeer_name(String peer_name) {
    this.peer_name = peer_name;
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
