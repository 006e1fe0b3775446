/*
 * Carries one boolean feature switch from the server, which reads false until set.
 */
package com.example.basebean.bean;

/**
 * 服务端功能开关
 */
public class Switch {
    /**
     * 开关是否打开
     */
    private boolean isSwitchs;

    public boolean isSwitchs() {
        return isSwitchs;
    }

    public void setSwitchs(boolean isSwitchs) {
        this.isSwitchs = isSwitchs;
    }
}
