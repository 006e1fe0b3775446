/*
 * Holds one to-do entry as plain fields: an id and creation time, the current user's uid, the
 * other user's name, id and avatar, a vip expiry, integer state and type values, text content, and
 * a linked moment id and cover. Each getter returns what was last stored, with no parsing or
 * checks, so times and ids stay as strings exactly as given.
 */
package com.example.basebean.bean;

public class ToDoBean {
    /**
     * 数据ID
     */
    private String id;
    /**
     * 创建时间
     */
    private String add_time;
    /**
     * 我的Uid
     */
    private String myUid;
    /**
     * 他的用户名
     */
    private String peerUserName;
    /**
     * 他的id
     */
    private String peerUserId;
    /**
     * 他的头像
     */
    private String peerUserAvatar;
    /**
     * 他的vip过期时间
     */
    private String vip_expiration_time;
    /**
     * 状态
     */
    private int complete_state;
    /**
     * 消息列表类型
     */
    private int event_type;
    /**
     * 消息主体
     */
    private String content;
    /**
     * 文章id
     */
    private String moment_id;
    /**
     * 文章封面
     */
    private String moment_cover;


    /**
     * Leaves every string null and both ints at 0, for code that fills the entry through setters.
     */
    public ToDoBean() {
    }


    /**
     * Sets every field except id and add_time, which stay null until setId and setAdd_time are
     * called, so an entry built here has no id or time of its own.
     */
    public ToDoBean(String myUid, String peerUserName, String peerUserId, String peerUserAvatar, String vip_expiration_time, int complete_state, int event_type, String content, String moment_id, String moment_cover) {
        this.myUid = myUid;
        this.peerUserName = peerUserName;
        this.peerUserId = peerUserId;
        this.peerUserAvatar = peerUserAvatar;
        this.vip_expiration_time = vip_expiration_time;
        // complete_state and event_type accept any int; no range is checked here.
        this.complete_state = complete_state;
        this.event_type = event_type;
        this.content = content;
        this.moment_id = moment_id;
        this.moment_cover = moment_cover;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMyUid() {
        return myUid;
    }

    public void setMyUid(String myUid) {
        this.myUid = myUid;
    }

    public String getPeerUserName() {
        return peerUserName;
    }

    public void setPeerUserName(String peerUserName) {
        this.peerUserName = peerUserName;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public void setPeerUserId(String peerUserId) {
        this.peerUserId = peerUserId;
    }

    public String getPeerUserAvatar() {
        return peerUserAvatar;
    }

    public void setPeerUserAvatar(String peerUserAvatar) {
        this.peerUserAvatar = peerUserAvatar;
    }

    /**
     * Returned as the raw string; comparing it with the current time is left to callers.
     */
    public String getVip_expiration_time() {
        return vip_expiration_time;
    }

    public void setVip_expiration_time(String vip_expiration_time) {
        this.vip_expiration_time = vip_expiration_time;
    }

    public int getComplete_state() {
        return complete_state;
    }

    public void setComplete_state(int complete_state) {
        this.complete_state = complete_state;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    /**
     * content may be null; nothing here replaces a null with an empty string.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoment_id() {
        return moment_id;
    }

    public void setMoment_id(String moment_id) {
        this.moment_id = moment_id;
    }

    public String getMoment_cover() {
        return moment_cover;
    }

    public void setMoment_cover(String moment_cover) {
        this.moment_cover = moment_cover;
    }

}
