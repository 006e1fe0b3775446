/*
 * Holds one parsed API reply in plain fields with getters and setters, so a JSON mapper can build
 * it through the no-argument constructor and fill it field by field. The two-argument constructor
 * builds a reply locally from a code and a message only. It leaves data and list null and time at
 * 0, so callers must check those before use.
 */
package com.galmeto.base.bean;

import java.util.List;

/**
 * Reply of the "Xiaobai" (YesApi) interfaces: err_code 0 is success, err_msg the server's message,
 * data a single result, list a list result, time the server time in seconds.
 */
public class HttpResponseBean<T> {

    private int err_code;
    private String err_msg;
    private T data;
    /**
     * Typed with the same T as data, so a reply typed for one object types its list elements the
     * same way.
     */
    private List<T> list;
    private long time;

    public HttpResponseBean() {
    }

    public HttpResponseBean(int err_code, String err_msg) {
        this.err_code = err_code;
        this.err_msg = err_msg;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
