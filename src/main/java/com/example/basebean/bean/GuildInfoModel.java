/*
 * Mutable holder for guild profile data shown when viewing or editing a guild, with a nested
 * Sexratio for gender counts and a list of member avatar slots. level and status are ints, so an
 * unset value reads as 0. That is also the status code for under review, so callers cannot tell an
 * unset status from a real 0.
 */
package com.example.basebean.bean;

import java.util.List;

/**
 * 公会资料（查看或编辑公会）
 */
public class GuildInfoModel {
    /**
     * 公会群 id
     */
    private String group_id;
    private String name;
    private String cover;
    private String statement;
    /**
     * 公会等级 1-4
     */
    private int level;
    /**
     * 0 审核中、1 正常、8 已解散等
     */
    private int status;
    /**
     * Activity, earnings and member count stay text, so any arithmetic on them needs parsing
     * first.
     */
    private String today_active;
    private String today_get;
    private String membernum_one;
    /**
     * sexratio stays null until set, so callers must check it before reading the counts.
     */
    private Sexratio sexratio;
    /**
     * member is returned by reference; each MemberBean here has only avatar and type and no uid,
     * unlike the MemberBean in GuildDetailsModel.
     */
    private List<MemberBean> member;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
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

    public String getStatement() {
        return statement;
    }

    public void setStatement(String statement) {
        this.statement = statement;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToday_active() {
        return today_active;
    }

    public void setToday_active(String today_active) {
        this.today_active = today_active;
    }

    public String getToday_get() {
        return today_get;
    }

    public void setToday_get(String today_get) {
        this.today_get = today_get;
    }

    public String getMembernum_one() {
        return membernum_one;
    }

    public void setMembernum_one(String membernum_one) {
        this.membernum_one = membernum_one;
    }

    public Sexratio getSexratio() {
        return sexratio;
    }

    public void setSexratio(Sexratio sexratio) {
        this.sexratio = sexratio;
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
        private String avatar;
        private int type;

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

    /**
     * 男女人数
     */
    public static class Sexratio {
        /**
         * total, man and woman are independent ints, and nothing here makes man plus woman equal
         * total. A ratio such as 3 of 10 should divide by total only after checking that total is
         * not 0.
         */
        private int total;
        private int man;
        private int woman;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getMan() {
            return man;
        }

        public void setMan(int man) {
            this.man = man;
        }

        public int getWoman() {
            return woman;
        }

        public void setWoman(int woman) {
            this.woman = woman;
        }
    }
}
