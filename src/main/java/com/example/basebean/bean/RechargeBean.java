/*
 * Holds the result of a recharge-limit check as one status code, a flag that picks the
 * phone-verification dialog variant, and a masked phone number for that dialog.
 */
package com.example.basebean.bean;

/**
 * 充值额度检查：status 1 可直接支付，2/5 需短信验证，3 本月已达上限，4 今日已达上限
 */
public class RechargeBean {
    /**
     * An int that is 0 until set, which is none of the status codes listed above.
     */
    private int status;
    /**
     * 1 表示需用带手机号的验证弹窗
     */
    private int cellphone;
    /**
     * 打码后的手机号
     */
    private String yc_phone;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCellphone() {
        return cellphone;
    }

    public void setCellphone(int cellphone) {
        this.cellphone = cellphone;
    }

    public String getYc_phone() {
        return yc_phone;
    }

    public void setYc_phone(String yc_phone) {
        this.yc_phone = yc_phone;
    }
}
