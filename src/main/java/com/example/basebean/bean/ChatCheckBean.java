/*
 * Holds a count and a chat flag, starting at 0 and false; the flag's getter is named isIsChat.
 */
package com.example.basebean.bean;

public class ChatCheckBean {
    private int num;
    private boolean isChat;

    public boolean isIsChat() {
        return isChat;
    }

    public void setIsChat(boolean isChat) {
        this.isChat = isChat;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
