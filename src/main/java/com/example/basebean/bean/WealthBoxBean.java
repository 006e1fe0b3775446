/*
 * Describes the safe box as four fields; coin amounts are longs, so large balances do not overflow
 * an int.
 */
package com.example.basebean.bean;

/**
 * 接口 myWealthBox 的返回数据：是否已开通保险箱、绑定手机、箱内金币与还可存入的金币
 */
public class WealthBoxBean {
    /**
     * 是否已设置保险箱密码（开通）
     */
    private boolean isHasBox;
    /**
     * 绑定的手机号，找回保险箱密码时使用
     */
    private String cellphone;
    /**
     * 保险箱内的金币
     */
    private long coin_box;
    /**
     * 还可存入的金币
     */
    private long coin_remain;

    public boolean isHasBox() {
        return isHasBox;
    }

    /**
     * The setter drops the is prefix, so the bean property is hasBox while the field stays
     * isHasBox.
     */
    public void setHasBox(boolean isHasBox) {
        this.isHasBox = isHasBox;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public long getCoin_box() {
        return coin_box;
    }

    public void setCoin_box(long coin_box) {
        this.coin_box = coin_box;
    }

    /**
     * For example, coin_remain 500 means at most 500 more coins can be put into the box.
     */
    public long getCoin_remain() {
        return coin_remain;
    }

    public void setCoin_remain(long coin_remain) {
        this.coin_remain = coin_remain;
    }
}
