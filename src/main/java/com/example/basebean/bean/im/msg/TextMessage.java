/*
 * Plain text message wrapping an IMTextElem. The sending constructor stores the text, turning null
 * into empty. buildTimMsg copies it into a new element on the bean, and parseIMMessage reads it
 * back from a received element.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMTextElem;

/**
 * 文本消息
 */
public class TextMessage extends IMMessage<IMTextElem> {

    private String text = "";

    public TextMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    /**
     * 待发送的文本消息
     */
    public TextMessage(String text) {
        super();
        this.text = text == null ? "" : text;
        baseIMMessageBean.setImMessageType(ImMessageType.Text);
    }

    public String getText() {
        return text;
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMTextElem elem = new IMTextElem();
        elem.setText(text);
        baseIMMessageBean.setImMessageType(ImMessageType.Text);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMTextElem timElem) {
        text = timElem.getText();
    }

    @Override
    public String getConvShowContent() {
        // The conversation preview is the message text itself, unlike the fixed labels of the
        // other element types.
        return text;
    }

    /**
     * 消息由 IM SDK 存储，这里无需另存。
     */
    @Override
    public void save() {
    }
}
