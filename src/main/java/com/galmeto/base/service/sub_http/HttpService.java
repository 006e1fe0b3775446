/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, so each method turns its
 * arguments into one request and hands back an RxJava Observable that carries the response. Most
 * calls post a form to one remote API, always sending an app_key field first and, for lists, page
 * and perpage fields. These calls return the raw body as a String for the caller to parse. The
 * price, payment-order and profile calls instead use GET with query parameters and return typed
 * beans, which the converter registered on the Retrofit instance builds. Every method also carries
 * a RenovaceThread annotation that sets its observe thread: MAIN for most calls and NEW_THREAD for
 * the three Alipay order requests.
 */
package com.galmeto.base.service.sub_http;

import com.quararen.renovace2.thread.RenovaceThread;
import com.quararen.renovace2.thread.ThreadStrategy;
import com.galmeto.base.bean.CommonBean;
import com.galmeto.base.bean.CommonListBean;
import com.galmeto.base.bean.PriceBean;
import com.galmeto.base.bean.WXPayResultBean;
import com.galmeto.base.bean.WeiInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface HttpService {

    // 游客登录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ATouristLogin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> touristLogin(@Field("app_key") String app_key, @Field("device_id") String device_id, @Field("hash_code") String hash_code);

    // 手机号登录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/APhoneLogin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> phoneLogin(@Field("app_key") String app_key, @Field("phone_num") String phone_num, @Field("sms_code") String sms_code
            , @Field("device_id") String device_id);

    // 账号登录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAccountLogin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> accountLogin(@Field("app_key") String app_key, @Field("account") String account, @Field("psd") String psd);

    // 微信登录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AWeiXinLogin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> weiXinLogin(@Field("app_key") String app_key, @Field("wx_openId") String wxOpenId, @Field("wx_uniqueId") String wxUniqueId,
                                   @Field("headImgUrl") String headImgUrl, @Field("nickName") String nickName, @Field("sex") String sex, @Field("device_id") String device_id);


    // 检索用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASearchUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> searchUser(@Field("app_key") String app_key, @Field("msg") String msg, @Field("page") int page, @Field("perpage") int perpage);

    // 获取最新用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetNewestUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getNewestUser(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("sex") int sex,
                                     @Field("userId") String userId, @Field("isWei") boolean isWei);

    // 获取用户主页信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetUserHome")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getUserHome(@Field("app_key") String app_key, @Field("account") String account);

    // 获取用户信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetUserInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getUserInfo(@Field("app_key") String app_key, @Field("account") String account);

    // 获取附近用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetNearUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getNearUser(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("sex") int sex,
                                   @Field("userId") String userId, @Field("isWei") boolean isWei, @Field("address") String address);

    // 获取在聊用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetMeetList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getMeetList(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("sex") int sex,
                                   @Field("userId") String userId, @Field("contentLevel") int contentLevel);

    // 获取关注用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetMyFollow")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getMyFollow(@Field("app_key") String app_key, @Field("userId") String userId, @Field("page") int page, @Field("perpage") int perpage);

    // 获取喜欢用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetLikeList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getLikeList(@Field("app_key") String app_key, @Field("userId") String userId, @Field("page") int page, @Field("perpage") int perpage);

    // 更新用户信息
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/AUpdateUserInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> updateUserInfo(@Field("app_key") String app_key, @Field("userId") String userId, @Field("birthday") String birthday,
                                      @Field("address") String address, @Field("sex") String sex, @Field("myTag") String myTag, @Field("height") String height,
                                      @Field("weight") String weight, @Field("preference") String preference, @Field("qinggan") String qinggan, @Field("purpose") String purpose,
                                      @Field("lookFor") String lookFor, @Field("aboutMe") String aboutMe, @Field("we_chat_id") String we_chat_id, @Field("nickName") String nickName);

    // 获取相册信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetAlbum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getAlbum(@Field("app_key") String app_key, @Field("userId") String userId, @Field("audio") int audio);

    // 更新相册信息
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/AUpdateAlbum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> updateAlbum(@Field("app_key") String app_key, @Field("userId") String userId, @Field("album") String album);

    // 获取价格表
    @GET("http://203.0.113.1/chat_ser/getCommonPrice")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<CommonListBean<PriceBean>> getPrice(@Query("app") String app);

    //校验手机号绑定
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ACheckSmsBind")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> checkSmsBind(@Field("app_key") String app_key, @Field("phoneNumbers") String phoneNumbers,
                                    @Field("sms_code") String sms_code, @Field("userId") String userId);

    // 发送手机验证码
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendSmsCode")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> SendSmsCatpcha(@Field("app_key") String app_key, @Field("PhoneNumbers") String phone);

    // 发送绑定手机验证码
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendBindSmsCode")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> sendBindSmsCode(@Field("app_key") String app_key, @Field("PhoneNumbers") String phone);

    // 校验手机验证码
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ACheckSmsCode")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> CheckSmsCaptcha(@Field("app_key") String app_key, @Field("phoneNumbers") String phone, @Field("sms_code") String sms_code);

    // 关注取关用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AFollowerUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> followerUser(@Field("app_key") String app_key, @Field("userId") String userId, @Field("peerId") String peerId, @Field("isFollower") int isFollower);

    // 点赞取消点赞动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ALikeMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> likeMoment(@Field("app_key") String app_key, @Field("userId") String userId, @Field("moment_id") int moment_id, @Field("isLike") int isLike);

    // 获取动态评论列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetMomentComment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getMomentComment(@Field("app_key") String app_key, @Field("moment_id") int moment_id, @Field("page") int page, @Field("perpage") int perpage);


    // 获取动态详情
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetMomentDetail")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getMomentDetail(@Field("app_key") String app_key, @Field("moment_id") int moment_id);

    // 发送评论
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendComment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> sendComment(@Field("app_key") String app_key, @Field("userId") String userId, @Field("msg") String msg, @Field("moment_id") int moment_id,
                                   @Field("replayUid") String replayUid, @Field("moment_uid") String moment_uid);

    // 获取动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetNewestMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getNewestMoment(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("channel") String channel, @Field("sex") int sex, @Field("userId") String userId);

    // 获取我的动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetMyMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getMyMoment(@Field("app_key") String app_key, @Field("page") String page, @Field("perpage") String perpage, @Field("userId") String userId);

    // 获取评论用户列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetCommentUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getCommentUser(@Field("app_key") String app_key, @Field("userId") String userId, @Field("page") int page, @Field("perpage") int perpage);

    // 获取粉丝列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetAllFansUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getAllFansUser(@Field("app_key") String app_key, @Field("userId") String userId, @Field("page") int page, @Field("perpage") int perpage);

    // 获取谁看过我列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetAllVisitor")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getAllVisitor(@Field("app_key") String app_key, @Field("userId") String userId, @Field("page") int page, @Field("perpage") int perpage);

    // 获取消息未读信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetUnReadInfo")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getUnReadInfo(@Field("app_key") String app_key, @Field("userId") String userId);

    // 获取图文视频动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetVideoMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getVideoMoment(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("channel") String channel, @Field("sex") int sex, @Field("userId") String userId);

    //获取动态热门列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetHotMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getHotMoment(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage, @Field("channel") String channel, @Field("sex") int sex);

    // 删除相册图片
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ADeleteAlbum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> deleteAlbum(@Field("app_key") String app_key, @Field("userId") String userId, @Field("path") String path);

    // 添加相册图片
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAddAlbum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> addAlbum(@Field("app_key") String app_key, @Field("userId") String userId, @Field("path") String path);

    // 提交建议
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASubmitSuggest")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> submitSuggest(@Field("app_key") String app_key, @Field("suggest") String suggest, @Field("phone") String phone);

    // 申请提现
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AApplyCash")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> applyCash(@Field("app_key") String app_key, @Field("userId") String userId, @Field("cash") String cash, @Field("alipay") String alipay);

    // 获取提现记录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetCashList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getCashList(@Field("app_key") String app_key, @Field("userId") String userId, @Field("type") int type, @Field("page") int page, @Field("perpage") int perpage);

    // 删除评论
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ADeleteComment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> deleteComment(@Field("app_key") String app_key, @Field("comment_id") String comment_id, @Field("moment_id") String moment_id);

    // 获取用户动态信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetUserMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getUserMoment(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage,
                                     @Field("userId") String userId);

    // 获取支付宝支付订单
    @GET("http://203.0.113.1/chat_ser/getCommonAliPayOrder")
    @RenovaceThread(observeThread = ThreadStrategy.NEW_THREAD)
    Observable<CommonBean<String>> getAliPayOrder(@Query("type") int type, @Query("user") String user, @Query("extra") String extra,
                                                  @Query("signCode") int signCode, @Query("time") String time, @Query("app") String app);

    // 获取支付宝签约并支付的支付信息
    @GET("http://203.0.113.1/chat_ser/getAutoSignAliPayOrder")
    @RenovaceThread(observeThread = ThreadStrategy.NEW_THREAD)
    Observable<CommonBean<String>> getAliPaySignPayOrder(@Query("type") int type, @Query("user") String user, @Query("extra") String extra,
                                                         @Query("signCode") int signCode, @Query("time") String time, @Query("app") String app);

    // 获取支付宝签约并支付的支付信息
    @GET("http://203.0.113.1/chat_ser/getAutoAliPaySignOrder")
    @RenovaceThread(observeThread = ThreadStrategy.NEW_THREAD)
    Observable<CommonBean<String>> getAliPayPaySignOrder(@Query("type") int type, @Query("user") String user, @Query("extra") String extra,
                                                         @Query("signCode") int signCode, @Query("time") String time, @Query("app") String app);

    // 获取我的订单
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetChargeList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getChargeList(@Field("app_key") String app_key, @Field("userId") String userId, @Field("dealType") int dealType,
                                     @Field("page") int page, @Field("perpage") int perpage);

    // 获取敏感词
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetSenWord")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getSenWord(@Field("app_key") String app_key);

    // 获取用户风险信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetUserRisk")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getUserRisk(@Field("app_key") String app_key, @Field("userId") String userId);

    // 更新用户地址
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/AUpdateAddress")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> updateAddress(@Field("app_key") String app_key, @Field("userId") String userId, @Field("address") String address);

    // 使用金币设置微信
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetWxByCoin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setWxByCoin(@Field("app_key") String app_key, @Field("userId") String userId, @Field("content") String content, @Field("price") int price);


    // 获取自我介绍修改次数
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetAboutChangeNum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getAboutChangeNum(@Field("app_key") String app_key, @Field("userId") String userId);

    // 获取在线用户
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetSubOnlineUser")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getSubOnlineUser(@Field("app_key") String app_key, @Field("userId") String userId, @Field("isAudio") int isAudio, @Field("page") int page, @Field("perpage") int perpage);

    // 获取个性签名修改次数
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetSignChangeNum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getSignChangeNum(@Field("app_key") String app_key, @Field("userId") String userId);

    // 获取微信修改次数
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetWxChangeNum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getWxChangeNum(@Field("app_key") String app_key, @Field("userId") String userId);

    // 获取微信支付订单
    @GET("http://203.0.113.1/chat_ser/commonGetWxPayOrder")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<CommonBean<WXPayResultBean>> getWxPayOrder(@Query("type") int type, @Query("user") String user, @Query("extra") String extra,
                                                          @Query("signCode") int signCode, @Query("time") String time, @Query("app") String app);


    // 获取与我相关的信息数量
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetSubMeInfoNum")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getSubMeInfoNum(@Field("app_key") String app_key, @Field("userId") String userId);


    // 判断是否可以私聊
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AIsPrivateChat")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> isPrivateChat(@Field("app_key") String app_key, @Field("userId") String userId, @Field("peerUid") String peerUid);


    // 添加访客记录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAddVisitor")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> addVisitor(@Field("app_key") String app_key, @Field("userId") String userId, @Field("peerId") String peerId);

    // 根据身份证查找用户信息
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ACheckSfz")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> checkSfz(@Field("app_key") String app_key, @Field("sfz_code") String sfz_code);

    // 查询邮箱
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ACheckMail")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> checkMail(@Field("app_key") String app_key, @Field("mailbox") String mailbox);

    // 设置微信
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetWeixin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setWeixin(@Field("app_key") String app_key, @Field("weixin") String weixin, @Field("price") int price, @Field("userId") String userId);

    // 删除账号
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ADeleteAccount")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> deleteAccount(@Field("app_key") String app_key, @Field("userId") String userId);

    // 发送消息同时存储
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendMsgOver")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> sendMsgOver(@Field("app_key") String app_key, @Field("uid") String uid, @Field("peerUid") String peerUid, @Field("msg") String msg);

    // 绑定微信
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ABindWx")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> bindWx(@Field("app_key") String app_key, @Field("userId") String userId, @Field("wx_openId") String wx_openId, @Field("wx_uniqueId") String wx_uniqueId);

    // 绑定身份证
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ABindSfz")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> bindSfz(@Field("app_key") String app_key, @Field("userId") String userId, @Field("sfz_name") String sfz_name, @Field("sfz_code") String sfz_code);


    // 举报
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAddReport")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> addReport(@Field("app_key") String app_key, @Field("userId") String userId, @Field("peerUid") String peerUid,
                                 @Field("moment_id") String moment_id, @Field("msg") String msg, @Field("report_from") String report_from, @Field("picture") String picture);

    // 设置已读
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetRead")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setRead(@Field("app_key") String app_key, @Field("userId") String userId, @Field("event_type") int eventType);

    // 上传脏数据
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAddDirtyData")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> addDirtyData(@Field("app_key") String app_key, @Field("sender_id") String sender_id, @Field("sender_name") String sender_name,
                                    @Field("content") String content, @Field("msg") String msg, @Field("reason") String reason, @Field("data_type") int data_type);


    // 解锁用户微信
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AUnlockWeixin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> unlockWeixin(@Field("app_key") String app_key, @Field("userUid") String userUid, @Field("peerUid") String peerUid);


    // 使用金币更新个性签名
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetSignByCoin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setSignByCoin(@Field("app_key") String app_key, @Field("userId") String userId, @Field("content") String content);

    // 更新自我介绍资料
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetAboutByCoin")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setAboutByCoin(@Field("app_key") String app_key, @Field("userId") String userId, @Field("content") String content);

    // 获取IM黑名单
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetImBlackList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getImBlackList(@Field("app_key") String app_key, @Field("userId") String userId);


    // 获取配置
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetConfig")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getConfig(@Field("app_key") String app_key, @Field("config_type") String config_type);

    // 审核头像
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/AVerityAvatar")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> verityAvatar(@Field("app_key") String app_key, @Field("userId") String userId);

    // 修改用户推送状态
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetPushConfig")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setPushConfig(@Field("app_key") String app_key, @Field("userId") String userId, @Field("msgPushConfig") String msgPushConfig);

    // 修改用户密码
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetPassword")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setPassword(@Field("app_key") String app_key, @Field("userId") String userId, @Field("psword") String pwd);

    // 修改用户头像
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetAvatar")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setAvatar(@Field("app_key") String app_key, @Field("userId") String userId, @Field("avatar") String avatar);

    // 修改个人签名
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetSign")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setSign(@Field("app_key") String app_key, @Field("userId") String userId, @Field("sign_text") String pwd);

    // 修改在聊状态
    @FormUrlEncoded
    @POST("http://api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASetInMeet")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> setInMeet(@Field("app_key") String app_key, @Field("userId") String userId, @Field("isInMeet") int isInMeet);

    // 删除用户动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ADeleteMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> deleteMoment(@Field("app_key") String app_key, @Field("moment_id") String pwd);

    // 发布用户动态
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendMoment")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> sendMoment(@Field("app_key") String app_key, @Field("msg") String msg);

    // 获取举报项列表
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AGetReportProList")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> getReportProList(@Field("app_key") String app_key, @Field("page") int page, @Field("perpage") int perpage);

    // 送礼物
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/ASendGift")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> sendGift(@Field("app_key") String app_key, @Field("senderUid") String senderId, @Field("peerUid") String peerId,
                                @Field("giftId") String giftId, @Field("giftNum") int giftNum, @Field("giftName") String giftName, @Field("giftPrice") String giftPrice);

    // 上传消息记录
    @FormUrlEncoded
    @POST("http://hd215.api.yesapi.cn/api/SVIP/S00000000000_MyApi/AAddMessageData")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<String> addMessageData(@Field("app_key") String app_key, @Field("msg") String msg, @Field("senderId") String senderId,
                                      @Field("senderName") String senderName, @Field("peerId") String peerId, @Field("peerName") String peerName, @Field("msgType") int msgType);



    @GET("https://api.weixin.qq.com/sns/userinfo?lang=zh_CN")
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    Observable<WeiInfoBean> weinxinInfo(@Query("access_token") String tk,
                                        @Query("openid") String openId,
                                        @Query("lang") String lang);


}
