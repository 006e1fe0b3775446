/*
 * Event object that carries one int index in a public field.
 */
package com.galbezo.sub.event;

public class EventCurrentFragment {
    public int index;

    public EventCurrentFragment(int i) {
        index=i;
    }
}
