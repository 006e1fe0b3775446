package com.example.basebean.bean;

/**
 * 登录信息中的嘉宾邀请信息，用来判断当前用户是否是交友房嘉宾（调用方暂不读取其中字段）。
 */
public class JyInviteInfo {
}
