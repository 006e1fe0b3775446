/*
 * Declares two Retrofit POST calls under fansfollowlist/ that take the same uid, mid and cpi form
 * fields and read their replies as a CommonListResult of CpncernModel; the two differ only in
 * their path.
 */
package com.galmeto.base.service.fansfollowlist

import com.example.basebean.bean.CpncernModel
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * FansFollowListService endpoints (relative to the HTTP layer's base URL), as FansFollowListReposity calls them. The paths follow
 * "fansfollowlist/<method>"; every call posts its arguments as form fields.
 */
interface FansFollowListService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fansfollowlist/getFansList")
    fun getFansList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<CpncernModel>>

    /**
     * This method shares its signature with getFansList, so swapping the two at a call site still
     * compiles; only the path tells them apart.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("fansfollowlist/getMyConcernList")
    fun getMyConcernList(
        @Field("uid") uid: Int,
        @Field("mid") mid: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<CpncernModel>>
}
