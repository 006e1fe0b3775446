/*
 * Declares a Retrofit service for an administrative audit backend. Each method maps to one
 * form-encoded POST against an absolute URL, so any base URL configured on the Retrofit instance
 * is not used for these calls. Every call sends app_key, and the list and search calls page their
 * results with page and perpage. Each returns an RxJava Observable of the raw response body as a
 * String, and RenovaceThread asks for results to be observed on the main thread. Retrofit builds
 * the implementation from these annotations, and no request is sent until the returned Observable
 * is subscribed.
 */
package com.galmeto.base.service.audio_http;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The two deleteWx methods are overloads told apart only by their parameter lists. The
 * two-argument one posts to ADeleteWx, and the six-argument one posts to AResetUserInfo with
 * sign_txt, avatar, nickName and aboutMe. Integer fields such as audit, audit_state, data_state
 * and deal_type are sent as given, so the server decides what each value means. The review calls
 * name their target by comment_id, moment_id or cash_id, and auditMoment and auditCash also send a
 * free-text reason field.
 */
public interface AuditService {

    /**
     * 手动给用户充值
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/ACoinCharge")
    Observable<String> coinCharge(
            @Field("app_key") String appKey,
            @Field("userId") String userId,
            @Field("coin") int coin,
            @Field("deal_type") int dealType,
            @Field("reason") String reason);

    /**
     * 清空微信号
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/ADeleteWx")
    Observable<String> deleteWx(@Field("app_key") String appKey, @Field("userId") String userId);

    /**
     * 清空个人资料
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AResetUserInfo")
    Observable<String> deleteWx(
            @Field("app_key") String appKey,
            @Field("userId") String userId,
            @Field("sign_txt") String signTxt,
            @Field("avatar") String avatar,
            @Field("nickName") String nickName,
            @Field("aboutMe") String aboutMe);


    /**
     * 显示所有图片审核
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AGetAllAlbum")
    Observable<String> getAllAlbum(
            @Field("app_key") String appKey,
            @Field("page") int page,
            @Field("perpage") int perpage);

    /**
     * 显示所有评论审核
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AGetAllCommentList")
    Observable<String> getAllCommentList(
            @Field("app_key") String appKey,
            @Field("audit") int audit,
            @Field("page") int page,
            @Field("perpage") int perpage);


    /**
     * 搜索评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/ASearchComment")
    Observable<String> searchComment(
            @Field("app_key") String appKey,
            @Field("audit") int audit,
            @Field("msg") String msg,
            @Field("page") int page,
            @Field("perpage") int perpage);


    /**
     * 显示所有动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AGetAllMomentList")
    Observable<String> getAllMomentList(
            @Field("app_key") String appKey,
            @Field("audit_state") int audit_state,
            @Field("page") int page,
            @Field("perpage") int perpage);

    /**
     * 审核评论
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AAuditComment")
    Observable<String> auditComment(
            @Field("app_key") String appKey,
            @Field("audit") int audit,
            @Field("comment_id") int comment_id);


    /**
     * 审核动态
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AAuditMonment")
    Observable<String> auditMoment(
            @Field("app_key") String appKey,
            @Field("audit") int audit,
            @Field("moment_id") int moment_id,
            @Field("reject_reason") String reject_reason);

    /**
     * 搜索用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AAuditSearchUser")
    Observable<String> auditSearchUser(
            @Field("app_key") String appKey,
            @Field("msg") String msg,
            @Field("page") int page,
            @Field("perpage") int perpage);


    /**
     * 显示所有用户
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AGetAuditUserList")
    Observable<String> getAuditUserList(
            @Field("app_key") String appKey,
            @Field("data_state") int data_state,
            @Field("page") int page,
            @Field("perpage") int perpage);

    /**
     * 显示提现审核记录
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/ACashAuditList")
    Observable<String> getCashAuditList(
            @Field("app_key") String appKey,
            @Field("deal_type") int deal_type,
            @Field("page") int page,
            @Field("perpage") int perpage);


    /**
     * 审核提现
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("https://audit-api.example/api/MyApi/AAuditCash")
    Observable<String> auditCash(
            @Field("app_key") String appKey,
            @Field("deal_type") int deal_type,
            @Field("cash_id") int cash_id,
            @Field("reason") String reason);

}
