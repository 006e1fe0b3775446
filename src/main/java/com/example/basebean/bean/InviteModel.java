package com.example.basebean.bean;

/**
 * 公会邀请：GuildInviteMessage 的整段 JSON，也是邀请接口的返回
 */
public class InviteModel {
    /**
     * 公会 id
     */
    public String organize_id;
    /**
     * 公会群 id
     */
    public String group_id;
    /**
     * 邀请记录 id
     */
    public String invited_log_id;
    /**
     * 公会封面
     */
    public String cover;
    /**
     * 当前用户是否为会长（会长审批申请，普通用户直接应答邀请）
     */
    public boolean is_owner;
}
