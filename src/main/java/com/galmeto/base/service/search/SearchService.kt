/*
 * Declares the Retrofit search calls. Each call posts the user id as a URL-encoded form field to a
 * path under "search/", and the keyword search also posts its keywords. Each returns an Observable
 * of a list result of SearchModel. With Retrofit's RxJava adapter the Observable is cold, so a
 * request goes out only when something subscribes, and once per subscription.
 */
package com.galmeto.base.service.search

import com.example.basebean.bean.SearchModel
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * SearchService endpoints (relative to the HTTP layer's base URL), as SearchReposity calls them. The paths follow
 * "search/<method>"; every call posts its arguments as form fields.
 */
interface SearchService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("search/searchRecommendedAnchor")
    fun searchRecommendedAnchor(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<SearchModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("search/searchRwRecommendedAnchor")
    fun searchRwRecommendedAnchor(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<SearchModel>>

    /**
     * kws is sent as one form field and URL-encoded by Retrofit. An empty string is still sent, as
     * "kws=".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("search/searchResult")
    fun searchResult(
        @Field("uid") uid: Int,
        @Field("kws") kws: String
    ): Observable<CommonListResult<SearchModel>>
}
