/*
 * Plain data holder for one record, each field only stored and returned. Every field is a String
 * except data_type, an int that reads 0 when unset; 0 is also the case where content is read as an
 * image address.
 */
package com.example.basebean.bean;

/**
 * 违规记录；data_type 0 时 content 为图片地址
 */
public class DirtyBean {
    private String sender_id;
    private String sender_name;
    /**
     * A String as received; nothing here parses it into a time.
     */
    private String add_time;
    private String source_app;
    private int data_type;
    /**
     * Its meaning depends on data_type, so read that first.
     */
    private String content;
    private String reason;

    public String getSender_id() {
        return sender_id;
    }

    public void setSender_id(String sender_id) {
        this.sender_id = sender_id;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getSource_app() {
        return source_app;
    }

    public void setSource_app(String source_app) {
        this.source_app = source_app;
    }

    public int getData_type() {
        return data_type;
    }

    public void setData_type(int data_type) {
        this.data_type = data_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
