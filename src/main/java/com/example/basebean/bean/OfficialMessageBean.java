package com.example.basebean.bean;

/**
 * 官方消息会话项
 */
public class OfficialMessageBean {
}
