/*
 * Declares the guild requests as Retrofit POST methods under guild/, covering lookup, applications
 * and invitations, editing, membership changes and talk bans. Each method turns its parameters
 * into url-encoded form fields. It reads the reply into a CommonParseModel, a CommonListResult or,
 * for getGuildApplyStatus, a plain string map. Field types are not uniform: organize_id is a
 * String in some methods and an Int in others. getOrganizeInfo has two overloads on one path that
 * differ in field set and reply type, so callers must match each signature exactly.
 */
package com.galmeto.base.service.guild

import com.example.basebean.bean.AllGuildMemberBean
import com.example.basebean.bean.ApplyMemberModel
import com.example.basebean.bean.BannedTalkBean
import com.example.basebean.bean.ChatInforMationBean
import com.example.basebean.bean.GuildDetailsModel
import com.example.basebean.bean.GuildInfoModel
import com.example.basebean.bean.GuildListModel
import com.example.basebean.bean.GuildMemberListModel
import com.example.basebean.bean.GuildMemberModel
import com.example.basebean.bean.InviteModel
import com.galmeto.base.CreateGuildModel
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * GuildService endpoints (relative to the HTTP layer's base URL), as GuildReposity calls them. The paths follow
 * "guild/<method>"; every call posts its arguments as form fields.
 */
interface GuildService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/getApplyList")
    fun getApplyList(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<ApplyMemberModel>>

    /**
     * Five fields go into one form body. organize_id and invited_log_id are Strings, while
     * applyUid and isAgent are Ints converted with toString, so isAgent = 1 goes out as isAgent=1.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/dealGuildApply")
    fun dealGuildApply(
        @Field("applyUid") applyUid: Int,
        @Field("organize_id") organize_id: String,
        @Field("invited_log_id") invited_log_id: String,
        @Field("form") form: String,
        @Field("isAgent") isAgent: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * This call sends only log_id and isAgent, with no uid; log_id is a String, as in
     * getGuildApplyStatus.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/inviteUserOperate")
    fun inviteUserOperate(
        @Field("log_id") log_id: String,
        @Field("isAgent") isAgent: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/inviteOrganize")
    fun inviteOrganize(
        @Field("uid") uid: Int,
        @Field("invited_uid") invited_uid: Int
    ): Observable<CommonParseModel<InviteModel>>

    /**
     * Retrofit URL-encodes search, so spaces and symbols in a typed query reach the server encoded
     * instead of breaking the form body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/organizeList")
    fun organizeList(
        @Field("uid") uid: Int,
        @Field("search") search: String
    ): Observable<CommonListResult<GuildListModel>>

    /**
     * This call adds an Int level field to the fields of organizeList and reads the same
     * GuildListModel list.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/searchOrganize")
    fun searchOrganize(
        @Field("uid") uid: Int,
        @Field("level") level: Int,
        @Field("search") search: String
    ): Observable<CommonListResult<GuildListModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/organizeApply")
    fun organizeApply(
        @Field("uid") uid: Int,
        @Field("organizeId") organizeId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The three text fields are sent as given and URL-encoded. The reply is read as
     * CreateGuildModel, a type from com.galmeto.base rather than from the shared bean package.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/editOrganizeDatum")
    fun editOrganizeDatum(
        @Field("uid") uid: Int,
        @Field("guildName") guildName: String,
        @Field("guildCover") guildCover: String,
        @Field("guildStatement") guildStatement: String
    ): Observable<CommonParseModel<CreateGuildModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/myOrganizeInfo")
    fun myOrganizeInfo(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<GuildDetailsModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/organizeUserList")
    fun organizeUserList(
        @Field("organize_id") organize_id: String
    ): Observable<CommonParseModel<AllGuildMemberBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/destroyOrganize")
    fun destroyOrganize(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * leave_id and out_form are String fields posted together with organize_id. The reply body is
     * read as Any, so callers get no typed data back.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/leaveOrganizeMember")
    fun leaveOrganizeMember(
        @Field("organize_id") organize_id: String,
        @Field("leave_id") leave_id: String,
        @Field("out_form") out_form: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/upgradeOrganize")
    fun upgradeOrganize(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/organizeMemberDetails")
    fun organizeMemberDetails(
        @Field("memberId") memberId: String
    ): Observable<CommonParseModel<GuildMemberModel>>

    /**
     * uid is a String here, while nearly every other method takes uid as an Int. Retrofit sends
     * both the same way, but a caller must convert the value before calling.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/checkIsForbidden")
    fun checkIsForbidden(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<BannedTalkBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/unforbiddenTalk")
    fun unforbiddenTalk(
        @Field("uid") uid: Int,
        @Field("bannedId") bannedId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * organizeMemberList and searchMemberList post identical field sets. The first reads a whole
     * GuildMemberListModel, and the second reads only a list of its nested MemeberBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/organizeMemberList")
    fun organizeMemberList(
        @Field("uid") uid: Int,
        @Field("searchId") searchId: String,
        @Field("is_new") is_new: String
    ): Observable<CommonParseModel<GuildMemberListModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/searchMemberList")
    fun searchMemberList(
        @Field("uid") uid: Int,
        @Field("searchId") searchId: String,
        @Field("is_new") is_new: String
    ): Observable<CommonParseModel<List<GuildMemberListModel.MemeberBean>>>

    /**
     * organize_id is an Int here and in delOrgMember, but a String elsewhere in this interface.
     * admins is one String, so several ids must be joined before the call.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/addOrgAdmin")
    fun addOrgAdmin(
        @Field("organize_id") organize_id: Int,
        @Field("admins") admins: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/delOrgMember")
    fun delOrgMember(
        @Field("organize_id") organize_id: Int,
        @Field("handler") handler: Int,
        @Field("admin") admin: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The reply data is read as a Map of String to String, so every value comes back as text under
     * whatever keys the server returns.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/getGuildApplyStatus")
    fun getGuildApplyStatus(
        @Field("uid") uid: Int,
        @Field("log_id") log_id: String
    ): Observable<CommonParseModel<Map<String, String>>>

    /**
     * This overload and the next both post to getOrganizeInfo with uid. This one adds organize_id
     * as a String and reads GuildInfoModel, while the next adds auid as an Int and reads
     * ChatInforMationBean. The argument types fix at compile time which one runs.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/getOrganizeInfo")
    fun getOrganizeInfo(
        @Field("uid") uid: Int,
        @Field("organize_id") organize_id: String
    ): Observable<CommonParseModel<GuildInfoModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/getOrganizeInfo")
    fun getOrganizeInfo(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonParseModel<ChatInforMationBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("guild/setMessageRead")
    fun setMessageRead(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<Any>>
}
