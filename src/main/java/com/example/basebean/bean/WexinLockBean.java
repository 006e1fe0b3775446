/*
 * Carries an int unlock time and an unlock string, which starts empty so getUnlock_weichat returns
 * "" rather than null until it is set.
 */
package com.example.basebean.bean;

public class WexinLockBean {

    private int unlock_time;
    private String unlock_weichat = "";

    public int getUnlock_time() {
        return unlock_time;
    }

    public void setUnlock_time(int unlock_time) {
        this.unlock_time = unlock_time;
    }

    public String getUnlock_weichat() {
        return unlock_weichat;
    }

    public void setUnlock_weichat(String unlock_weichat) {
        this.unlock_weichat = unlock_weichat;
    }
}
