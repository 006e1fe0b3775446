/*
 * Plain holder for a custom message with four string parts, Data, Desc, Ext and Sound, all
 * starting null and exposed through matching getters and setters with no processing.
 */
package com.example.basebean.bean;

public class CustomMsgBean {

    private String Data;
    private String Desc;
    private String Ext;
    private String Sound;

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
