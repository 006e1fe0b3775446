/*
 * Holds the Data, Desc, Ext and Sound strings of a custom message; the class comment lists only
 * Desc, Ext and Sound, but Data is a field too.
 */
package com.galmeto.base.bean;

public class CustomMsgBean {

    /**
     * Desc : string
     * Ext : string
     * Sound : string
     */

    private String Data;

    public String getData() {
        return Data;
    }

    /**
     * Data has its own getter and setter like the other fields and stays null until set.
     */
    public void setData(String data) {
        Data = data;
    }

    private String Desc;
    private String Ext;
    private String Sound;

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    public String getSound() {
        return Sound;
    }

    public void setSound(String Sound) {
        this.Sound = Sound;
    }
}
