/*
 * Holds one psword string, which its only constructor requires and the setter can replace.
 */
package com.galmeto.base.bean;

public class PassWordbean {
    String psword;

    public PassWordbean(String psword) {
        this.psword = psword;
    }

    public String getPsword() {
        return psword;
    }

    public void setPsword(String psword) {
        this.psword = psword;
    }
}
