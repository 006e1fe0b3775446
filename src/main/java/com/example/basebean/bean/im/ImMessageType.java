/*
 * Element kinds with Invalid first; the order of declaration fixes the ordinals that values() and
 * ordinal() return.
 */
package com.example.basebean.bean.im;

/**
 * 消息元素类型
 */
public enum ImMessageType {
    Invalid,
    Text,
    Image,
    Sound,
    Custom,
    File,
    Location,
    Face,
    Video,
    GroupTips,
    GroupSystem,
    SNSTips
}
