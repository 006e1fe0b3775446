/*
 * Group system notice kinds, with INVALID first at ordinal 0, ahead of the two real kinds.
 */
package com.example.basebean.bean.im;

/**
 * 群系统通知类型
 */
public enum IMGroupSystemElemType {
    INVALID,
    /**
     * 群被解散
     */
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE,
    /**
     * 自定义通知（REST 下发的自定义数据）
     */
    TIM_GROUP_SYSTEM_CUSTOM_INFO
}
