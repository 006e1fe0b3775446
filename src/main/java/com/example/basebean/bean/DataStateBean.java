/*
 * Wraps one int, data_state, settable by constructor or setter; the no-arg constructor leaves it
 * at 0.
 */
package com.example.basebean.bean;

public class DataStateBean {
    private int data_state;

    public DataStateBean() {
    }

    public DataStateBean(int data_state) {
        this.data_state = data_state;
    }

    public int getData_state() {
        return data_state;
    }

    public void setData_state(int data_state) {
        this.data_state = data_state;
    }
}
