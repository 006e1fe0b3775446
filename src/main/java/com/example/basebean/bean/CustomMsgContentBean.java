/*
 * Extends ImContentBean with the same four string parts as a custom message. Ext and Sound start
 * with fixed defaults, so only Data and Desc need supplying, and the two-argument constructor sets
 * just those.
 */
package com.example.basebean.bean;

public class CustomMsgContentBean extends ImContentBean {
    private String Data;
    private String Desc;
    /**
     * These defaults apply under both constructors; calling setExt or setSound with null replaces
     * them.
     */
    private String Ext = "ext";
    private String Sound = "dingdong.aiff";


    public CustomMsgContentBean() {
    }

    public CustomMsgContentBean(String Data, String Desc) {
        this.Data = Data;
        this.Desc = Desc;
    }

    public String getData() {
        return Data;
    }

    public void setData(String Data) {
        this.Data = Data;
    }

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
