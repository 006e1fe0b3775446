/*
 * Holds one public integer type, set only through the constructor.
 */
package com.galmeto.module.chat.event;

public class EventInvite {
    public int type;

    public EventInvite(int type) {
        this.type = type;
    }
}
