package com.quararen.renovace2.thread;

/**
 * Where the result of a request annotated with {@link RenovaceThread} is delivered.
 */
public enum ThreadStrategy {
    /** Android main thread */
    MAIN,
    /** a new thread of its own */
    NEW_THREAD
}
