/*
 * Plain holder for one conversation row, written and read only through its accessors. Nothing in
 * it computes, limits or checks a value.
 */
package com.galmeto.base.bean;

/**
 * A row of the message list: the peer's name and face, the last message, its time (ms) and the unread count.
 */
public class MessageSubBean {

    private String userName;
    private String faceUrl;
    private String message;
    /**
     * An unset time reads 0, which a caller cannot tell apart from a real zero timestamp.
     */
    private long time;
    /**
     * Starts at 0 when unset, and the setter accepts any int, negative ones included.
     */
    private int unReadCount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

}
