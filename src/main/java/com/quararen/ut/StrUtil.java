/*
 * Null-to-empty string helper, so callers can concatenate or compare without null checks.
 */
package com.quararen.ut;

public class StrUtil {

    private StrUtil() {
    }

    /**
     * The text, or "" for null.
     */
    public static String stringNotNull(String text) {
        return text == null ? "" : text;
    }
}
