/*
 * Public fields only: uid and organize_user_type are ints, and the two ids are strings.
 */
package com.example.basebean.bean;

/**
 * 我在公会中的身份：organize_user_type 取 UserType.type
 */
public class OrganizeUserTypeBean {
    public int uid;
    public String organize_id;
    public String group_id;
    public int organize_user_type;
}
