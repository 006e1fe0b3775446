/*
 * Wraps each red-envelope network call in a SimpleDataSource and returns the Observable produced
 * by startFetchData. The requests come from apiService, which BaseReposity supplies, typed as
 * RedEnvelopesService. Each request Observable carries a CommonParseModel. Most methods pass it
 * through filterHttpCode, so their return type is the bare bean, going by the declared types.
 * openRoomRedPack alone uses onlyFilterHttpCode and keeps the wrapper. The methods share no state
 * besides apiService, so they can be called in any order.
 */
package com.galmeto.base.service.redenvelopes

import com.example.basebean.bean.RedEnvelopesAssignConfig
import com.example.basebean.bean.RedEnvelopesInfo
import com.example.basebean.bean.RedEnvelopesOpenDetail
import com.example.basebean.bean.RedEnvelopesOpenResult
import com.example.basebean.bean.RedpacketModel
import com.example.basebean.bean.RoomRedpackOpenResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import io.reactivex.Observable

open class RedEnvelopesReposity : BaseReposity<RedEnvelopesService>() {

    //获取红包分配金额比例
    fun getRedConfig(): Observable<RedEnvelopesAssignConfig> {
        return SimpleDataSource {
            // filterHttpCode maps Observable<CommonParseModel<RedEnvelopesAssignConfig>> to
            // Observable<RedEnvelopesAssignConfig>, as the service and method return types show.
            filterHttpCode(apiService.getRedConfig())
        }.startFetchData()
    }

    //发送主持公聊红包
    fun sendRoomRedPack(
        uid: Int, auid: String,
        nick: String,
        coin: String,
        num: String,
        type: String
    ): Observable<RedpacketModel> {
        return SimpleDataSource {
            // Arguments are passed by position in the service's field order uid, auid, nick, coin,
            // num, type. Every value except uid is a String, so callers must format amounts and
            // counts themselves.
            filterHttpCode(apiService.sendRoomRedPack(uid, auid, nick, coin, num, type))
        }.startFetchData()
    }

    //抢主持公聊红包
    fun openRoomRedPack(uid: Int, flag: String): Observable<CommonParseModel<RoomRedpackOpenResult>> {
        return SimpleDataSource {
            // onlyFilterHttpCode keeps the CommonParseModel wrapper, so callers receive the whole
            // parse model rather than a bare RoomRedpackOpenResult.
            onlyFilterHttpCode(apiService.openRoomRedPack(uid, flag))
        }.startFetchData()
    }

    //发IM红包
    fun sendGroupRed(
        sender: Int,
        group_id: String,
        total_money: String,
        total_num: String,
        send_word: String
    ): Observable<RedEnvelopesInfo> {
        return SimpleDataSource {
            filterHttpCode(
                apiService.sendGroupRed(
                    sender,
                    group_id,
                    total_money,
                    total_num,
                    send_word
                )
            )
        }.startFetchData()
    }

    //检测红包状态
    fun checkRedPackStatus(
        geter: Int,
        nickname: String,
        group_id: String,
        group_red_id: String,
        sender: String
    ): Observable<RedEnvelopesOpenResult> {
        return SimpleDataSource {
            // The order here is group_id then group_red_id, while receiveGroupRed below takes
            // group_red_id then group_id. Each matches its own service method, and both ids are
            // Strings, so swapping them would compile and send the wrong values.
            filterHttpCode(
                apiService.checkRedPackStatus(
                    geter,
                    nickname,
                    group_id,
                    group_red_id,
                    sender
                )
            )
        }.startFetchData()
    }

    /**
     * Sends every envelope id in the single group_red_ids string field and gets back one
     * RedEnvelopesInfo, the same type sendGroupRed returns.
     */
    fun queryRedEnvelopes(
        uid: Int,
        group_red_ids: String
    ): Observable<RedEnvelopesInfo> {
        return SimpleDataSource {
            filterHttpCode(apiService.queryRedEnvelopes(uid, group_red_ids))
        }.startFetchData()
    }

    //抢IM红包
    fun receiveGroupRed(
        geter: Int,
        nickname: String,
        group_red_id: String,
        group_id: String,
        sender: String
    ): Observable<RedEnvelopesOpenResult> {
        return SimpleDataSource {
            filterHttpCode(
                apiService.receiveGroupRed(
                    geter,
                    nickname,
                    group_red_id,
                    group_id,
                    sender
                )
            )
        }.startFetchData()
    }

    /**
     * Fetches the claim details of one envelope, identified by the group and envelope ids, for
     * user uid.
     */
    fun getGroupRedList(
        uid: Int,
        group_id: String,
        group_red_id: String
    ): Observable<RedEnvelopesOpenDetail> {
        return SimpleDataSource {
            filterHttpCode(
                apiService.getGroupRedList(
                    uid,
                    group_id,
                    group_red_id
                )
            )
        }.startFetchData()
    }


}
