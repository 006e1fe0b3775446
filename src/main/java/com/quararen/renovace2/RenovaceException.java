/*
 * Unchecked, so it can pass out of lambdas and Rx callables without declarations; the code is
 * fixed at construction and read by Renovace's error handler.
 */
package com.quararen.renovace2;

/**
 * A request that reached the server but failed: the HTTP status, or the "code" of a response
 * that is not {@link RenovaceCode#CODE_SUCCESS}, with the server's message.
 */
public class RenovaceException extends RuntimeException {

    private final int code;

    public RenovaceException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
