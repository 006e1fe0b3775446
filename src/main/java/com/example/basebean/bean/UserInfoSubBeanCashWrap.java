/*
 * Adds a CashListBean reference to the full user record. The inherited clone copies fields
 * shallowly, so a clone shares the same CashListBean object with the original. cashListBean starts
 * null.
 */
package com.example.basebean.bean;

public class UserInfoSubBeanCashWrap extends UserInfoSubBean {

    public CashListBean getCashListBean() {
        return cashListBean;
    }

    public void setCashListBean(CashListBean cashListBean) {
        this.cashListBean = cashListBean;
    }

    private CashListBean cashListBean;

}
