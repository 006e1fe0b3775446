package com.example.basebean.bean;

/**
 * 粉丝团成员（FanMemberBean.memList 的一项）
 */
public class Mem {
}
