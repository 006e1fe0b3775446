/*
 * File message wrapping an IMFileElem. Only the receiving constructor exists, so path, name and
 * size come from a parsed element. buildTimMsg copies the path and name into a new element,
 * registers it on the bean and caches it as timElem.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMFileElem;

/**
 * 文件消息
 */
public class FileMessage extends IMMessage<IMFileElem> {

    private String path = "";
    private String fileName = "";
    /**
     * Filled by parseIMMessage; starts at 0.
     */
    private long fileSize;

    public FileMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMFileElem elem = new IMFileElem();
        elem.setPath(path);
        elem.setFileName(fileName);
        baseIMMessageBean.setImMessageType(ImMessageType.File);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMFileElem timElem) {
        path = timElem.getPath();
        fileName = timElem.getFileName();
        fileSize = timElem.getFileSize();
    }

    @Override
    public String getConvShowContent() {
        // The preview is a fixed label, whatever the file name.
        return "[\u6587\u4ef6]";
    }

    @Override
    public void save() {
    }
}
