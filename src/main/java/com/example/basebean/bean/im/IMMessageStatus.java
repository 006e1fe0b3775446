/*
 * Message states with Invalid first; the order of declaration fixes each ordinal, so inserting a
 * value shifts every value after it.
 */
package com.example.basebean.bean.im;

/**
 * 消息状态
 */
public enum IMMessageStatus {
    Invalid,
    /**
     * 发送中
     */
    Sending,
    /**
     * 发送成功
     */
    SendSucc,
    /**
     * 发送失败
     */
    SendFail,
    /**
     * 已删除
     */
    HasDeleted,
    /**
     * 本地导入
     */
    LocalImported,
    /**
     * 已撤回
     */
    HasRevoked
}
