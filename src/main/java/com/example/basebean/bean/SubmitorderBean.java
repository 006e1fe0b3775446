/*
 * Carries one value, the payment string from the order-creation response.
 */
package com.example.basebean.bean;

/**
 * 支付宝下单结果：mdata 为支付串
 */
public class SubmitorderBean {
    private String mdata;

    public String getMdata() {
        return mdata;
    }

    public void setMdata(String mdata) {
        this.mdata = mdata;
    }
}
