/*
 * Each call here wraps the matching official-message service request in a SimpleDataSource that
 * has only a remote source, and returns the Observable from startFetchData. Before that, the raw
 * response passes through a response-code filter: listFilterHttpCode for the list calls,
 * filterHttpCode for the string call.
 */
package com.galmeto.base.service.official

import com.example.basebean.bean.OfficialMsgBean
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

/**
 * 官方反馈的接口
 */
open class OfficialReposity : BaseReposity<OfficialService>() {
//    官方反馈最后一条消息
    fun getOfficialLastMessage(uid : Int,cpi :Int =  1): Observable<List<OfficialMsgBean>> =
        SimpleDataSource(remoteData = {
            apiService.getOfficialLastMessage(uid, cpi).listFilterHttpCode()
        }).startFetchData()

    //  反馈记录的已读状态
    fun markOfficialMessageRead(uid: Int,cpi: Int, posi: String = "list"): Observable<List<OfficialMsgBean>> =
        SimpleDataSource(remoteData = {
            apiService.markOfficialMessageRead(uid, cpi, posi).listFilterHttpCode()
        }).startFetchData()

    /**
     * Unlike the two list calls, this uses filterHttpCode, so the Observable carries a single
     * String rather than a list.
     */
    fun getUnReadSystemmsg(uid: Int): Observable<String> =
        SimpleDataSource(remoteData = {
            apiService.getUnReadSystemmsg(uid).filterHttpCode()
        }).startFetchData()
}
