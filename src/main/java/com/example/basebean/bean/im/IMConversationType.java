/*
 * Conversation kinds, each paired with a fixed int code from 0 to 3 that getType returns.
 */
package com.example.basebean.bean.im;

/**
 * 会话类型：单聊、群聊、系统会话。
 */
public enum IMConversationType {
    Invalid(0),
    C2C(1),
    Group(2),
    System(3);

    /**
     * For example, Group.getType() returns 2.
     */
    private final int type;

    IMConversationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
