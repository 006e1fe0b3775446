/*
 * Wraps search-related service calls so each returns an Observable list of SearchModel. Every
 * method passes SimpleDataSource a lambda that calls apiService and applies listFilterHttpCode,
 * and startFetchData turns that into the returned stream.
 */
package com.galmeto.base.service.search

import com.example.basebean.bean.SearchModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

/**
 * des:搜索
 */
open class SearchReposity : BaseReposity<SearchService>() {

    /**
     * 搜索-推荐
     */
    fun searchRecommendedAnchor(uid: Int): Observable<List<SearchModel>> {
        return SimpleDataSource {
            // This differs from searchRwRecommendedAnchor only in the service method it calls;
            // both take just the uid.
            apiService.searchRecommendedAnchor(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 搜索-推荐
     */
    fun searchRwRecommendedAnchor(uid: Int): Observable<List<SearchModel>> {
        return SimpleDataSource {
            apiService.searchRwRecommendedAnchor(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 搜索-结果
     */
    fun searchResult(uid: Int,kws: String): Observable<List<SearchModel>> {
        return SimpleDataSource {
            apiService.searchResult(uid,kws).listFilterHttpCode()
        }.startFetchData()
    }
}
