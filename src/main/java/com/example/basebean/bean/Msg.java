package com.example.basebean.bean;

/**
 * 加入粉丝团通知的消息体（FanJoinGroup.msg）
 */
public class Msg {
}
