/*
 * Image message wrapping an IMImageElem. The sending constructor keeps the local path, turning
 * null into empty, and the original-picture flag. buildTimMsg turns that flag into the element's
 * level and registers the new element on the bean and as timElem.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMImageElem;

/**
 * 图片消息
 */
public class PicMessage extends IMMessage<IMImageElem> {

    /**
     * 本地图片路径（发送时）或 SDK 给出的图片路径（收到时）
     */
    private String path = "";
    /**
     * 是否发送原图
     */
    private boolean isOrigin;

    public PicMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    /**
     * 待发送的图片消息
     *
     * @param path     本地图片路径
     * @param isOrigin 是否发送原图
     */
    public PicMessage(String path, boolean isOrigin) {
        super();
        this.path = path == null ? "" : path;
        this.isOrigin = isOrigin;
        baseIMMessageBean.setImMessageType(ImMessageType.Image);
    }

    /**
     * Returns the path given for sending, or the element's path once a received message has been
     * parsed.
     */
    public String getPath() {
        return path;
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMImageElem elem = new IMImageElem();
        elem.setPath(path);
        // level 0 sends the original picture, 1 a compressed one.
        elem.setLevel(isOrigin ? 0 : 1);
        baseIMMessageBean.setImMessageType(ImMessageType.Image);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMImageElem timElem) {
        // Only the path is read back, not the level, so isOrigin keeps its default false on
        // received messages.
        path = timElem.getPath();
    }

    @Override
    public String getConvShowContent() {
        // The preview is a fixed label rather than the path.
        return "[\u56fe\u7247]";
    }

    @Override
    public void save() {
    }
}
