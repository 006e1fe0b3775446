package com.example.basebean.bean;

/**
 * 以 last_id 翻页的列表接口返回，T 为列表项类型（调用方暂不读取其中字段）。
 */
public class LastIdModel<T> {
}
