package com.example.libv2im;

import com.example.basebean.bean.im.msg.IMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;

/**
 * 消息解析器
 */
public interface IMMessageParser {

    /**
     * 解析消息
     *
     * @param v2TIMMessage 腾讯原生消息
     * @return 封装后的message
     */
    IMMessage parse(V2TIMMessage v2TIMMessage);
}
