/*
 * Game requests for turnplate and enhancement features. Each method forwards its arguments to the
 * apiService call of the same name and applies the filterHttpCode variant that matches its return
 * shape: bare object, List, CommonListResult or CommonParseModel. It then returns the result of
 * SimpleDataSource.startFetchData. gameLevel is the only method that passes a FetchStrategy and a
 * provider; every other method relies on SimpleDataSource's defaults. The methods share no state
 * and need no call order.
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
import com.quararen.datasource.FetchStrategy
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import com.galmeto.base.service.provide.GameTurnplateProvide

import io.reactivex.Observable

open class GameReposity : BaseReposity<GameService>() {


    fun buyTurnplate(uid: Int, auid: Int, type: Int, num: Int, is_free: Int): Observable<LuckyPanResult> {
        // num and is_free are plain Ints with no range check, so a zero count or any is_free value
        // reaches the service unchanged.
        return SimpleDataSource<LuckyPanResult>(
            remoteData = {
                apiService.buyTurnplate(uid, auid, type, num, is_free).filterHttpCode()
            }
        )
            .startFetchData()

    }

    fun getIntensifyPot(uid: Int): Observable<List<FortifiedProp>> {
        // List result, hence listFilterHttpCode.
        return SimpleDataSource<List<FortifiedProp>>(
            remoteData = { apiService.getIntensifyPot(uid).listFilterHttpCode() }
        )
            .startFetchData()
    }


    fun setIntensifyPot(uid: Int, auid: Int, recordId: Int, is_free: Int): Observable<FortifiedResult> {
        // recordId is not checked against the list from getIntensifyPot; any Int is sent.
        return SimpleDataSource<FortifiedResult>(
            remoteData = { apiService.setIntensifyPot(uid, auid, recordId, is_free).filterHttpCode() }
        )
            .startFetchData()
    }

    fun getTurnplateRecordLog(uid: Int, cpi: Int): Observable<CommonListResult<LuckyRecord>> {
        // This overload sends uid with cpi; the overload below sends only cpi to a one-argument
        // service call.
        return SimpleDataSource<CommonListResult<LuckyRecord>>(
            remoteData = { apiService.getTurnplateRecordLog(uid, cpi).listOnlyFilterHttpCode() }
        )
            .startFetchData()
    }
    fun getTurnplateRecordLog(cpi: Int): Observable<CommonListResult<LuckyRecord>> {
        // Same CommonListResult wrapping as the uid overload, so callers can swap between the two
        // without changing result handling.
        return SimpleDataSource<CommonListResult<LuckyRecord>>(
            remoteData = { apiService.getTurnplateRecordLog(cpi).listOnlyFilterHttpCode() }
        )
            .startFetchData()
    }

    fun getMopoints(uid: Int,type:String): Observable<CommonParseModel<MopointsBean>> {
        // onlyFilterHttpCode keeps the CommonParseModel wrapper, so the caller receives the whole
        // parsed model, not just MopointsBean; type is forwarded as a free-form String.
        return SimpleDataSource<CommonParseModel<MopointsBean>>(
            remoteData = { apiService.getMopoints(uid,type).onlyFilterHttpCode() }
        )
            .startFetchData()
    }

    fun getTurnplateTechfit(uid: Int): Observable<TurnplateTechfit> {
        // Single object, so plain filterHttpCode.
        return SimpleDataSource<TurnplateTechfit>(
            remoteData = { apiService.getTurnplateTechfit(uid).filterHttpCode() }
        )
            .startFetchData()
    }


    /**
     * 获取游戏等级接口，优先读取本地缓存
     */
    fun gameLevel(uid: Int): Observable<GameTurnplate> {
        // A new GameTurnplateProvide is built on each call and handed over with CacheFirst; the
        // remote lambda has the same shape as elsewhere, so SimpleDataSource and the strategy
        // decide whether and when it runs.
        return SimpleDataSource<GameTurnplate>(
            fetchStrategy = FetchStrategy.CacheFirst,
            provider = GameTurnplateProvide(),
            remoteData = { apiService.gameLevel(uid).filterHttpCode() }
        ).startFetchData()
    }

}
