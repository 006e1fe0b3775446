package com.example.basebean.bean;

/**
 * 送礼接口结果。与 com.galmeto.base.bean.SendGiftBean 是同一个返回（remain_coin），这里沿用它。
 */
public class SendGiftBean extends com.galmeto.base.bean.SendGiftBean {
}
