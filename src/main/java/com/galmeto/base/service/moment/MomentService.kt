/*
 * Declares the moment feed, short-video, comment and read-state requests as Retrofit POST methods
 * under moment/. Unlike the other services, ids here are passed as String, uid included, so
 * callers must format numbers themselves and Retrofit URL-encodes every value. Feed calls read a
 * CommonParseModel wrapping a LastIdModel of MomentModel or MomentVideo. Actions without useful
 * reply data read Unit, which fixes the data type the converter expects. commentLike alone wraps
 * Unit in a CommonListResult.
 */
package com.galmeto.base.service.moment

import com.example.basebean.bean.CommentBean
import com.example.basebean.bean.DeleteBean
import com.example.basebean.bean.LastIdModel
import com.example.basebean.bean.MomentCommentBean
import com.example.basebean.bean.MomentModel
import com.example.basebean.bean.MomentMsg
import com.example.basebean.bean.MomentShare
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.MomontLike
import com.example.basebean.bean.ReplyBean
import com.example.basebean.bean.ShareConfirm
import com.example.basebean.bean.SingMomentModel
import com.example.basebean.bean.SingShortVideo
import com.example.basebean.bean.UnReadMomentMsg
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * MomentService endpoints (relative to the HTTP layer's base URL), as MomentReposity calls them. The paths follow
 * "moment/<method>"; every call posts its arguments as form fields.
 */
interface MomentService {

    /**
     * All eleven String fields are sent on every call, because Kotlin types them as non-null and
     * Retrofit only skips a field whose value is null. last_auth_id and last_level appear here but
     * not in rwMomentList.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/momentList")
    fun momentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("is_fine") is_fine: String,
        @Field("last_auth_id") last_auth_id: String,
        @Field("last_level") last_level: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * This call has the same field list as momentList minus last_auth_id and last_level, and the
     * same LastIdModel of MomentModel reply type.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/rwMomentList")
    fun rwMomentList(
        @Field("topic_name") topic_name: String,
        @Field("last_id") last_id: String,
        @Field("uid") uid: String,
        @Field("muid") muid: String,
        @Field("singleid") singleid: String,
        @Field("from_type") from_type: String,
        @Field("topic_sort") topic_sort: String,
        @Field("topic_id") topic_id: String,
        @Field("is_fine") is_fine: String
    ): Observable<CommonParseModel<LastIdModel<MomentModel>>>

    /**
     * Only last_id and uid are posted, and the reply is a LastIdModel of MomentVideo rather than
     * of MomentModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/shortVideo")
    fun shortVideo(
        @Field("last_id") last_id: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LastIdModel<MomentVideo>>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/destroy")
    fun destroy(
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * is_top is a String, so the caller chooses its text. The moment is named by moment_id here,
     * while destroy uses a field called id.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/cancelTop")
    fun cancelTop(
        @Field("uid") uid: String,
        @Field("is_top") is_top: String,
        @Field("moment_id") moment_id: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * type is an Int, the only non-String argument in this interface, and is converted by
     * toString, so type = 1 goes out as type=1.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/momentLike")
    fun momentLike(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<MomontLike>>

    /**
     * content is free text. Retrofit URL-encodes it, so characters such as & or = in a report
     * cannot split into extra fields.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/reportMoment")
    fun reportMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<Unit>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/shareMoment")
    fun shareMoment(
        @Field("uid") uid: String,
        @Field("authid") authid: String
    ): Observable<CommonParseModel<MomentShare>>

    /**
     * This call posts uid and authid as shareMoment does, plus authRandStr, and the reply is read
     * as ShareConfirm.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/shareConfirm")
    fun shareConfirm(
        @Field("uid") uid: String,
        @Field("authid") authid: String,
        @Field("authRandStr") authRandStr: String
    ): Observable<CommonParseModel<ShareConfirm>>

    /**
     * authids is one String field, so several ids have to be joined into it before the call. The
     * reply data is read as Unit.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/viewCount")
    fun viewCount(
        @Field("authids") authids: String
    ): Observable<CommonParseModel<Unit>>

    /**
     * content is URL-encoded just as in reportMoment. authid comes first in the body because
     * fields keep their parameter order.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/comment")
    fun comment(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("content") content: String
    ): Observable<CommonParseModel<CommentBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/commentList")
    fun commentList(
        @Field("authid") authid: String,
        @Field("uid") uid: String,
        @Field("type") type: String,
        @Field("cpi") cpi: String
    ): Observable<CommonParseModel<MomentCommentBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/reply")
    fun reply(
        @Field("id") id: String,
        @Field("content") content: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<ReplyBean>>

    /**
     * This call is keyed by id, like reply and delcomment, not by authid. It reads a
     * CommonListResult of ReplyBean, while commentList reads a CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/replyList")
    fun replyList(
        @Field("id") id: String,
        @Field("uid") uid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<ReplyBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/delcomment")
    fun delcomment(
        @Field("id") id: String
    ): Observable<CommonParseModel<DeleteBean>>

    /**
     * All four fields are Strings. The reply wraps Unit in a CommonListResult, unlike the
     * CommonParseModel of Unit used by the other actions here.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/commentLike")
    fun commentLike(
        @Field("datatype") datatype: String,
        @Field("target") target: String,
        @Field("uid") uid: String,
        @Field("id") id: String
    ): Observable<CommonListResult<Unit>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/singmoment")
    fun singmoment(
        @Field("singleid") singleid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingMomentModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/singleShortVideo")
    fun singleShortVideo(
        @Field("authid") authid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SingShortVideo>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/momentActivity")
    fun momentActivity(
        @Field("uid") uid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<MomentMsg>>

    /**
     * getUnreadInfo and setRead both take only uid. The first reads an UnReadMomentMsg, and the
     * second reads Unit.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/getUnreadInfo")
    fun getUnreadInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnReadMomentMsg>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("moment/setRead")
    fun setRead(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Unit>>
}
