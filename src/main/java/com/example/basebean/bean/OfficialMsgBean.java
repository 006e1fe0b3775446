/*
 * Describes one official message: a title, a creation time in seconds, and two jump targets,
 * new_jump and href.
 */
package com.example.basebean.bean;

/**
 * 官方消息
 */
public class OfficialMsgBean {
    private String title;
    /**
     * 秒
     */
    private long init_time;
    /**
     * 跳转地址（新）
     */
    private String new_jump;
    /**
     * 跳转地址
     */
    private String href;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The value is in seconds, so multiply it by 1000 before building a millisecond-based date;
     * for example, 1 becomes 1000.
     */
    public long getInit_time() {
        return init_time;
    }

    public void setInit_time(long init_time) {
        this.init_time = init_time;
    }

    public String getNew_jump() {
        return new_jump;
    }

    public void setNew_jump(String new_jump) {
        this.new_jump = new_jump;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
