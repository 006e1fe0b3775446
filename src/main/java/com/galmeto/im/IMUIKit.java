/*
 * Static holder for one SessionEventListener; the setter replaces it process-wide, and the getter
 * returns null until one has been set.
 */
package com.galmeto.im;

/**
 * Where the chat screens find the app's handler of taps on a message's avatar.
 */
public class IMUIKit {

    private static SessionEventListener sessionListener;

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }
}
