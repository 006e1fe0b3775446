/*
 * Holds the remaining coin amount as a string, so callers must parse it before doing arithmetic.
 */
package com.galmeto.base.bean;

public class SendGiftBean {
    private String remain_coin;

    public String getRemain_coin() {
        return remain_coin;
    }

    public void setRemain_coin(String remain_coin) {
        this.remain_coin = remain_coin;
    }
}
