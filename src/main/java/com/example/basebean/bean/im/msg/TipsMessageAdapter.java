package com.example.basebean.bean.im.msg;

/**
 * 以居中提示条展示的消息（公会加入、禁言、抢红包等），提供提示文字。
 */
public interface TipsMessageAdapter {

    /**
     * 提示条显示的文字
     */
    CharSequence getShowTips();
}
