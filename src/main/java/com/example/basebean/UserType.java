/*
 * Each constant carries a fixed int returned by getType(), for example GuildManager.getType() is
 * 2; nothing here maps an int back to a constant.
 */
package com.example.basebean;

/**
 * 用户在公会中的身份，type 为服务端 organize_user_type 的取值。
 */
public enum UserType {
    /**
     * 未加入公会
     */
    Normal(0),
    /**
     * 公会成员
     */
    GuildMember(1),
    /**
     * 公会管理员
     */
    GuildManager(2),
    /**
     * 会长
     */
    GuildPresident(3);

    private final int type;

    UserType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
