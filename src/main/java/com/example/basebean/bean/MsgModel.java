/*
 * The public fields hold one chat line's sender details and text. They are filled either by a
 * constructor or by calling MsgMode on an existing instance, and only vipLevel has its own setter.
 * The longest constructor first delegates to the ten-argument one and then adds the whisper and @
 * fields, so both share the same base assignments.
 */
package com.example.basebean.bean;

/**
 * 直播间公屏消息的 "msg" 部分（序列化为 JSON 串放进消息）：发送者等级、会员与勋章图、
 * 萌力值、守护称号，以及私聊/@ 的对象。
 */
public class MsgModel {
    public String level;
    public String vipLevel;
    /**
     * 消息正文
     */
    public String normal_Msg;
    public String nickName;
    public String uid;
    /**
     * 会员标识图
     */
    public String vipImg;
    /**
     * 佩戴的勋章图
     */
    public String medalImg;
    public String adorable;
    /**
     * 进场或被提及的对方昵称
     */
    public String toName;
    public String guardName;
    public boolean isMember;
    /**
     * 私聊指令
     */
    public String whisper_cmd;
    public String whisperToId;
    public String sendToName;
    /**
     * @ 的文字
     */
    public String atString;

    public MsgModel() {
    }

    /**
     * Sets only level and text; every other field stays null or false.
     */
    public MsgModel(String level, String normal) {
        this.level = level;
        this.normal_Msg = normal;
    }

    /**
     * @param sender 发送者，取其昵称
     */
    public MsgModel(String level, String vipLevel, String normal, UserInfo sender, String uid,
                    String vipImg, String medalImg, String adorable, String guardName, boolean isMember) {
        this.level = level;
        this.vipLevel = vipLevel;
        this.normal_Msg = normal;
        // A null sender leaves nickName null instead of throwing.
        this.nickName = sender == null ? null : sender.getNickname();
        this.uid = uid;
        this.vipImg = vipImg;
        this.medalImg = medalImg;
        this.adorable = adorable;
        this.guardName = guardName;
        this.isMember = isMember;
    }

    /**
     * 带私聊与 @ 信息的公屏消息
     */
    public MsgModel(String level, String vipLevel, String normal, UserInfo sender, String uid,
                    String vipImg, String medalImg, String adorable, String guardName,
                    String whisper_cmd, String whisperToId, String sendToName, String atString,
                    boolean isMember) {
        // Java requires the delegating call to come first, so the four extra fields are set on top
        // of the base assignments afterwards.
        this(level, vipLevel, normal, sender, uid, vipImg, medalImg, adorable, guardName, isMember);
        this.whisper_cmd = whisper_cmd;
        this.whisperToId = whisperToId;
        this.sendToName = sendToName;
        this.atString = atString;
    }

    /**
     * 填入进场/关注等系统行的内容
     */
    public void MsgMode(String level, String normal, String nickName, String uid, String vipImg,
                        String medalImg, String adorable, String toName, String guardName,
                        boolean isMember) {
        // Overwrites every field it receives, including toName, which no constructor sets. The
        // fields vipLevel, whisper_cmd, whisperToId, sendToName and atString keep their previous
        // values.
        this.level = level;
        this.normal_Msg = normal;
        this.nickName = nickName;
        this.uid = uid;
        this.vipImg = vipImg;
        this.medalImg = medalImg;
        this.adorable = adorable;
        this.toName = toName;
        this.guardName = guardName;
        this.isMember = isMember;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }
}
