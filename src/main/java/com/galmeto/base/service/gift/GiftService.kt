/*
 * Declares the gift and backpack requests as Retrofit POST methods under gift/. Each method turns
 * its parameters into url-encoded form fields and reads the reply into a CommonParseModel or
 * CommonListResult. useprop is overloaded on the same path: one version sends an Int useNum count
 * and the other a String chooseId. The argument types at the call site select which field name is
 * posted.
 */
package com.galmeto.base.service.gift

import com.example.basebean.bean.GiftAnimationModel
import com.example.basebean.bean.GiftModel
import com.example.basebean.bean.GrabPinganBean
import com.example.basebean.bean.NewGiftModel
import com.example.basebean.bean.PackPropBean
import com.example.basebean.bean.PackbackPropModel
import com.example.basebean.bean.RucksackBuyGrabResult
import com.example.basebean.bean.common.CommonParseModel
import com.example.basebean.bean.common.CommonListResult
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * GiftService endpoints (relative to the HTTP layer's base URL), as GiftReposity calls them. The paths follow
 * "gift/<method>"; every call posts its arguments as form fields.
 */
interface GiftService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/otherGrabList")
    fun otherGrabList(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<GiftModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/rucksack")
    fun rucksack(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<PackbackPropModel>>

    /**
     * uid is an Int while auid and room_uid are String, so the two kinds of id are converted
     * differently. The Int goes through toString, and the Strings are URL-encoded as given.
     * send_auids is one String, so several ids have to be joined into it before the call.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/rucksackBuyGrab")
    fun rucksackBuyGrab(
        @Field("uid") uid: Int,
        @Field("auid") auid: String,
        @Field("grabid") grabid: Int,
        @Field("num") num: Int,
        @Field("room_uid") room_uid: String,
        @Field("order_num") order_num: Int,
        @Field("send_auids") send_auids: String,
        @Field("camp") camp: Int
    ): Observable<CommonParseModel<RucksackBuyGrabResult>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/useprop")
    fun useprop(
        @Field("uid") uid: Int,
        @Field("auid") auid: String,
        @Field("prid") prid: Int,
        @Field("useNum") useNum: Int
    ): Observable<CommonParseModel<PackPropBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/useprop")
    fun useprop(
        @Field("uid") uid: Int,
        @Field("auid") auid: String,
        @Field("prid") prid: Int,
        @Field("chooseId") chooseId: String
    ): Observable<CommonParseModel<PackPropBean>>

    /**
     * Fields appear in the body in parameter order, so from_type comes first. The reply is typed
     * as the nested GiftAnimationModel.DataBean rather than the outer model.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/kmvideobuygrab")
    fun kmvideobuygrab(
        @Field("from_type") from_type: String,
        @Field("uid") uid: Int,
        @Field("receiveId") receiveId: String,
        @Field("giftId") giftId: String,
        @Field("authid") authid: String
    ): Observable<CommonParseModel<GiftAnimationModel.DataBean>>

    /**
     * This is the only endpoint here without a uid field. Its prid is a String, unlike the Int
     * prid of useprop.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/chooseSafetyGrab")
    fun chooseSafetyGrab(
        @Field("prid") prid: String
    ): Observable<CommonParseModel<GrabPinganBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("gift/allgrab")
    fun allgrab(
        @Field("uid") uid: Int,
        @Field("auid") auid: String,
        @Field("user_type") user_type: String
    ): Observable<CommonParseModel<NewGiftModel>>
}
