/*
 * Describes one moment waiting in the upload queue: its text, address, topic, a top flag, the
 * media kind and the local file paths to upload.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 待发布的动态（队列中）
 */
public class UploadInfoBean {
    private String name;
    private String content;
    private String address;
    /**
     * Both topic fields are strings and stay null unless set.
     */
    private String topic_id;
    private String topic_name;
    /**
     * An int flag that reads 0 when never set.
     */
    private int is_top;
    /**
     * AlbumType.intValue
     */
    private int mine_type;
    /**
     * Local media file paths; null until set, because no list is assigned.
     */
    private List<String> paths;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public int getMine_type() {
        return mine_type;
    }

    public void setMine_type(int mine_type) {
        this.mine_type = mine_type;
    }

    public List<String> getPaths() {
        return paths;
    }

    public void setPaths(List<String> paths) {
        this.paths = paths;
    }
}
