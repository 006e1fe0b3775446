/*
 * Reads and writes the guild bean held on UserInfoManager's login model. No copy is kept here, so
 * every query sees an update at once. While no login model exists, reads give defaults and updates
 * are lost.
 */
package com.galmeto.base.helper

import com.example.basebean.UserType
import com.example.basebean.bean.OrganizeUserTypeBean

/**
 * The user's place in a guild (公会): kept on the login model, where the login reply brings it.
 */
object GuildInfoManager {

    fun getOrganizeUserType(): OrganizeUserTypeBean? =
        UserInfoManager.getLoginModel()?.organizeUserType

    /** Saves the user's guild info after joining, creating, leaving or dissolving a guild. */
    fun updateOrganizeUserType(bean: OrganizeUserTypeBean?) {
        UserInfoManager.getLoginModel()?.organizeUserType = bean
    }

    /** The user's role in the guild (a UserType type); Normal without a guild. */
    val userType: Int
        get() = getOrganizeUserType()?.organize_user_type ?: UserType.Normal.type

    /** The guild's IM group id; empty without a guild. */
    fun getGroupId(): String = getOrganizeUserType()?.group_id ?: ""

    /** 会长 */
    fun isGuildPresident(): Boolean = userType == UserType.GuildPresident.type

    /** 管理员 */
    fun isGuildManager(): Boolean = userType == UserType.GuildManager.type
}
