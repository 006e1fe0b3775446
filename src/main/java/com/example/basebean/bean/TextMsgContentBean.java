/*
 * Adds one Text string, with its getter and setter, to the fields inherited from ImContentBean.
 */
package com.example.basebean.bean;

/**
 * 文本消息的内容
 */

public class TextMsgContentBean extends ImContentBean {
    /*
    文本消息的内容
     */
    private String Text;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }
}
