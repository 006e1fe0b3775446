/*
 * A plain bean with a no-argument constructor and a getter and setter for each of its three String
 * fields, which stay null until set.
 */
package com.galmeto.emoji.bean;

/**
 * One face of the emoticon config: its picture file, the text it stands for in a message (such as
 * "[笑脸]") and its mrf entry.
 */
public class FaceModel {

    private String file;
    private String name;
    private String mrf;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMrf() {
        return mrf;
    }

    public void setMrf(String mrf) {
        this.mrf = mrf;
    }
}
