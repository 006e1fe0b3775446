/*
 * Holds one eagerly created instance, reached through getInstance, with no other state or
 * behaviour.
 */
package com.galmeto.im;

public class TCPKMessageMgr {

    private static TCPKMessageMgr tcLinkMicMgr = new TCPKMessageMgr();

    private TCPKMessageMgr() {

    }

    public static TCPKMessageMgr getInstance() {
        return tcLinkMicMgr;
    }
}
