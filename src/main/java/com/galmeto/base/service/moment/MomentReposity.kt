/*
 * Exposes the moment-related calls of MomentService (feeds, videos, comments, replies, likes,
 * shares, reports and message state) as RxJava Observables. Every method follows one path: a
 * lambda calls the same-named apiService method with the arguments in the same order, passes the
 * response through a filter extension, and hands the lambda to SimpleDataSource, whose
 * startFetchData supplies the returned Observable. The filter fixes the result shape:
 * filterHttpCode for a single object, listFilterHttpCode for a List and listOnlyFilterHttpCode for
 * a CommonListResult. Apart from the apiService inherited from BaseReposity, the class holds no
 * state.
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
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode

import io.reactivex.Observable

/**
 * The class is open, but its methods are not, so a subclass can add calls but cannot override
 * these.
 */
open class MomentReposity : BaseReposity<MomentService>() {


    /**
     * is_fine has a default but is followed by last_auth_id and last_level, which have none, so a
     * caller can omit it only by passing those two by name; purely positional calls must give all
     * eleven values.
     */
    fun momentList(
            topic_name: String,
            last_id: String,
            uid: String,
            muid: String,
            singleid: String,
            from_type: String,
            topic_sort: String,
            topic_id: String,
            is_fine: String = "0",
            last_auth_id: String,
            last_level: String
    ): Observable<LastIdModel<MomentModel>> {

        return SimpleDataSource {
            // Arguments reach the service by position, and all are String, so reordering
            // parameters here or in MomentService would silently swap values without a compile
            // error.
            apiService.momentList(topic_name, last_id, uid, muid, singleid, from_type, topic_sort, topic_id, is_fine, last_auth_id, last_level).filterHttpCode()
        }.startFetchData()
    }

    /**
     * The request shape matches momentList without last_auth_id and last_level; here is_fine comes
     * last, so a positional caller can simply stop after topic_id and get "0".
     */
    fun rwMomentList( topic_name: String,
                      last_id: String,
                      uid: String,
                      muid: String,
                      singleid: String,
                      from_type: String,
                      topic_sort: String,
                      topic_id: String,
                      is_fine: String = "0"): Observable<LastIdModel<MomentModel>> {

        return SimpleDataSource {
            apiService.rwMomentList(topic_name, last_id, uid, muid, singleid, from_type, topic_sort, topic_id, is_fine).filterHttpCode()
        }.startFetchData()
    }

    fun shortVideo(last_id: String, uid: String): Observable<LastIdModel<MomentVideo>> {

        return SimpleDataSource {
            apiService.shortVideo(last_id, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * destroy, cancelTop, reportMoment, viewCount and setRead all return Observable<Unit>, so
     * subscribers get no payload, only completion or an error.
     */
    fun destroy(uid: String, id: String): Observable<Unit> {

        return SimpleDataSource {
            apiService.destroy(uid, id).filterHttpCode()
        }.startFetchData()
    }

    fun cancelTop(uid: String, is_top: String, moment_id: String): Observable<Unit> {

        return SimpleDataSource {
            apiService.cancelTop(uid, is_top, moment_id).filterHttpCode()
        }.startFetchData()
    }

    fun momentLike(uid: String, authid: String, type: Int): Observable<MomontLike> {
        return SimpleDataSource {
            apiService.momentLike(uid, authid, type).filterHttpCode()
        }.startFetchData()
    }

    fun reportMoment(uid: String, authid: String, content: String): Observable<Unit> {

        return SimpleDataSource {
            apiService.reportMoment(uid, authid, content).filterHttpCode()
        }.startFetchData()
    }

    fun shareMoment(uid: String, authid: String): Observable<MomentShare> {

        return SimpleDataSource {
            apiService.shareMoment(uid, authid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * Takes the same uid and authid as shareMoment, plus authRandStr, which is forwarded
     * untouched; nothing in this class links the two share calls, so any order between them is up
     * to the caller.
     */
    fun shareConfirm(uid: String, authid: String, authRandStr: String): Observable<ShareConfirm> {

        return SimpleDataSource {
            apiService.shareConfirm(uid, authid, authRandStr).filterHttpCode()
        }.startFetchData()
    }

    fun viewCount(authids: String): Observable<Unit> {

        return SimpleDataSource {
            apiService.viewCount(authids).filterHttpCode()
        }.startFetchData()
    }

    fun comment(authid: String, uid: String, type: String, content: String): Observable<CommentBean> {

        return SimpleDataSource {
            apiService.comment(authid, uid, type, content).filterHttpCode()
        }.startFetchData()
    }

    fun commentList(authid: String, uid: String, type: String, cpi: String): Observable<MomentCommentBean> {

        return SimpleDataSource {
            apiService.commentList(authid, uid, type, cpi).filterHttpCode()
        }.startFetchData()
    }

    fun reply(id: String, content: String, uid: String): Observable<ReplyBean> {

        return SimpleDataSource {
            apiService.reply(id, content, uid).filterHttpCode()
        }.startFetchData()
    }

    fun replyList(id: String, uid: String, cpi: String): Observable<List<ReplyBean>> {

        return SimpleDataSource {
            // listFilterHttpCode is used instead of filterHttpCode because the result is a List of
            // ReplyBean rather than a single object.
            apiService.replyList(id, uid, cpi).listFilterHttpCode()
        }.startFetchData()
    }

    fun delcomment(id: String): Observable<DeleteBean> {

        return SimpleDataSource {
            apiService.delcomment(id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * The result type is List<Unit>, so a subscriber can learn only that the call finished and how
     * many elements came back, never any like details.
     */
    fun commentLike(datatype: String, target: String, uid: String, id: String): Observable<List<Unit>> {
        return SimpleDataSource {
            apiService.commentLike(datatype, target, uid, id).listFilterHttpCode()
        }.startFetchData()
    }

    fun singmoment(singleid: String, uid: String): Observable<SingMomentModel> {

        return SimpleDataSource {
            apiService.singmoment(singleid, uid).filterHttpCode()
        }.startFetchData()
    }

    fun singleShortVideo( authid: String, uid: String): Observable<SingShortVideo> {

        return SimpleDataSource {
            apiService.singleShortVideo(authid, uid).filterHttpCode()
        }.startFetchData()
    }

    //动态消息列表
    fun momentActivity(uid: String,cpi: String): Observable<CommonListResult<MomentMsg>> {

        // listOnlyFilterHttpCode yields a CommonListResult wrapping the MomentMsg items, unlike
        // replyList, whose filter yields a bare List.
        return SimpleDataSource {
            apiService.momentActivity(uid,cpi).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    fun getUnreadInfo(uid: String): Observable<UnReadMomentMsg> {

        return SimpleDataSource {
            apiService.getUnreadInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * Only uid is sent, and nothing else is passed to identify particular messages.
     */
    fun setRead(uid: String): Observable<Unit> {

        return SimpleDataSource {
            apiService.setRead(uid).filterHttpCode()
        }.startFetchData()
    }
}
