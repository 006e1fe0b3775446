/*
 * A plain holder with public fields and no logic; a field left unset stays null for text and 0 for
 * numbers.
 */
package com.fenterex.video.bean;

/**
 * One withdrawal request waiting for review on the admin screen: the request (id, amount, coins,
 * time, apply_type 0 under review / 1 paid / 2 refused, state holding the refusal reason), the
 * Alipay account it goes to, and the applicant (userId, name, avatar, app, and whether the account
 * is banned or deleted, 1 meaning yes).
 */
public class AuditCashBean {
    public int id;
    public String userId;
    public String userName;
    public String avatar;
    public String app_Name;
    public int account_state;
    public int deleteAccount;
    /**
     * cash and coin are kept as strings and are shown as received, not used in any arithmetic
     * here.
     */
    public String cash;
    public String coin;
    public String add_time;
    public int apply_type;
    public String state;
    public String alipay_name;
    public String alipay_account;
}
