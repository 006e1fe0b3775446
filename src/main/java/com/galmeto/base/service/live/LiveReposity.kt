/*
 * Exposes the live-room endpoints of LiveService to callers as RxJava Observables. Each method
 * builds a SimpleDataSource whose remoteData lambda calls the matching apiService method, then
 * returns that source's startFetchData() result. The class declares no fields, and no method
 * relies on another having run first. The extension applied to each service response sets the
 * shape the caller receives. filterHttpCode and listFilterHttpCode turn a CommonParseModel<T> into
 * T and a CommonListResult<T> into List<T>. The only-variants keep the CommonParseModel or
 * CommonListResult wrapper, and getAvRoom returns AvRoomResponse with no extension applied.
 */
package com.galmeto.base.service.live

import com.example.basebean.bean.AvRoomResponse
import com.example.basebean.bean.EntenModel
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.MangerModel
import com.example.basebean.bean.PKRankModel
import com.example.basebean.bean.RaceBean
import com.example.basebean.bean.RaceStartBean
import com.example.basebean.bean.RankingListModel
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode

import io.reactivex.Observable

/**
 * Typing BaseReposity with LiveService gives the inherited apiService the endpoints used below.
 * Every wrapper is a single expression, so a new endpoint follows the same pattern: declare it in
 * LiveService, then wrap it here with the extension that matches its wrapper type.
 */
class LiveReposity : BaseReposity<LiveService>() {

    /**
     * Posts to live/livelist and flattens the CommonListResult into a plain List<LiveModel>. The
     * repository's own default of 28 is always passed on explicitly, so the interface's default
     * for v is never used from here. For example, liveList("7", "1") sends v = 28, while
     * liveList("7", "1", 30) sends v = 30.
     */
    fun liveList(uid: String, posi: String, v: Int = 28): Observable<List<LiveModel>>
    = SimpleDataSource(
            remoteData = {apiService.liveList(uid, posi, v).listFilterHttpCode() }
    ).startFetchData()

    /**
     * Takes the same arguments as liveList, including the default v = 28, but posts to
     * live/rwlivelist. It flattens the response the same way, so both feeds yield List<LiveModel>.
     */
    fun rwLiveList(uid: String, posi: String, v: Int = 28): Observable<List<LiveModel>>
            = SimpleDataSource(remoteData = { apiService.rwLiveList(uid, posi, v).listFilterHttpCode() })
            .startFetchData()


    /**进入房间**/
    fun getEntenModel(auid: String, rid: String, secret: String, uid: Int): Observable<EntenModel> =
            SimpleDataSource(
                    remoteData = { apiService.getEntenModel(auid, rid, secret, uid).filterHttpCode() }
            )
                    .startFetchData()

    /***管理员操作***/
    fun getGroupManage(cpi: Int, uid: String, adminUid: String, command: String, type: String, dellUid: Int)
            : Observable<CommonListResult<Any>> =
            SimpleDataSource(
                    remoteData = { apiService.getGroupManage(cpi, uid, adminUid, command, type, dellUid).listOnlyFilterHttpCode() }
            )
                    .startFetchData()



    /***管理员列表***/
    fun getGroupManagerBlack(cpi: Int, uid: String, adminUid: String, command: String, type: String, dellUid: Int)
            : Observable<CommonListResult<MangerModel>> =
            SimpleDataSource(
                    remoteData = { apiService.getGroupManagerBlack(cpi, uid, adminUid, command, type, dellUid).listOnlyFilterHttpCode() }
            )
                    .startFetchData()


    /**聊天室信息**/
    fun getAvRoom(uid: Int): Observable<AvRoomResponse> =
            SimpleDataSource(
                    remoteData = { apiService.getAvRoom(uid) }
            ).startFetchData()





    /***房间榜单列表***/
    fun getRankingList(uid:Int,posi:String,type:String) : Observable<CommonListResult<RankingListModel>> =
            SimpleDataSource(
                    remoteData = { apiService.getRankingList(uid,posi, type).listOnlyFilterHttpCode()}
            ).startFetchData()

    /***pk 榜单列表***/
    fun getPKRanking(uid: Int, type: String): Observable<CommonParseModel<PKRankModel>> =
            SimpleDataSource(
                    remoteData = { apiService.getPKRanking(uid, type).onlyFilterHttpCode() }
            )
                    .startFetchData()


    /***隐藏榜单信息列表***/
    fun setHideRank(uid:Int,posi:String,auid:String) : Observable<Any>  =
        SimpleDataSource(remoteData = {apiService.setHideRank(uid,posi,auid).filterHttpCode()})
            .startFetchData()


    /***展示隐藏榜单信息列表***/
    fun cancelHideRank(uid:Int,posi:String,auid:String) : Observable<Any>  =
        SimpleDataSource(remoteData = {apiService.cancelHideRank(uid,posi,auid).filterHttpCode()})
            .startFetchData()

    /***新人推荐列表***/
    fun getNewUserAnchorPush(uid: Int): Observable<List<LiveModel>> =
        SimpleDataSource(remoteData = { apiService.getNewUserAnchorPush(uid).listFilterHttpCode() })
            .startFetchData()

    /***添加功能区统计***/
    fun addClickFunctionNum(uid: Int, posi: String, type: String): Observable<Any> =
            SimpleDataSource(remoteData = { apiService.addClickFunctionNum(uid, posi, type).filterHttpCode() })
                    .startFetchData()


    /***根据主播id获取直播推荐列表***/
    fun getTjAnchorList(auid: String): Observable<List<LiveModel>> =
            SimpleDataSource(
                    remoteData = { apiService.getTjAnchorList(auid).listFilterHttpCode() }
            )
                    .startFetchData()


    /***根据用户uid 和主播id 列表数据，随机获取不同的主播用于直播推荐***/
    fun randRmListLive(uid: String, ids: String): Observable<List<LiveModel>> =
        SimpleDataSource(
            remoteData = { apiService.randRmListLive(uid, ids).listFilterHttpCode() }
        ).startFetchData()


    /**
     * Forwards room_uid unchanged and returns the RaceBean carried inside the CommonParseModel,
     * not the wrapper itself.
     */
    fun luckView(room_uid: String): Observable<RaceBean> =
        SimpleDataSource(
            remoteData = { apiService.luckView(room_uid).filterHttpCode() }
        ).startFetchData()

    /**
     * Forwards all six values as strings in the order the service declares them. Numeric amounts
     * such as coin_num must therefore already be formatted as text by the caller. The result is
     * typed Any, so no typed payload comes back.
     */
    fun luckAnnounce(room_uid: String, dell_uid: String, type_id: String, coin_num: String, grab_id: String, num_limit_id:String): Observable<Any> =
        SimpleDataSource(
            remoteData = { apiService.luckAnnounce(room_uid, dell_uid, type_id, coin_num, grab_id, num_limit_id).filterHttpCode() }
        ).startFetchData()

    /**
     * Like luckView, this takes only room_uid, but it calls luckDexctxt and unwraps the response
     * to a RaceStartBean.
     */
    fun luckDexctxt(room_uid: String): Observable<RaceStartBean> =
        SimpleDataSource(
            remoteData = { apiService.luckDexctxt(room_uid).filterHttpCode() }
        ).startFetchData()

}
