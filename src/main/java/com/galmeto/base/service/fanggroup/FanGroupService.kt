/*
 * Declares the Retrofit contract for the fan-group requests. Each abstract method maps to one POST
 * under fanggroup/, and its parameters become url-encoded form fields. The declared generic type
 * tells the configured converter how to read the reply body into a CommonParseModel or
 * CommonListResult. Retrofit builds the implementation at runtime, so nothing here holds state and
 * the methods may be called in any order. Every method also carries a RenovaceThread annotation
 * with ThreadStrategy.MAIN as its observeThread.
 */
package com.galmeto.base.service.fanggroup

import com.example.basebean.bean.ChatRoomListBean
import com.example.basebean.bean.FanMemberBean
import com.example.basebean.bean.FanModelBean
import com.example.basebean.bean.FinishTask
import com.example.basebean.bean.GroupGoalBean
import com.example.basebean.bean.MemberData
import com.example.basebean.bean.PrivilegeBean
import com.example.basebean.bean.RealLoveBean
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * FanGroupService endpoints (relative to the HTTP layer's base URL), as FanGroupReposity calls them. The paths follow
 * "fanggroup/<method>"; every call posts its arguments as form fields.
 */
interface FanGroupService {

    /**
     * uid and auid are both Int, so Retrofit writes them out with toString; a uid of 12 goes out
     * as uid=12.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getFansTitleInfo")
    fun getFansTitleInfo(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonParseModel<RealLoveBean>>

    /**
     * isTotal travels as an Int form field rather than a Boolean, so callers pick the number
     * themselves; the reply is read as a single MemberData, not as a list.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getAllFansTotalList")
    fun getAllFansTotalList(
        @Field("uid") uid: Int,
        @Field("isTotal") isTotal: Int
    ): Observable<CommonParseModel<MemberData>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getHomeFansGroupPage")
    fun getHomeFansGroupPage(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<FanModelBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/goOutFanGroup")
    fun goOutFanGroup(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * cpi and limit are Int here, while getFansMember declares the same two field names as String.
     * On the wire both become plain form text, so limit = 20 and limit = "20" produce the same
     * body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getFansGroupManagement")
    fun getFansGroupManagement(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("cpi") cpi: Int,
        @Field("limit") limit: Int
    ): Observable<CommonParseModel<ChatRoomListBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getFansGroupTask")
    fun getFansGroupTask(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonListResult<GroupGoalBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/finishFansGroupTask")
    fun finishFansGroupTask(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("taskid") taskid: Int
    ): Observable<CommonParseModel<FinishTask>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getFansGroupPrivilegePage")
    fun getFansGroupPrivilegePage(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonListResult<PrivilegeBean>>

    /**
     * Because cpi and limit are String, Retrofit URL-encodes whatever text the caller passes and
     * does no numeric check before sending it.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fanggroup/getFansMember")
    fun getFansMember(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("cpi") cpi: String,
        @Field("limit") limit: String
    ): Observable<CommonParseModel<FanMemberBean>>
}
