/*
 * Declares the Retrofit endpoints behind LiveReposity. They cover live lists, room entry, admin
 * actions, ranking charts, rank hiding, recommendations, usage statistics and red-packet calls.
 * Every method is a form-encoded POST whose @Field names become the form keys, and each one
 * returns an Observable of a response wrapper. The wrapper is CommonListResult, CommonParseModel
 * or, for the room-info call, a bare AvRoomResponse. Every method carries the same RenovaceThread
 * annotation with observeThread set to ThreadStrategy.MAIN. Paths without a leading slash resolve
 * under the base URL's path, while paths starting with "/" resolve from the host root.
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
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LiveService {


    /**
     *  直播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/livelist")
    fun liveList(
            @Field("uid") uid: String,
            @Field("posi") posi: String,
            @Field("v") v: Int? = 28
    )
            : Observable<CommonListResult<LiveModel>>



    /**
     *  直播列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/rwlivelist")
    fun rwLiveList(
            @Field("uid") uid: String,
            @Field("posi") posi: String,
            @Field("v") v: Int? = 28
    )
            : Observable<CommonListResult<LiveModel>>


    /**
     * 进入房间
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/enterroom")
    fun getEntenModel(
            @Field("auid") auid: String,
            @Field("rid") rid: String,
            @Field("secret") secret: String,
            @Field("uid") uid: Int
    )
            : Observable<CommonParseModel<EntenModel>>


    /**
     * 管理员操作
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/groupmanage")
    fun getGroupManage(
            @Field("cpi") cpi: Int,
            @Field("uid") uid: String,
            @Field("adminUid") adminUid: String,
            @Field("command") command: String,
            @Field("type") type: String,
            @Field("dellUid") dellUid: Int
    )
            : Observable<CommonListResult<Any>>


    /**
     * 管理员列表
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/groupmanage")
    fun getGroupManagerBlack(
            @Field("cpi") cpi: Int,
            @Field("uid") uid: String,
            @Field("adminUid") adminUid: String,
            @Field("command") command: String,
            @Field("type") type: String,
            @Field("dellUid") dellUid: Int
    )
            : Observable<CommonListResult<MangerModel>>


    /**
     * 房间信息
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("live/avroom")
    fun getAvRoom(
            @Field("uid") uid: Int
    )
            : Observable<AvRoomResponse>

    /**
     *  房间榜单列表数据
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("q101/chart")
    fun getRankingList(
            @Field("uid") uid: Int,
            @Field("posi") posi: String,
            @Field("type") type: String
    )
            : Observable<CommonListResult<RankingListModel>>

    /**
     *  pk 榜单列表数据
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu420/pkChartList")
    @FormUrlEncoded
    fun getPKRanking(
        @Field("uid") uid: Int,
        @Field("type") type: String): Observable<CommonParseModel<PKRankModel>>


    /**
     *  隐藏榜单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu/setHideRank")
    @FormUrlEncoded
    fun setHideRank(
            @Field("uid") uid: Int,
            @Field("posi") posi: String,
            @Field("auid") auid: String)
            : Observable<CommonParseModel<Any>>

    /**
     * 展示隐藏榜单
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("/v4/qiyu/cancelHideRank")
    @FormUrlEncoded
    fun cancelHideRank(
            @Field("uid") uid: Int,
            @Field("posi") posi: String,
            @Field("auid") auid: String)
            : Observable<CommonParseModel<Any>>

    /**
     * Posts only uid to the root-relative /live/newAnchorTJ path.
     * LiveReposity.getNewUserAnchorPush flattens the CommonListResult<LiveModel> returned here
     * into a List<LiveModel> through listFilterHttpCode.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/newAnchorTJ")
    fun getNewUserAnchorPush(
            @Field("uid") uid: Int
    )
            : Observable<CommonListResult<LiveModel>>

    /***添加功能区统计***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v4/qiyu/liveListStatistics")
    fun addClickFunctionNum(  @Field("uid") uid: Int,
                              @Field("posi") posi: String,
                              @Field("type") type: String
    ): Observable<CommonParseModel<Any>>


    /***根据主播id获取直播推荐列表***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/getTjAnchorList")
    fun getTjAnchorList(
            @Field("auid") auid: String
    )
            : Observable<CommonListResult<LiveModel>>

    /***根据用户uid 和主播id 列表数据，随机获取不同的主播用于直播推荐***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/live/randRmListLive")
    fun randRmListLive(
        @Field("uid") uid: String,
        @Field("ids") ids: String
    )
            : Observable<CommonListResult<LiveModel>>

    /***获取红包的数据***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckView")
    fun luckView(
        @Field("room_uid") room_uid: String
    )
            : Observable<CommonParseModel<RaceBean>>

    /***发红包数据***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckAnnounce")
    fun luckAnnounce(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String,
        @Field("type_id") type_id: String,
        @Field("coin_num") coin_num: String,
        @Field("grab_id") grab_id: String,
        @Field("num_limit_id") num_limit_id:String
    )
            : Observable<CommonParseModel<Any>>


    /***抢红包***/
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("/v5/qiyu540/luckDexctxt")
    fun luckDexctxt(
        @Field("room_uid") room_uid: String
    )
            : Observable<CommonParseModel<RaceStartBean>>



}
