/*
 * Two follow-list requests that forward uid, mid and cpi to the inherited apiService and return
 * the result of SimpleDataSource.startFetchData. listOnlyFilterHttpCode yields a CommonListResult
 * rather than a bare list, so callers receive the whole result object.
 */
package com.galmeto.base.service.fansfollowlist

import com.example.basebean.bean.CpncernModel
import com.example.basebean.bean.common.CommonListResult
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

open class FansFollowListReposity : BaseReposity<FansFollowListService>() {


    fun getFansList(uid: Int, mid: Int, cpi: Int): Observable<CommonListResult<CpncernModel>> {
        return SimpleDataSource<CommonListResult<CpncernModel>>(
            remoteData = { apiService.getFansList(uid, mid, cpi).listOnlyFilterHttpCode() }
        )
            .startFetchData()
    }


    fun getMyConcernList(uid: Int, mid: Int, cpi: Int): Observable<CommonListResult<CpncernModel>> {
        // Same pipeline as getFansList; only the service endpoint differs.
        return SimpleDataSource<CommonListResult<CpncernModel>>(
            remoteData = { apiService.getMyConcernList(uid, mid, cpi).listOnlyFilterHttpCode() }
        )
            .startFetchData()
    }


}
