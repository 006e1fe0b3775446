/*
 * A serializable bundle of parameters for opening a web page or a payment or recharge flow. It
 * holds the target url and title, ids such as uid and auid, amounts such as diamond, money and
 * months, plus int codes and boolean flags for page behavior. Most fields are public and also have
 * getters and setters, so they can be read either way. Defaults mark a plain page: codes are 0,
 * the flags that turn on a special mode are false, and the immersive and protocol-read flags are
 * true. toString reports only part of the state.
 */
package com.example.basebean.bean;

import java.io.Serializable;

/**
 * Every field type must itself be serializable; adding one that is not makes Java serialization of
 * this object fail with NotSerializableException.
 */
public class WebTransportModel implements Serializable {


    /**
     * This is the only package-private field; code outside the package has to use getCover and
     * setCover.
     */
    String cover;
    public String url;
    public String title;
    public String diamond;
    public String auid="";
    public String uid;
    public String money;
    public String months;
    public String deviceId;
    public String apiv;
    /**
     * The int code picks a behavior from the listed values, and 0 is the default.
     */
    public int burType=0;//0 默认 1 插页控制 2 激励视频3直接进入用户主页
    public String inviteLogid="";

    public int liveRoomType=0;//0 默认 1语音直播房 2视频直播房 3音乐直播房

    public boolean isTrans=false;
    public boolean isTransBar=false;
    /**
     * This flag and isReadProtocol default to true, unlike the other flags, so a model built
     * without setters asks for immersive mode and treats the protocol as already read.
     */
    public boolean isNeedState=true;//是否需要设置沉浸
    public boolean isReadProtocol=true;//是否已阅读过协议
    public boolean isRecharge=false;//是否充值跳转
    /**
     * The field starts on the Unkwon constant, so it is not null unless null is assigned to it.
     */
    public RechargeType rechargeType=RechargeType.Unkwon;//充值渠道

    public boolean isReadProtocol() {
        return isReadProtocol;
    }

    public void setReadProtocol(boolean readProtocol) {
        isReadProtocol = readProtocol;
    }

    public boolean isNeedState() {
        return isNeedState;
    }

    public void setNeedState(boolean needState) {
        isNeedState = needState;
    }

    public boolean isTransBar() {
        return isTransBar;
    }

    public void setTransBar(boolean transBar) {
        isTransBar = transBar;
    }

    public boolean isTrans() {
        return isTrans;
    }

    public void setTrans(boolean trans) {
        isTrans = trans;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getAuid() {
        return auid;
    }

    public void setAuid(String auid) {
        this.auid = auid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getMonths() {
        return months;
    }

    public void setMonths(String months) {
        this.months = months;
    }

    public int getBurType() {
        return burType;
    }

    public void setBurType(int burType) {
        this.burType = burType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getInviteLogid() {
        return inviteLogid;
    }

    public void setInviteLogid(String inviteLogid) {
        this.inviteLogid = inviteLogid;
    }

    public String getApiv() {
        return apiv;
    }

    public void setApiv(String apiv) {
        this.apiv = apiv;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    /**
     * Only url, title, diamond, auid, uid, money and months are printed; cover, deviceId, apiv,
     * the int codes and all flags are left out, so log lines do not show them.
     */
    @Override
    public String toString() {
        return "WebTransportModel{" +
                "url='" + url + '\'' +
                ", title='" + title + '\'' +
                ", diamond='" + diamond + '\'' +
                ", auid='" + auid + '\'' +
                ", uid='" + uid + '\'' +
                ", money='" + money + '\'' +
                ", months='" + months + '\'' +
                '}';
    }
}
