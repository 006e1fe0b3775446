/*
 * Holds a single complete_state integer with a plain getter and setter; it defaults to 0.
 */
package com.example.basebean.bean;

public class ReadedBean {

    private int complete_state;

    public int getComplete_state() {
        return complete_state;
    }

    public void setComplete_state(int complete_state) {
        this.complete_state = complete_state;
    }
}
