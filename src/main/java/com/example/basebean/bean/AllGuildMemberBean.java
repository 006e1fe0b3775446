/*
 * Holds two lists of guild members, a top list and a bottom list, as a plain container; neither
 * list is created here, so both are null until set.
 */
package com.example.basebean.bean;

import java.util.List;

public class AllGuildMemberBean {

    private List<GuildMember> topList;

    private List<GuildMember> bottomList;

    public List<GuildMember> getTopList() {
        return topList;
    }

    public void setTopList(List<GuildMember> topList) {
        this.topList = topList;
    }

    public List<GuildMember> getBottomList() {
        return bottomList;
    }

    public void setBottomList(List<GuildMember> bottomList) {
        this.bottomList = bottomList;
    }
}
