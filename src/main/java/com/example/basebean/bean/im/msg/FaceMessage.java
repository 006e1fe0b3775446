/*
 * Face message wrapping an IMFaceIm. parseIMMessage copies the index and the custom bytes from a
 * received element. buildTimMsg writes them into a new element, which becomes both the bean's
 * element and the cached timElem.
 */
package com.example.basebean.bean.im.msg;

import com.example.basebean.bean.im.BaseIMMiddleBean;
import com.example.basebean.bean.im.ImMessageType;
import com.example.basebean.bean.im.messageelem.IMFaceIm;

/**
 * 表情消息
 */
public class FaceMessage extends IMMessage<IMFaceIm> {

    private int index;
    private byte[] data;

    public FaceMessage(BaseIMMiddleBean baseIMMessageBean) {
        super(baseIMMessageBean);
    }

    @Override
    public BaseIMMiddleBean buildTimMsg() {
        IMFaceIm elem = new IMFaceIm();
        elem.setIndex(index);
        elem.setData(data);
        baseIMMessageBean.setImMessageType(ImMessageType.Face);
        baseIMMessageBean.setTimElem(elem);
        baseIMMessageBean.addElement(elem);
        timElem = elem;
        return baseIMMessageBean;
    }

    @Override
    protected void parseIMMessage(IMFaceIm timElem) {
        index = timElem.getIndex();
        data = timElem.getData();
    }

    @Override
    public String getConvShowContent() {
        // Every face message shows the same fixed label in the preview, whatever its index.
        return "[\u8868\u60c5]";
    }

    @Override
    public void save() {
    }
}
