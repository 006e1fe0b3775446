/*
 * Holds one int isPrivateChat value, 0 until set, with a getter and a setter.
 */
package com.galmeto.base.bean;

public class RiskBean {
    private int isPrivateChat;

    public int getIsPrivateChat() {
        return isPrivateChat;
    }

    public void setIsPrivateChat(int isPrivateChat) {
        this.isPrivateChat = isPrivateChat;
    }
}
