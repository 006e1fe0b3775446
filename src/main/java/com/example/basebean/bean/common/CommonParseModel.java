/*
 * A generic response envelope with public fields; data is of type T and stays null unless set.
 */
package com.example.basebean.bean.common;

/**
 * 接口通用返回：code 为状态码（RenovaceCode.CODE_SUCCESS 为成功），message 为提示或结果文字，data 为数据。
 */
public class CommonParseModel<T> {
    public int code;
    public String message;
    public T data;
}
