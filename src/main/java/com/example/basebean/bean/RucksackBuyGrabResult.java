/*
 * Result of sending a backpack gift, with fields for one recipient and a list other of the same
 * type, so one response can describe several recipients. To read it, take this object's fields
 * first and then each entry in other, whose own other may also be set.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 背包礼物送出结果；other 为同时送给其他收礼人的结果
 */
public class RucksackBuyGrabResult {
    /**
     * 收礼人
     */
    private String auid;
    private String chargeAssign;
    private int mutil;
    private String dailyShell;
    private String day;
    private String showMsg;
    /**
     * An int, reading 0 when never set.
     */
    private int safeId;
    /**
     * Null unless set, because no empty list is assigned; its entries are the same type and may
     * nest further.
     */
    private List<RucksackBuyGrabResult> other;

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getChargeAssign() {
        return chargeAssign;
    }

    public void setChargeAssign(String chargeAssign) {
        this.chargeAssign = chargeAssign;
    }

    public int getMutil() {
        return mutil;
    }

    public void setMutil(int mutil) {
        this.mutil = mutil;
    }

    public String getDailyShell() {
        return dailyShell;
    }

    public void setDailyShell(String dailyShell) {
        this.dailyShell = dailyShell;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    public int getSafeId() {
        return safeId;
    }

    public void setSafeId(int safeId) {
        this.safeId = safeId;
    }

    public List<RucksackBuyGrabResult> getOther() {
        return other;
    }

    public void setOther(List<RucksackBuyGrabResult> other) {
        this.other = other;
    }
}
