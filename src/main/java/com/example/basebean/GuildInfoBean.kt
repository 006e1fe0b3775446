/*
 * Exposes the current user's guild identity from one private, nullable OrganizeUserTypeBean,
 * falling back to 0 or empty strings while it is unset. The is-checks all compare getUserType
 * against UserType constants, so an unset bean is judged as type 0.
 */
package com.example.basebean

import com.example.basebean.bean.OrganizeUserTypeBean

object GuildInfoBean {
    private var mOrganizeUserType: OrganizeUserTypeBean? = null

    //组织类型
    fun getUserType(): Int {
        return if (mOrganizeUserType != null) mOrganizeUserType!!.organize_user_type else 0
    }

    //获取我在公会的身份
    fun getOrganizeUserType(): OrganizeUserTypeBean? {
        return mOrganizeUserType
    }

    //获取我的公会Id
    fun getOrganizeId(): String {
        return if (mOrganizeUserType != null) mOrganizeUserType!!.organize_id else ""
    }

    //获取我的组织群Id
    fun getGroupId(): String {
        // A null bean and a null group_id both give an empty string.
        return if (mOrganizeUserType != null) mOrganizeUserType!!.group_id ?: "" else
            ""
    }

    fun isGuildManager(): Boolean {
        return getUserType() == UserType.GuildManager.type
    }

    fun isGuildPresident(): Boolean {
        return getUserType() == UserType.GuildPresident.type
    }

    fun isGuildMember(): Boolean {
        return getUserType() == UserType.GuildMember.type
    }

    fun isNormal(): Boolean {
        return getUserType() == UserType.Normal.type
    }

    fun getUserTypeLabel(userType: Int): String? {
        // Only manager and president get a label; any other type, including 0, gives an empty
        // string, never null.
        return if (userType == UserType.GuildManager.type) "管理员" else if (userType == UserType.GuildPresident.type) "会长" else ""
    }
}
