/*
 * Eagerly created singleton, reached through getInstance, holding only a TAG set to its class
 * name.
 */
package com.galmeto.im;

public class TCUserInfoMgr {


    private static TCUserInfoMgr instance = new TCUserInfoMgr();

    private TCUserInfoMgr() {

    }

    private String TAG = this.getClass().getName();

    public static TCUserInfoMgr getInstance() {
        return instance;
    }
}
