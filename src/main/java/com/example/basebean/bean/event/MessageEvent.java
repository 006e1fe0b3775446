/*
 * A generic event whose name is fixed at construction, while its payload can be replaced later
 * through setModel.
 */
package com.example.basebean.bean.event;

/**
 * EventBus 通用事件：message 为事件名（见 EventConstants 及各处字面量），model 为随事件带的数据。
 */
public class MessageEvent {
    private String message;
    private Object model;

    /**
     * Leaves model null, so a name-only event carries no payload.
     */
    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, Object model) {
        this.message = message;
        this.model = model;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returned as Object, so a receiver casts it to whatever type the event name implies.
     */
    public Object getModel() {
        return model;
    }

    public void setModel(Object model) {
        this.model = model;
    }
}
