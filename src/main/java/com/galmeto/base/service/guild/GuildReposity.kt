/*
 * Exposes guild-related server calls as RxJava Observables for the rest of the program. Each
 * public method builds a SimpleDataSource whose remoteData lambda calls the matching apiService
 * method, passing the caller's arguments unchanged. The result goes through either filterHttpCode
 * or listFilterHttpCode, and the method returns what startFetchData produces. The class holds no
 * state of its own; apiService comes from BaseReposity, parameterized here by GuildService.
 * Callers get an Observable typed to each endpoint's model and must subscribe to receive it.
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
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.CreateGuildModel
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

/**
 * A new endpoint follows the same shape as the methods below: wrap the apiService call in a
 * remoteData lambda and pick the filter helper used for that kind of response.
 */
class GuildReposity : BaseReposity<GuildService>() {

    /**
     * The apiService call sits inside the remoteData lambda, so it runs when SimpleDataSource
     * invokes that lambda rather than when the lambda is built. listFilterHttpCode is used here
     * with a List result, as in organizeList and searchOrganize.
     */
    fun getApplyList(uid: Int): Observable<List<ApplyMemberModel>> {
        return SimpleDataSource(remoteData = {
            listFilterHttpCode(apiService.getApplyList(uid))
        }).startFetchData()
    }

    /**
     * All five arguments are forwarded in this order; isDealAll and apply_status_interface stay
     * strings, so the caller must supply them in the form the service expects.
     */
    fun dealGuildApply(applyUid: Int, organize_id: String, isDealAll: String, apply_status_interface: String, is_agent: Int): Observable<Any> {
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.dealGuildApply(applyUid,organize_id,isDealAll,apply_status_interface,is_agent)) })
                .startFetchData()
    }

    fun inviteUserOperate(log_id: String,isAgent: Int): Observable<Any> {
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.inviteUserOperate(log_id,isAgent)) })
                .startFetchData()
    }

    fun inviteOrganize(uid: Int, invited_uid:Int):Observable<InviteModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.inviteOrganize(uid,invited_uid)) })
                .startFetchData()
    }

    fun organizeList(uid: Int, search:String):Observable<List<GuildListModel>>{
        return SimpleDataSource(remoteData = { listFilterHttpCode(apiService.organizeList(uid,search)) })
                .startFetchData()
    }

    /**
     * This yields the same List<GuildListModel> as organizeList but also forwards level between
     * uid and search.
     */
    fun searchOrganize(uid: Int,level: Int, search:String):Observable<List<GuildListModel>>{
        return SimpleDataSource(remoteData = { listFilterHttpCode(apiService.searchOrganize(uid,level,search)) })
                .startFetchData()
    }

    fun organizeApply(uid: Int, organizeId:String): Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.organizeApply(uid,organizeId)) })
                .startFetchData()
    }

    fun editOrganizeDatum(uid: Int,guildName:String,guildCover:String,guildStatement: String): Observable<CreateGuildModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.editOrganizeDatum(uid,guildName,guildCover,guildStatement)) })
                .startFetchData()
    }

    fun myOrganizeInfo(uid: Int): Observable<GuildDetailsModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.myOrganizeInfo(uid)) })
                .startFetchData()
    }

    fun organizeUserList(organize_id: String): Observable<AllGuildMemberBean>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.organizeUserList(organize_id)) })
                .startFetchData()
    }

    fun destroyOrganize(uid: Int): Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.destroyOrganize(uid)) })
                .startFetchData()
    }

    fun leaveOrganizeMember(organize_id:String,leave_id: String,out_form: String):Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.leaveOrganizeMember(organize_id,leave_id,out_form)) })
                .startFetchData()
    }

    fun upgradeOrganize(uid: Int):Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.upgradeOrganize(uid)) })
                .startFetchData()
    }

    fun organizeMemberDetails(memberId: String):Observable<GuildMemberModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.organizeMemberDetails(memberId)) })
                .startFetchData()
    }

    fun checkIsForbidden(uid: String):Observable<BannedTalkBean>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.checkIsForbidden(uid)) })
                .startFetchData()
    }

    fun unforbiddenTalk(uid: Int,bannedId:String):Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.unforbiddenTalk(uid,bannedId)) })
                .startFetchData()
    }

    fun organizeMemberList(uid: Int,searchId: String,is_new:String):Observable<GuildMemberListModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.organizeMemberList(uid,searchId,is_new)) })
                .startFetchData()
    }
    /**
     * The result is a list of the nested GuildMemberListModel.MemeberBean, taking the same three
     * arguments as organizeMemberList above.
     */
    fun searchMemberList(uid: Int,searchId: String,is_new:String):Observable<List<GuildMemberListModel.MemeberBean>>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.searchMemberList(uid,searchId,is_new)) })
                .startFetchData()
    }
    /**
     * organize_id is an Int here and in delOrgMember, but a String in organizeUserList,
     * leaveOrganizeMember and getOrganizeInfo, so callers must pass the matching type per method.
     */
    fun addOrgAdmin(organize_id: Int,admins: String): Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.addOrgAdmin(organize_id,admins)) })
            .startFetchData()    }

    fun delOrgMember(organize_id: Int, handler: Int, admin: String): Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.delOrgMember(organize_id,handler,admin)) })
            .startFetchData()    }

    /**
     * The result is a raw Map<String, String> rather than a model class, so callers read its
     * fields by key.
     */
    fun getGuildApplyStatus(uid :Int, log_id : String): Observable<Map<String, String>>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.getGuildApplyStatus(uid,log_id)) })
            .startFetchData()
    }

    /**
     * The overload is chosen by the second argument's type. For example, getOrganizeInfo(1, "5")
     * resolves here and yields GuildInfoModel, while getOrganizeInfo(1, 5) resolves to the Int
     * version below and yields ChatInforMationBean.
     */
    fun getOrganizeInfo(uid :Int, organize_id : String): Observable<GuildInfoModel>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.getOrganizeInfo(uid,organize_id)) })
            .startFetchData()
    }

    /**
     * This shares its name with the method above; only the Int type of auid tells them apart at
     * compile time, so the argument type decides which endpoint and result model are used.
     */
    fun getOrganizeInfo(uid :Int, auid : Int): Observable<ChatInforMationBean>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.getOrganizeInfo(uid,auid)) })
            .startFetchData()
    }

    /**
     * Like the other action calls, this returns Observable<Any>, so subscribers receive an untyped
     * value and must cast it if they need its contents.
     */
    fun setMessageRead(uid: Int): Observable<Any>{
        return SimpleDataSource(remoteData = { filterHttpCode(apiService.setMessageRead(uid)) })
            .startFetchData()
    }


}
