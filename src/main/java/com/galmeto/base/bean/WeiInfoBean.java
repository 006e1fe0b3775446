package com.galmeto.base.bean;

/**
 * WeChat user info reply (sns/userinfo); no caller reads its fields.
 */
public class WeiInfoBean {
}
