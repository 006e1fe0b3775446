package com.galmeto.base.service.recharge

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode

import io.reactivex.Observable

/**
 * 首充的接口
 */
open class RechargeReposity : BaseReposity<RechargeService>() {

    // 充值统计接口
    fun rechargeStatistics(uid: String, type: String): Observable<String> =
        SimpleDataSource(remoteData = {
            apiService.rechargeStatistics(uid, type).filterHttpCode()
        }).startFetchData()

}
