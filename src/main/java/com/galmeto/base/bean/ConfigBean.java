/*
 * Holds app configuration: version and update fields, audit mode, ad and content switches, service
 * keys, sharing, gift and payment settings, and a service number. It is a plain holder with
 * getters and setters; nothing here validates the values or links one field to another.
 */
package com.galmeto.base.bean;

public class ConfigBean {
    private String config_type;


    /**
     * version and auditMode are ints here, while AppConfigBean keeps them as strings, so their
     * values need converting before they can pass between the two beans.
     */
    private int version;
    private int auditMode;
    /**
     * is_force_update and the other int switches start at 0, so an unset value reads the same as
     * an explicit 0.
     */
    private int is_force_update;

    private String downUrl;
    private String version_content;
    private int isShowAd;
    private int app_id;
    private int contentLevel;
    /**
     * IM_SECRECT, baidu_sec and baidu_key are kept as plain strings and returned unchanged by
     * their getters.
     */
    private String IM_SECRECT;
    private String baidu_sec;
    private String baidu_key;
    private int weixin_show;
    private String share_url;
    /**
     * gift_version and gift_path are separate fields; nothing here ties the path to the version.
     */
    private int gift_version;
    private String gift_path;
    private int auto_pay_mode;
    /**
     * Starts as a ten-digit string of zeros, so getServiceNum returns that rather than null until
     * a value is set; passing null to the setter does store null.
     */
    private String serviceNum = "0000000000";

    public int getAuto_pay_mode() {
        return auto_pay_mode;
    }

    public void setAuto_pay_mode(int auto_pay_mode) {
        this.auto_pay_mode = auto_pay_mode;
    }

    public int getGift_version() {
        return gift_version;
    }

    public void setGift_version(int gift_version) {
        this.gift_version = gift_version;
    }

    public String getGift_path() {
        return gift_path;
    }

    public void setGift_path(String gift_path) {
        this.gift_path = gift_path;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getWeixin_show() {
        return weixin_show;
    }

    public void setWeixin_show(int weixin_show) {
        this.weixin_show = weixin_show;
    }

    public String getBaidu_key() {
        return baidu_key;
    }

    public void setBaidu_key(String baidu_key) {
        this.baidu_key = baidu_key;
    }

    public String getBaidu_sec() {
        return baidu_sec;
    }

    public void setBaidu_sec(String baidu_sec) {
        this.baidu_sec = baidu_sec;
    }

    public String getIM_SECRECT() {
        return IM_SECRECT;
    }

    public void setIM_SECRECT(String IM_SECRECT) {
        this.IM_SECRECT = IM_SECRECT;
    }

    public int getContentLevel() {
        return contentLevel;
    }

    public void setContentLevel(int contentLevel) {
        this.contentLevel = contentLevel;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public int getIsShowAd() {
        return isShowAd;
    }

    public void setIsShowAd(int isShowAd) {
        this.isShowAd = isShowAd;
    }

    public String getConfig_type() {
        return config_type;
    }

    public int getAudio_version() {
        return audio_version;
    }

    public void setAudio_version(int audio_version) {
        this.audio_version = audio_version;
    }

    /**
     * Although it is declared between the methods, this is an ordinary field like the rest and
     * stays 0 until set.
     */
    private int audio_version;

    public void setConfig_type(String config_type) {
        this.config_type = config_type;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getAuditMode() {
        return auditMode;
    }

    public void setAuditMode(int auditMode) {
        this.auditMode = auditMode;
    }

    public int getIs_force_update() {
        return is_force_update;
    }

    public void setIs_force_update(int is_force_update) {
        this.is_force_update = is_force_update;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getVersion_content() {
        return version_content;
    }

    public void setVersion_content(String version_content) {
        this.version_content = version_content;
    }

    public String getServiceNum() {
        return serviceNum;
    }

    public void setServiceNum(String serviceNum) {
        this.serviceNum = serviceNum;
    }
}
