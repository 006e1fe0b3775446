/*
 * Plain holder for the single group id field of the guild create or edit reply.
 */
package com.galmeto.base;

/**
 * Reply of creating or editing a guild: the new guild's IM group id.
 */
public class CreateGuildModel {
    private String group_id;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }
}
