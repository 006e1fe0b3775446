/*
 * Maps the game requests onto Retrofit POST calls under game/. Each call sends its parameters as
 * url-encoded form fields and reads the reply into a CommonParseModel or CommonListResult of the
 * named bean. Two declarations share the getTurnplateRecordLog path. Retrofit treats each overload
 * as its own method, so the overload chosen at compile time decides which fields are posted.
 */
package com.galmeto.base.service.game

import com.example.basebean.bean.FortifiedProp
import com.example.basebean.bean.FortifiedResult
import com.example.basebean.bean.GameTurnplate
import com.example.basebean.bean.LuckyPanResult
import com.example.basebean.bean.LuckyRecord
import com.example.basebean.bean.MopointsBean
import com.example.basebean.bean.TurnplateTechfit
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * GameService endpoints (relative to the HTTP layer's base URL), as GameReposity calls them. The paths follow
 * "game/<method>"; every call posts its arguments as form fields.
 */
interface GameService {

    /**
     * All five arguments are Int, including is_free, so a flag is sent as a number. num and type
     * go out as decimal text, so num = 10 becomes num=10.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/buyTurnplate")
    fun buyTurnplate(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("type") type: Int,
        @Field("num") num: Int,
        @Field("is_free") is_free: Int
    ): Observable<CommonParseModel<LuckyPanResult>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/getIntensifyPot")
    fun getIntensifyPot(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<FortifiedProp>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/setIntensifyPot")
    fun setIntensifyPot(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int,
        @Field("recordId") recordId: Int,
        @Field("is_free") is_free: Int
    ): Observable<CommonParseModel<FortifiedResult>>

    /**
     * This overload posts uid and cpi; the one below posts cpi alone to the same path. A caller
     * that drops uid therefore changes the request body, not the endpoint.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/getTurnplateRecordLog")
    fun getTurnplateRecordLog(
        @Field("uid") uid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<LuckyRecord>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/getTurnplateRecordLog")
    fun getTurnplateRecordLog(
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<LuckyRecord>>

    /**
     * type is a String here, unlike the Int type field of buyTurnplate, so it is sent as
     * URL-encoded text rather than as a converted number.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/getMopoints")
    fun getMopoints(
        @Field("uid") uid: Int,
        @Field("type") type: String
    ): Observable<CommonParseModel<MopointsBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/getTurnplateTechfit")
    fun getTurnplateTechfit(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<TurnplateTechfit>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("game/gameLevel")
    fun gameLevel(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<GameTurnplate>>
}
