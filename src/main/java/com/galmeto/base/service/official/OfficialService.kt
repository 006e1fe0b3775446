/*
 * Declares the official/ endpoints for Retrofit as form-encoded POSTs. Each returns an RxJava
 * Observable that sends its request only when subscribed. Two calls decode a CommonListResult of
 * OfficialMsgBean and the third decodes a CommonParseModel of String.
 */
package com.galmeto.base.service.official

import com.example.basebean.bean.OfficialMsgBean
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * OfficialService endpoints (relative to the HTTP layer's base URL), as OfficialReposity calls them. The paths follow
 * "official/<method>"; every call posts its arguments as form fields.
 */
interface OfficialService {

    /**
     * uid and cpi are Int, and Retrofit posts their decimal text, so 7 arrives as "7".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("official/getOfficialLastMessage")
    fun getOfficialLastMessage(
        @Field("uid") uid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<OfficialMsgBean>>

    /**
     * Adds posi, a String, after the same uid and cpi pair, and decodes the same list type as
     * getOfficialLastMessage.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("official/markOfficialMessageRead")
    fun markOfficialMessageRead(
        @Field("uid") uid: Int,
        @Field("cpi") cpi: Int,
        @Field("posi") posi: String
    ): Observable<CommonListResult<OfficialMsgBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("official/getUnReadSystemmsg")
    fun getUnReadSystemmsg(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<String>>
}
