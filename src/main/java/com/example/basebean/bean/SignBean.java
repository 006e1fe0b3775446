/*
 * Describes the state of the sign-in entry as a popup type, a flag for the hourly countdown, two
 * icon urls and the seconds left until the next hourly sign-in.
 */
package com.example.basebean.bean;

/**
 * 签到入口状态：popup_type 1 打开签到页、3 已签完；is_hh_show 1 显示整点签到倒计时
 */
public class SignBean {
    /**
     * Both codes are ints that read 0 until set, a value that none of the codes above uses.
     */
    private int popup_type;
    private int is_hh_show;
    private String sign_icon;
    private String sign_timeIcon;
    /**
     * 距下次整点签到的秒数
     */
    private int surplus_time;

    public int getPopup_type() {
        return popup_type;
    }

    public void setPopup_type(int popup_type) {
        this.popup_type = popup_type;
    }

    public int getIs_hh_show() {
        return is_hh_show;
    }

    public void setIs_hh_show(int is_hh_show) {
        this.is_hh_show = is_hh_show;
    }

    public String getSign_icon() {
        return sign_icon;
    }

    public void setSign_icon(String sign_icon) {
        this.sign_icon = sign_icon;
    }

    public String getSign_timeIcon() {
        return sign_timeIcon;
    }

    public void setSign_timeIcon(String sign_timeIcon) {
        this.sign_timeIcon = sign_timeIcon;
    }

    /**
     * In seconds: for example, 3725 means 1 h 2 min 5 s until the next hourly sign-in.
     */
    public int getSurplus_time() {
        return surplus_time;
    }

    public void setSurplus_time(int surplus_time) {
        this.surplus_time = surplus_time;
    }
}
