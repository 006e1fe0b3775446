/*
 * A generic paged list envelope with public fields; total is a String, while countNum and npi are
 * ints.
 */
package com.example.basebean.bean.common;

import java.util.List;

/**
 * 列表接口通用返回：data 为本页数据，total 为总数，countNum 为查到的条数，
 * is_set_btn 为隐藏排名开关的状态，npi 为下一页的页码。
 */
public class CommonListResult<T> {
    public int code;
    public String message;
    public List<T> data;
    public int countNum;
    public String total;
    public int is_set_btn;
    public int npi;
}
