/*
 * Collects key/value parameters for an outgoing message together with its message type, which is
 * Text when the no-argument constructor is used. addData returns this so calls can be chained.
 * getParams hands out the live map itself, so changes made through it affect this option.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.ImMessageType;

import java.util.HashMap;
import java.util.Map;

/**
 * 一条待发送消息的内容：键值参数，发送时整体序列化成 JSON，
 * 按 elemType 作为文本消息（默认）或自定义消息发出。
 */
public class ElemOption {

    private final ImMessageType elemType;
    /**
     * 同一个键再次加入时覆盖前值。
     */
    private final Map<String, Object> params = new HashMap<>();

    public ElemOption() {
        this(ImMessageType.Text);
    }

    public ElemOption(ImMessageType elemType) {
        this.elemType = elemType;
    }

    public ElemOption addData(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ImMessageType getElemType() {
        return elemType;
    }

    public Map<String, Object> getParams() {
        return params;
    }
}
