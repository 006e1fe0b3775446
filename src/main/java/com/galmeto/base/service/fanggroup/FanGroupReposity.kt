/*
 * Fan-group requests: each public method forwards its arguments unchanged to the apiService call
 * of the same name, which it inherits from BaseReposity. It passes the response through one of the
 * filterHttpCode extensions, wraps that in a SimpleDataSource and returns the result of
 * startFetchData. No method keeps state or needs another to be called first. None passes a fetch
 * strategy or provider, so SimpleDataSource's own defaults govern every call here. Methods that
 * return one object use filterHttpCode, and methods that return a List use listFilterHttpCode.
 */
package com.galmeto.base.service.fanggroup

import com.example.basebean.bean.ChatRoomListBean
import com.example.basebean.bean.FanMemberBean
import com.example.basebean.bean.FanModelBean
import com.example.basebean.bean.FinishTask
import com.example.basebean.bean.GroupGoalBean
import com.example.basebean.bean.MemberData
import com.example.basebean.bean.PrivilegeBean
import com.example.basebean.bean.RealLoveBean
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode

import io.reactivex.Observable

/**
 * Open for subclassing; the BaseReposity type argument is the service type whose calls appear
 * below.
 */
open class FanGroupReposity : BaseReposity<FanGroupService>() {


    fun getFansTitleInfo(uid: Int, auid: Int): Observable<RealLoveBean> {
        // The service call sits inside a lambda, so it runs only when SimpleDataSource invokes
        // remoteData, not when the source is built.
        return SimpleDataSource<RealLoveBean>(
            remoteData = { apiService.getFansTitleInfo(uid, auid).filterHttpCode() }
        )
            .startFetchData()
    }


    /**
     * isTotal is forwarded as-is, with no check of its value here.
     */
    fun getAllFansTotalList(uid: Int,isTotal: Int): Observable<MemberData> {
        return SimpleDataSource<MemberData>(
            remoteData = { apiService.getAllFansTotalList(uid, isTotal).filterHttpCode() }
        )
            .startFetchData()
    }


    /**
     * 获取首页粉丝团排行
     */

    fun getHomeFansGroupPage(uid: Int): Observable<List<FanModelBean>> {
        // listFilterHttpCode is used because the result is a List<FanModelBean> rather than a
        // single object.
        return SimpleDataSource<List<FanModelBean>>(
            remoteData = { apiService.getHomeFansGroupPage(uid).listFilterHttpCode() }
        )
            .startFetchData()
    }

    /**
     * 退出粉丝群
     */

    fun goOutFanGroup(uid: Int, auid: Int): Observable<Any> {
        // The result is typed Any, so callers get no structured body from this call.
        return SimpleDataSource<Any>(
            remoteData = { apiService.goOutFanGroup(uid, auid).filterHttpCode() }
        ).startFetchData()
    }

    /**
     * 获取粉丝群管理信息
     */

    fun getFansGroupManagement(uid: Int, auid: Int, cpi: Int, limit: Int): Observable<ChatRoomListBean> {
        // cpi and limit pass through untouched; no bounds check is made, so zero or negative
        // values reach the service as given.
        return SimpleDataSource<ChatRoomListBean>(
            remoteData = {
                apiService.getFansGroupManagement(uid, auid, cpi, limit)
                    .filterHttpCode()
            }
        ).startFetchData()
    }


    /**
     * 获取任务
     */

    fun getFansGroupTask(uid: Int, auid: Int): Observable<List<GroupGoalBean>> {
        // List result, hence listFilterHttpCode, as in getHomeFansGroupPage.
        return SimpleDataSource<List<GroupGoalBean>>(
            remoteData = { apiService.getFansGroupTask(uid, auid).listFilterHttpCode() }
        ).startFetchData()
    }

    /**
     * 完成指定任务
     */

    fun finishFansGroupTask(uid: Int, auid: Int, taskid: Int): Observable<FinishTask> {
        // Nothing here checks taskid against the tasks returned by getFansGroupTask; any Int is
        // sent.
        return SimpleDataSource<FinishTask>(
            remoteData = {
                apiService.finishFansGroupTask(uid, auid, taskid)
                    .filterHttpCode()
            }
        ).startFetchData()
    }


    /**
     * 获取粉丝特权列表
     */

    fun getFansGroupPrivilegePage(uid: Int, auid: Int): Observable<List<PrivilegeBean>> {
        return SimpleDataSource<List<PrivilegeBean>>(
            remoteData = {
                apiService.getFansGroupPrivilegePage(uid, auid).listFilterHttpCode()
            }
        ).startFetchData()
    }


    /**
     * 获取粉丝列表
     */

    fun getFansMember(uid: Int, auid: Int,cpi:String,limit:String): Observable<FanMemberBean> {
        // Unlike getFansGroupManagement, cpi and limit are Strings here and are forwarded as text
        // without parsing.
        return SimpleDataSource<FanMemberBean>(
            remoteData = {
                apiService.getFansMember(uid, auid,cpi,limit).filterHttpCode()
            }
        ).startFetchData()
    }
}
