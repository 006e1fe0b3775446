/*
 * Mutable holder for guild details: identity, level, statement, owner name, stop flag, earnings,
 * member and activity counts, and a list of member avatar slots. Most counts are Strings. Paired
 * fields such as membernum_one with membernum_two, and all_active_one with all_active_two, are
 * stored separately, with no check that the current value stays within its target. The member list
 * and each MemberBean are returned by reference, not copied.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 我的公会详情
 */
public class GuildDetailsModel {
    /**
     * The ids here are text, unlike MemberBean.uid, which is an int, and nothing converts between
     * the two kinds.
     */
    private String organize_id;
    private String name;
    /**
     * 公会等级 1-4
     */
    private String level;
    /**
     * 公会宣言
     */
    private String statement;
    /**
     * 会长昵称
     */
    private String owner;
    /**
     * 公会是否已停用
     */
    private boolean is_stop;
    /**
     * 今日奖金
     */
    private String today_get;
    /**
     * new_salary, today_active and expend are carried as text, with no format enforced here.
     */
    private String new_salary;
    /**
     * 当前成员数
     */
    private String membernum_one;
    /**
     * 成员上限
     */
    private String membernum_two;
    /**
     * 当前总活跃
     */
    private String all_active_one;
    /**
     * 活跃目标
     */
    private String all_active_two;
    private String today_active;
    private String expend;
    private String cover;
    /**
     * member stays null until set; each MemberBean holds only uid, avatar and type.
     */
    private List<MemberBean> member;

    public String getOrganize_id() {
        return organize_id;
    }

    public void setOrganize_id(String organize_id) {
        this.organize_id = organize_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * The getter keeps the field's is_ prefix, giving isIs_stop, and it returns false when the
     * field was never set.
     */
    public boolean isIs_stop() {
        return is_stop;
    }

    public void setIs_stop(boolean is_stop) {
        this.is_stop = is_stop;
    }

    public String getToday_get() {
        return today_get;
    }

    public void setToday_get(String today_get) {
        this.today_get = today_get;
    }

    public String getNew_salary() {
        return new_salary;
    }

    public void setNew_salary(String new_salary) {
        this.new_salary = new_salary;
    }

    /**
     * The current count and the limit live in membernum_one and membernum_two as text, so a
     * progress figure such as 30 of 50 needs both parsed, and a zero or missing limit must be
     * handled before dividing.
     */
    public String getMembernum_one() {
        return membernum_one;
    }

    public void setMembernum_one(String membernum_one) {
        this.membernum_one = membernum_one;
    }

    public String getMembernum_two() {
        return membernum_two;
    }

    public void setMembernum_two(String membernum_two) {
        this.membernum_two = membernum_two;
    }

    /**
     * all_active_one and all_active_two pair the same way: 1200 against 2000 means 60 percent once
     * both are parsed.
     */
    public String getAll_active_one() {
        return all_active_one;
    }

    public void setAll_active_one(String all_active_one) {
        this.all_active_one = all_active_one;
    }

    public String getAll_active_two() {
        return all_active_two;
    }

    public void setAll_active_two(String all_active_two) {
        this.all_active_two = all_active_two;
    }

    public String getToday_active() {
        return today_active;
    }

    public void setToday_active(String today_active) {
        this.today_active = today_active;
    }

    public String getExpend() {
        return expend;
    }

    public void setExpend(String expend) {
        this.expend = expend;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public List<MemberBean> getMember() {
        return member;
    }

    public void setMember(List<MemberBean> member) {
        this.member = member;
    }

    /**
     * 成员头像位；type 3 会长，2/4 管理
     */
    public static class MemberBean {
        /**
         * uid is an int here, so it reads 0 when unset and can never be null.
         */
        private int uid;
        private String avatar;
        /**
         * type starts at 0, which is neither the owner code nor an admin code.
         */
        private int type;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
