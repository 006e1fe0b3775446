/*
 * Holder for one row of the guild list with every field as text: id, name, cover, animated cover
 * address, member count, statement, status and level. The setters store values as given, with no
 * checks, and every field is null until set.
 */
package com.example.basebean.bean;

/**
 * 公会列表项
 */
public class GuildListModel {
    /**
     * 公会 id，申请加入时使用
     */
    private String uid;
    private String name;
    private String cover;
    private String webpUrl;
    private String membernum;
    private String statement;
    /**
     * status and level are Strings here, unlike the int level and status in GuildInfoModel, so
     * comparisons must be done on text or after parsing.
     */
    private String status;
    private String level;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getWebpUrl() {
        return webpUrl;
    }

    public void setWebpUrl(String webpUrl) {
        this.webpUrl = webpUrl;
    }

    public String getMembernum() {
        return membernum;
    }

    public void setMembernum(String membernum) {
        this.membernum = membernum;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
