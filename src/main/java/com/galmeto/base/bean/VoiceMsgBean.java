/*
 * Describes an uploaded voice clip through plain accessors, with no checks on any value.
 */
package com.galmeto.base.bean;

/**
 * The content of a voice message after upload: its url, size, length (seconds) and a unique id; download_Flag 2 means uploaded.
 */
public class VoiceMsgBean {

    private String url;
    /**
     * Only the value 2 has the meaning the class gives; an unset flag reads 0.
     */
    private int download_Flag;
    private long size;
    private String uuid;
    /**
     * Whole seconds, so a clip shorter than one second is stored as 0 unless the writer rounds it
     * up.
     */
    private int second;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getDownload_Flag() {
        return download_Flag;
    }

    public void setDownload_Flag(int download_Flag) {
        this.download_Flag = download_Flag;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
    }

}
