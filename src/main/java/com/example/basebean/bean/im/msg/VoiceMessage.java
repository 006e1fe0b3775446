/*
 * Voice message wrapping an IMSoundElem with a path and a duration in seconds. To send one, the
 * constructor keeps the recording path (null becomes empty) and the duration, and buildTimMsg
 * builds a new element from them. A received message copies both values from its element. getPath
 * prefers the cached element's path, so it reflects later changes to that element.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMSoundElem;

/**
 * 语音消息
 */
public class VoiceMessage extends IMMessage<IMSoundElem> {

    /**
     * 本地录音路径（发送时）或语音地址（收到时）
     */
    private String path = "";
    /**
     * 时长，单位秒
     */
    private long duration;

    public VoiceMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    /**
     * 待发送的语音消息
     *
     * @param path     录音文件路径
     * @param duration 时长（秒）
     */
    public VoiceMessage(String path, long duration) {
        super();
        this.path = path == null ? "" : path;
        this.duration = duration;
        baseIMMessageBean.setImMessageType(ImMessageType.Sound);
    }

    /**
     * 收到的语音地址在解析后异步取得，故每次都从元素里读最新值。
     */
    public String getPath() {
        // Falls back to the field when no element is cached yet or its path is empty, for example
        // before buildTimMsg runs on a new outgoing message.
        if (timElem != null && !timElem.getPath().isEmpty()) {
            return timElem.getPath();
        }
        return path;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * 时长文字，如 8"
     */
    public String getDurationStr() {
        // Appends a double quote to the seconds, so a duration of 8 becomes 8".
        return duration + "\"";
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMSoundElem elem = new IMSoundElem();
        elem.setPath(path);
        elem.setDuration(duration);
        baseIMMessageBean.setImMessageType(ImMessageType.Sound);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMSoundElem timElem) {
        path = timElem.getPath();
        duration = timElem.getDuration();
    }

    @Override
    public String getConvShowContent() {
        return "[\u8bed\u97f3]";
    }

    @Override
    public void save() {
    }
}
