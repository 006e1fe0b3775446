package com.example.basebean.bean;

/**
 * 接口返回数据（调用方暂不读取其中字段）
 */
public class MiddleButtonConfigBean {
}
