/*
 * Generic envelope whose single data field holds the typed result, e.g. CommonBean<String> for an
 * order string.
 */
package com.galmeto.base.bean;

/**
 * Reply of the payment server with a single result (an order string, WeChat pay parameters).
 */
public class CommonBean<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
