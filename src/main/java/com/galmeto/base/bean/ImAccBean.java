/*
 * Wraps a list of account strings under the Accounts key; the list stays null until set.
 */
package com.galmeto.base.bean;

import java.util.List;

public class ImAccBean {

    /**
     * Accounts : ["string"]
     */

    private List<String> Accounts;

    public List<String> getAccounts() {
        return Accounts;
    }

    public void setAccounts(List<String> Accounts) {
        this.Accounts = Accounts;
    }
}
