/*
 * Wraps a list of account strings under To_Account; the list stays null until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class OnLineBean {
    private List<String> To_Account;

    public List<String> getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(List<String> To_Account) {
        this.To_Account = To_Account;
    }
}
