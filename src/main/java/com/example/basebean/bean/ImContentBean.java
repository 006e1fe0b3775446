package com.example.basebean.bean;

/**
 * 一条 IM 消息体（MsgBody 中的 MsgContent）的内容，文本与自定义内容由它派生。
 */
public abstract class ImContentBean {
}
