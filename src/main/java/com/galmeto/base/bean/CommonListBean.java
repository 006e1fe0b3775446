/*
 * Generic envelope whose data field holds the typed list; the field is null, not empty, until it
 * is set.
 */
package com.galmeto.base.bean;

import java.util.List;

/**
 * Reply of the payment server with a list result (the price list).
 */
public class CommonListBean<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
