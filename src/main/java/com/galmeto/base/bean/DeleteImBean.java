/*
 * Holds two account strings, an int Type and an int ClearRamble value, with getters and setters
 * named after the capitalized fields.
 */
package com.galmeto.base.bean;

public class DeleteImBean {
    private String From_Account;
    private int Type;
    private String To_Account;

    public String getFrom_Account() {
        return From_Account;
    }

    public void setFrom_Account(String from_Account) {
        From_Account = from_Account;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getTo_Account() {
        return To_Account;
    }

    public void setTo_Account(String to_Account) {
        To_Account = to_Account;
    }

    public int getClearRamble() {
        return ClearRamble;
    }

    public void setClearRamble(int clearRamble) {
        ClearRamble = clearRamble;
    }

    /**
     * ClearRamble is declared after its accessors, but like Type it defaults to 0 until set.
     */
    private int ClearRamble;
}
