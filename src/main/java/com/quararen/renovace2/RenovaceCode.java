/*
 * One public, non-final static, and no instances can be made.
 */
package com.quararen.renovace2;

/**
 * Codes of the HTTP layer's responses.
 */
public class RenovaceCode {

    /** The "code" a successful server response carries; the app sets it at start-up. */
    public static int CODE_SUCCESS = 0;

    private RenovaceCode() {
    }
}
