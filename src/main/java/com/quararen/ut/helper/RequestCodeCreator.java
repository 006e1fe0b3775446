/*
 * Hands out increasing request codes from an atomic counter that starts at 1000, so concurrent
 * callers never get the same value.
 */
package com.quararen.ut.helper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Request codes unique within the process (startActivityForResult and the like).
 */
public class RequestCodeCreator {

    private static final AtomicInteger NEXT = new AtomicInteger(1000);

    private RequestCodeCreator() {
    }

    public static int generate() {
        // Past Integer.MAX_VALUE the counter wraps to Integer.MIN_VALUE.
        return NEXT.getAndIncrement();
    }
}
