/*
 * Wraps gift, backpack and prop requests on GiftService in SimpleDataSource objects and returns
 * their Observables. Each method builds its request inside a lambda and passes the response
 * through one of three helpers: filterHttpCode, onlyFilterHttpCode or listFilterHttpCode. It then
 * calls startFetchData on the source. The declared return types show what each helper gives back:
 * filterHttpCode emits the bare model, onlyFilterHttpCode keeps the CommonParseModel wrapper, and
 * listFilterHttpCode gives a list.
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
import com.quararen.datasource.FetchStrategy
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import com.galmeto.base.service.provide.GiftModelProvide

import io.reactivex.Observable

/**
 * apiService comes from BaseReposity and is typed by GiftService.
 */
class GiftReposity : BaseReposity<GiftService>() {
    //获取可以送出的礼物列表
    fun otherGrabList(uid: Int): Observable<GiftModel> {
        val simpleDataSource = SimpleDataSource<GiftModel> {apiService.otherGrabList(uid).filterHttpCode()}
        // Every method below repeats this step: build the source, then return startFetchData.
        return simpleDataSource.startFetchData()
    }
    //背包列表
    fun rucksack(uid: Int): Observable<MutableList<PackbackPropModel>> {
        // listFilterHttpCode yields a plain list, so toMutableList is mapped over it to match the
        // MutableList return type.
        val simpleDataSource = SimpleDataSource<MutableList<PackbackPropModel>> {apiService.rucksack(uid).listFilterHttpCode().map { it.toMutableList() }}
        return simpleDataSource.startFetchData()
    }
    //购买礼物
    fun rucksackBuyGrab(uid: Int, auid: String, grabid: Int, num: Int, room_uid: String, order_num: Int, send_auids: String, camp: Int): Observable<RucksackBuyGrabResult> {
        val simpleDataSource = SimpleDataSource<RucksackBuyGrabResult> {apiService.rucksackBuyGrab(uid, auid, grabid, num, room_uid, order_num, send_auids, camp).filterHttpCode()}
        return simpleDataSource.startFetchData()
    }
    //使用道具
    fun useprop(uid: Int, auid: String, prid: Int, useNum: Int): Observable<CommonParseModel<PackPropBean>> {
        // This overload is chosen when the fourth argument is an Int count. onlyFilterHttpCode
        // keeps the CommonParseModel wrapper, so callers read the PackPropBean from inside it.
        val simpleDataSource = SimpleDataSource<CommonParseModel<PackPropBean>> {apiService.useprop(uid, auid, prid, useNum).onlyFilterHttpCode()}
        return simpleDataSource.startFetchData()
    }
    //使用道具
    fun useprop(uid: Int, auid: String, prid: Int,chooseId: String): Observable<PackPropBean> {
        // This overload is chosen when the fourth argument is a String chooseId, and it emits the
        // bare PackPropBean.
        val simpleDataSource = SimpleDataSource<PackPropBean> {apiService.useprop(uid, auid, prid, chooseId).filterHttpCode()}
        return simpleDataSource.startFetchData()
    }
    //道具动画播放数据
    fun kmvideobuygrab(from_type: String,uid: Int,receiveId: String,giftId: String,authid: String): Observable<CommonParseModel<GiftAnimationModel.DataBean>>{
        val simpleDataSource = SimpleDataSource<CommonParseModel<GiftAnimationModel.DataBean>> {apiService.kmvideobuygrab(from_type, uid, receiveId, giftId, authid).onlyFilterHttpCode()}
        return simpleDataSource.startFetchData()
    }
    //安全时刻粉尘
    fun chooseSafetyGrab(prid: String): Observable<CommonParseModel<GrabPinganBean>>{
        val simpleDataSource = SimpleDataSource<CommonParseModel<GrabPinganBean>> {apiService.chooseSafetyGrab(prid).onlyFilterHttpCode()}
        return simpleDataSource.startFetchData()
    }
    //无背包礼物
    fun allgrab(uid: Int, auid: String, user_type: String): Observable<NewGiftModel> {
        // Only this source gets a GiftModelProvide and FetchStrategy.AppFirst besides the fetch
        // lambda; every other method passes the lambda alone.
        val simpleDataSource = SimpleDataSource<NewGiftModel>(GiftModelProvide(),FetchStrategy.AppFirst,{apiService.allgrab(uid, auid, user_type).filterHttpCode()})
        return simpleDataSource.startFetchData()
    }
}
