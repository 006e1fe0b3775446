package com.example.basebean.bean;

/**
 * 接口 getRoomChristmas 的返回数据（调用方暂不读取其中字段）
 */
public class ChristmasBean {
}
