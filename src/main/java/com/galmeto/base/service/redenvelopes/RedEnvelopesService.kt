/*
 * Declares the Retrofit endpoints for red envelopes: group envelopes under /q103 and host room
 * envelopes under /q102. Every call is annotated to be observed on the main thread. Every response
 * comes wrapped in CommonParseModel, which RedEnvelopesReposity unwraps or passes on. Each sent
 * field name comes from its @Field string, not the Kotlin parameter name, so renaming a parameter
 * leaves the request unchanged.
 */
package com.galmeto.base.service.redenvelopes

import com.example.basebean.bean.RedEnvelopesAssignConfig
import com.example.basebean.bean.RedEnvelopesInfo
import com.example.basebean.bean.RedEnvelopesOpenDetail
import com.example.basebean.bean.RedEnvelopesOpenResult
import com.example.basebean.bean.RedpacketModel
import com.example.basebean.bean.RoomRedpackOpenResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Callers should go through RedEnvelopesReposity, which applies the HTTP-code filtering to each of
 * these Observables.
 */
interface RedEnvelopesService {
    //===================IM红包=================

    //发IM红包
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q103/sendGroupRed")
    fun sendGroupRed(
        @Field("sender") sender: Int, @Field("group_id") group_id: String,
        @Field("total_money") total_money: String, @Field("total_num") total_num: String,
        @Field("send_word") send_word: String
    ): Observable<CommonParseModel<RedEnvelopesInfo>>

    //检测
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q103/checkRedPackStatus")
    fun checkRedPackStatus(
        @Field("geter") geter: Int,
        @Field("nickname") nickname: String,
        @Field("group_id") group_id: String,
        @Field("group_red_id") group_red_id: String,
        @Field("sender") sender: String
    ): Observable<CommonParseModel<RedEnvelopesOpenResult>>

    //抢IM红包
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q103/receiveGroupRed")
    fun receiveGroupRed(
        @Field("geter") geter: Int,
        @Field("nickname") nickname: String,
        @Field("group_red_id") group_red_id: String,
        @Field("group_id") group_id: String,
        @Field("sender") sender: String
    ): Observable<CommonParseModel<RedEnvelopesOpenResult>>


    /**
     *  获取领取详情
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q103/getGroupRedList")
    fun getGroupRedList(
        @Field("uid") uid: Int,
        @Field("group_id") group_id: String,
        @Field("group_red_id") group_red_id: String
    ): Observable<CommonParseModel<RedEnvelopesOpenDetail>>


    /**
     * Posts the ids to /q103/listGroupRed as one form field. This is the only group call whose
     * result is RedEnvelopesInfo without sending an envelope.
     */
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q103/listGroupRed")
    fun queryRedEnvelopes(
        @Field("uid") uid: Int,
        @Field("group_red_ids") group_red_ids: String
    ): Observable<CommonParseModel<RedEnvelopesInfo>>

    //==================主持公聊红包======================
    //发红包
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q102/redpacket")
    fun sendRoomRedPack(
        @Field("uid") uid: Int, @Field("auid") auid: String,
        @Field("nick") nick: String, @Field("coin") coin: String,
        @Field("num") num: String, @Field("type") type: String
    ): Observable<CommonParseModel<RedpacketModel>>

    //抢红包
    @FormUrlEncoded
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/q102/openredpacket")
    fun openRoomRedPack(
        @Field("uid") uid: Int,
        @Field("flag") flag: String
    ): Observable<CommonParseModel<RoomRedpackOpenResult>>


    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @GET("/q103/getPlateformAssign")
    fun getRedConfig(): Observable<CommonParseModel<RedEnvelopesAssignConfig>>


}
