/*
 * Declares the room/ endpoints for Retrofit, which builds the implementation and turns each
 * parameter into a form field of a POST to the method's relative path, in declaration order. Every
 * method returns an RxJava Observable that sends its request only on subscription, emits the
 * decoded body once and completes, or signals an error. Resubscribing sends the request again,
 * which matters for calls such as sendAndBuyGift, betSanguoMoney or coinBuySeed. Bodies decode
 * into CommonParseModel for single objects, CommonListResult for lists, or straight into a bean
 * for some Sanguo calls. No state is shared between calls, and the code enforces no call order.
 */
package com.galmeto.base.service.room

import com.example.basebean.bean.ActivityPlayUrlBean
import com.example.basebean.bean.AllTaskBean
import com.example.basebean.bean.BannerModel
import com.example.basebean.bean.BetBean
import com.example.basebean.bean.BuyFlowerBean
import com.example.basebean.bean.ChristmasBean
import com.example.basebean.bean.CoinBean
import com.example.basebean.bean.CoinProcessBean
import com.example.basebean.bean.DailyTask
import com.example.basebean.bean.EndLiveModel
import com.example.basebean.bean.FinishTaskBean
import com.example.basebean.bean.FirstLiveBean
import com.example.basebean.bean.FlowerFieldListBean
import com.example.basebean.bean.FlowerFieldNoticeBean
import com.example.basebean.bean.FlowerShopBean
import com.example.basebean.bean.FriendPlayUrlBean
import com.example.basebean.bean.GainFlowerBean
import com.example.basebean.bean.GiftAnimationModel
import com.example.basebean.bean.GiftTypeBean
import com.example.basebean.bean.GuardWeek
import com.example.basebean.bean.HotrankModel
import com.example.basebean.bean.InviteModel
import com.example.basebean.bean.IsRechargeModel
import com.example.basebean.bean.LimitGameLvModel
import com.example.basebean.bean.LinkMicInfoBean
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.LunboBean
import com.example.basebean.bean.MailBoxItemBean
import com.example.basebean.bean.MailDetailBean
import com.example.basebean.bean.MailPropMsgBean
import com.example.basebean.bean.MailSearchUserBean
import com.example.basebean.bean.MailSendResultBean
import com.example.basebean.bean.MamberModel
import com.example.basebean.bean.MaotaiHeadBean
import com.example.basebean.bean.MtGrabFlowBean
import com.example.basebean.bean.MtLuckyUserBean
import com.example.basebean.bean.MyCapitalModel
import com.example.basebean.bean.MysteriousAndFreeGiftModel
import com.example.basebean.bean.NoReadMailBean
import com.example.basebean.bean.OpenGeneralBean
import com.example.basebean.bean.PKLiveAnchorBean
import com.example.basebean.bean.PKStateBean
import com.example.basebean.bean.PKStreamBean
import com.example.basebean.bean.PKValueBean
import com.example.basebean.bean.PkProcessNewBean
import com.example.basebean.bean.PlantBean
import com.example.basebean.bean.PushUrlModel
import com.example.basebean.bean.RecordBean
import com.example.basebean.bean.RenewalBean
import com.example.basebean.bean.ResultBean
import com.example.basebean.bean.RewordBean
import com.example.basebean.bean.RoomInfoBean
import com.example.basebean.bean.RoomState
import com.example.basebean.bean.RoomUserInfoBean
import com.example.basebean.bean.SanguoBean
import com.example.basebean.bean.SeedLisetBean
import com.example.basebean.bean.SelfCameraBean
import com.example.basebean.bean.SendMailOverBean
import com.example.basebean.bean.SendTop
import com.example.basebean.bean.ShareBean
import com.example.basebean.bean.ShareModel
import com.example.basebean.bean.ShellBean
import com.example.basebean.bean.ShowMagicBoxBean
import com.example.basebean.bean.StartLiveModel
import com.example.basebean.bean.Switch
import com.example.basebean.bean.TransBean
import com.example.basebean.bean.UsepropConfigModel
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * RoomService endpoints (relative to the HTTP layer's base URL), as RoomReposity calls them. The paths follow
 * "room/<method>"; every call posts its arguments as form fields.
 */
interface RoomService {

    /**
     * muid is the only key that differs from getSmallPlayUrl, which posts suid in the same third
     * position; both decode into PushUrlModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getBigPlayUrl")
    fun getBigPlayUrl(
        @Field("liverId") liverId: String,
        @Field("viewerId") viewerId: String,
        @Field("muid") muid: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * Mirrors getBigPlayUrl with suid. Because all three parameters are String, swapping arguments
     * compiles and silently posts the wrong values under each key.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getSmallPlayUrl")
    fun getSmallPlayUrl(
        @Field("liverId") liverId: String,
        @Field("viewerId") viewerId: String,
        @Field("suid") suid: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * The third key is cross, posted as text. The reply reuses PushUrlModel, the same type as the
     * play-URL calls and mypushurl.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getLinkPushUrl")
    fun getLinkPushUrl(
        @Field("liverId") liverId: String,
        @Field("viewerId") viewerId: String,
        @Field("cross") cross: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * Posts the same single liverId body as getJyPlayUrl; only the path and the list element type
     * differ.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getActivityPlayUrl")
    fun getActivityPlayUrl(
        @Field("liverId") liverId: String
    ): Observable<CommonListResult<ActivityPlayUrlBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getJyPlayUrl")
    fun getJyPlayUrl(
        @Field("liverId") liverId: String
    ): Observable<CommonListResult<FriendPlayUrlBean>>

    /**
     * uid is typed String here although other calls in this interface type uid as Int; both reach
     * the form as the same decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/lunboConfig")
    fun lunboConfig(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LunboBean>>

    /**
     * outTalk and outJyRoom post the identical room_uid, admin_uid, dell_uid triple in the same
     * order and differ only in path.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/outTalk")
    fun outTalk(
        @Field("room_uid") room_uid: String,
        @Field("admin_uid") admin_uid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * actPhoneMsg and actPhoneMsgFriend take the same auid and type pair. type is a String, so the
     * caller chooses its exact text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/actPhoneMsg")
    fun actPhoneMsg(
        @Field("auid") auid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Counterpart of failPushLog: it sends only talk_logid and dell_uid, while the failure call
     * also leads with room_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/successPushLog")
    fun successPushLog(
        @Field("talk_logid") talk_logid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Three String parameters sit in a row, so argument order is the only guard against mixing
     * room_uid, talk_logid and dell_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/failPushLog")
    fun failPushLog(
        @Field("room_uid") room_uid: String,
        @Field("talk_logid") talk_logid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * changePhone and changeMicroPhone share the auid, uid, type signature exactly. Calling the
     * wrong one still compiles, and only the path differs.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changePhone")
    fun changePhone(
        @Field("auid") auid: String,
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changeMicroPhone")
    fun changeMicroPhone(
        @Field("auid") auid: String,
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/actPhoneMsgFriend")
    fun actPhoneMsgFriend(
        @Field("auid") auid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * changeCameraStatus has the same auid and type pair as changePhoneStatus, while
     * changeCameraActive inserts target_uid between them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changeCameraStatus")
    fun changeCameraStatus(
        @Field("auid") auid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * target_uid is posted second; the form body keeps the parameter order auid, target_uid, type.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changeCameraActive")
    fun changeCameraActive(
        @Field("auid") auid: String,
        @Field("target_uid") target_uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * This is the only call here whose reply decodes into AllTaskBean; it posts just auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/talkList")
    fun talkList(
        @Field("auid") auid: String
    ): Observable<CommonParseModel<AllTaskBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changePhoneStatus")
    fun changePhoneStatus(
        @Field("auid") auid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * applyTalk, applyJyRoom and renewal post the same room_uid and dell_uid pair; only renewal
     * decodes a typed RenewalBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/applyTalk")
    fun applyTalk(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * quitTalk keys its two ids as auid and uid, unlike applyTalk's room_uid and dell_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/quitTalk")
    fun quitTalk(
        @Field("auid") auid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * index travels as a String field, so the caller must convert a position such as 3 to "3"
     * first.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/changeTalkList")
    fun changeTalkList(
        @Field("auid") auid: String,
        @Field("index") index: String,
        @Field("handle_uid") handle_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * status is an Int and Retrofit posts its decimal text, so 1 arrives as "1".
     * receiveJyInviteTalk has the same shape with room_uid in place of liverId.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/receiveInviteTalk")
    fun receiveInviteTalk(
        @Field("liverId") liverId: String,
        @Field("talk_logid") talk_logid: String,
        @Field("status") status: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * The keys userId, liverId and roomId are camel case, unlike the snake_case keys of the talk
     * calls; Retrofit sends names exactly as written.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/enterexception")
    fun enterexception(
        @Field("userId") userId: String,
        @Field("liverId") liverId: String,
        @Field("roomId") roomId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Posts four String fields in the order posi, v, cpi, uid. The reply is a list of LiveModel,
     * the same element type as getFamilyliver.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getAllLiveRoom")
    fun getAllLiveRoom(
        @Field("posi") posi: String,
        @Field("v") v: String,
        @Field("cpi") cpi: String,
        @Field("uid") uid: String
    ): Observable<CommonListResult<LiveModel>>

    /**
     * orderNum is an Int among String ids; the reply payload is typed Any, so callers get no typed
     * data from it.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getOutroom")
    fun getOutroom(
        @Field("uid") uid: String,
        @Field("rid") rid: String,
        @Field("orderNum") orderNum: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * Returns the same PushUrlModel type as the play-URL calls, from uid alone.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/mypushurl")
    fun mypushurl(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<PushUrlModel>>

    /**
     * Eleven String fields are posted in declaration order. longitude and latitude are text, so
     * the caller decides their number format. Any two neighbouring parameters can be swapped
     * without a compile error.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/startlive")
    fun startlive(
        @Field("uid") uid: String,
        @Field("username") username: String,
        @Field("avatar") avatar: String,
        @Field("secret") secret: String,
        @Field("title") title: String,
        @Field("cover") cover: String,
        @Field("chatRoomId") chatRoomId: String,
        @Field("avRoomId") avRoomId: String,
        @Field("longitude") longitude: String,
        @Field("latitude") latitude: String,
        @Field("address") address: String
    ): Observable<CommonParseModel<StartLiveModel>>

    /**
     * timespan and type are both Strings. The key delluid here is lower case with no underscore,
     * while other calls use dell_uid or dellUid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/setnospeaking")
    fun setnospeaking(
        @Field("uid") uid: String,
        @Field("delluid") delluid: String,
        @Field("crid") crid: String,
        @Field("type") type: String,
        @Field("timespan") timespan: String
    ): Observable<CommonParseModel<Any>>

    /**
     * getGroupManage and isInBlackList post the identical six fields uid, adminUid, command, type,
     * dellUid, cpi. They differ in path and in reply wrapper: a CommonParseModel here and a
     * CommonListResult there.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getGroupManage")
    fun getGroupManage(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonParseModel<Any>>

    /**
     * inviteUid and roomId follow uid; all three are Strings, so order matters.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/inviteOpenStarCard")
    fun inviteOpenStarCard(
        @Field("uid") uid: String,
        @Field("inviteUid") inviteUid: String,
        @Field("roomId") roomId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The ingore key and its Int value are posted as written, so 1 becomes "1".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/todayIngoreInvite")
    fun todayIngoreInvite(
        @Field("uid") uid: String,
        @Field("ingore") ingore: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * logId is a String and type an Int. This call uses the camel-case logId key, while the talk
     * calls use talk_logid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/setInviteStarCard")
    fun setInviteStarCard(
        @Field("uid") uid: String,
        @Field("logId") logId: String,
        @Field("type") type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * delluid comes first here, before uid, unlike setnospeaking where uid leads.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/setnologin")
    fun setnologin(
        @Field("delluid") delluid: String,
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * This is the only call decoding an InviteModel; its second key, invited_uid, is snake_case.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/inviteOrganize")
    fun inviteOrganize(
        @Field("uid") uid: String,
        @Field("invited_uid") invited_uid: String
    ): Observable<CommonParseModel<InviteModel>>

    /**
     * mycoinremain and mycapital both post only uid but decode into different types, CoinBean and
     * MyCapitalModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/mycoinremain")
    fun mycoinremain(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<CoinBean>>

    /**
     * The reply payload is typed String, so any data field is read as text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/destroyGroup")
    fun destroyGroup(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<String>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isRecharge")
    fun isRecharge(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<IsRechargeModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isInBlackList")
    fun isInBlackList(
        @Field("uid") uid: String,
        @Field("adminUid") adminUid: String,
        @Field("command") command: String,
        @Field("type") type: String,
        @Field("dellUid") dellUid: String,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<Any>>

    /**
     * getAnnounce, randThreeAnchor, getKeySpeech and getSanguoTime all decode a list of String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getAnnounce")
    fun getAnnounce(
        @Field("uid") uid: String
    ): Observable<CommonListResult<String>>

    /**
     * Posts uid then auid and decodes a String list, unlike isSendWhisper, which posts only uid
     * and returns Any.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isSendWhisperToHost")
    fun isSendWhisperToHost(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonListResult<String>>

    /**
     * The key is liverID with a capital ID, as in getmixlminfo, while other calls use liverId.
     * Retrofit sends the name exactly, so the case must match.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getGuardState")
    fun getGuardState(
        @Field("liverID") liverID: String
    ): Observable<CommonParseModel<GuardWeek>>

    /**
     * posi is a String and uid an Int here, whereas getAllLiveRoom types both as String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/switchState")
    fun switchState(
        @Field("posi") posi: String,
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<Switch>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/grabPattern")
    fun grabPattern(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<GiftTypeBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("room/isOpenGeneral")
    fun isOpenGeneral(): Observable<CommonParseModel<OpenGeneralBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getLimitGameLv")
    fun getLimitGameLv(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<LimitGameLvModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/refreshState")
    fun refreshState(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<RoomState>>

    /**
     * Shares LiveModel list decoding with getAllLiveRoom but sends only uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getFamilyliver")
    fun getFamilyliver(
        @Field("uid") uid: String
    ): Observable<CommonListResult<LiveModel>>

    /**
     * getHotRank, getDailyShell and getDailyCoin each post only liverId and decode different
     * single objects.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getHotRank")
    fun getHotRank(
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<HotrankModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getDailyShell")
    fun getDailyShell(
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<ShellBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getDailyCoin")
    fun getDailyCoin(
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<CoinProcessBean>>

    /**
     * is_list is a String flag alongside rid, cpi and auid. All four are Strings, so argument
     * order is the only check.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getRoomMember")
    fun getRoomMember(
        @Field("rid") rid: String,
        @Field("cpi") cpi: String,
        @Field("auid") auid: String,
        @Field("is_list") is_list: String
    ): Observable<CommonListResult<MamberModel>>

    /**
     * uid is Int while posi and auth are Strings; the reply is a list of BannerModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getBanner")
    fun getBanner(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("auth") auth: String
    ): Observable<CommonListResult<BannerModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sharecallback")
    fun sharecallback(
        @Field("uid") uid: String,
        @Field("sharer") sharer: String
    ): Observable<CommonParseModel<ShareModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("room/getSanguoTime")
    fun getSanguoTime(): Observable<CommonListResult<String>>

    /**
     * The whole body is converted straight into BetBean, with no CommonParseModel or
     * CommonListResult wrapper. amount and ischipin go as caller-formatted Strings, and each
     * subscription places a new request.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/betSanguoMoney")
    fun betSanguoMoney(
        @Field("uid") uid: String,
        @Field("camp") camp: String,
        @Field("amount") amount: String,
        @Field("ischipin") ischipin: String
    ): Observable<BetBean>

    /**
     * getSanguoResult and getSanguoReword also decode their own bean directly from the body,
     * posting only uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getSanguoResult")
    fun getSanguoResult(
        @Field("uid") uid: String
    ): Observable<ResultBean>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getSanguoReword")
    fun getSanguoReword(
        @Field("uid") uid: String
    ): Observable<RewordBean>

    /**
     * Has no fields and no form encoding, and decodes RecordBean directly from the body.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("room/getSanguoRecord")
    fun getSanguoRecord(): Observable<RecordBean>

    /**
     * Unlike the other Sanguo calls here, startSanguoGame wraps its SanguoBean in
     * CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/startSanguoGame")
    fun startSanguoGame(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SanguoBean>>

    /**
     * watchCount, timeSpan and admireCount are Strings here, while heartbeat takes watchCount and
     * admireCount as Long. Both reach the form as decimal text, so 120 is "120" either way.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/liverEndLive")
    fun liverEndLive(
        @Field("uid") uid: Int,
        @Field("watchCount") watchCount: String,
        @Field("timeSpan") timeSpan: String,
        @Field("admireCount") admireCount: String,
        @Field("v") v: String
    ): Observable<CommonParseModel<EndLiveModel>>

    /**
     * is_send is a String flag next to an Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/whisperStatistics")
    fun whisperStatistics(
        @Field("uid") uid: Int,
        @Field("is_send") is_send: String
    ): Observable<CommonParseModel<Any>>

    /**
     * getallprice and sendAndBuyDanmu both decode UsepropConfigModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getallprice")
    fun getallprice(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<UsepropConfigModel>>

    /**
     * Has no parameters and no form encoding, and decodes a list of TransBean; transfer, by
     * contrast, posts uid and returns Any.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("room/chooseTransfer")
    fun chooseTransfer(): Observable<CommonListResult<TransBean>>

    /**
     * Posts nine fields in declaration order, mixing an Int uid and order_num with seven Strings;
     * giftNub is the key as written. Resubscribing to the returned Observable posts the whole
     * request again.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendAndBuyGift")
    fun sendAndBuyGift(
        @Field("uid") uid: Int,
        @Field("receiveId") receiveId: String,
        @Field("giftId") giftId: String,
        @Field("giftNub") giftNub: String,
        @Field("sp") sp: String,
        @Field("order_num") order_num: Int,
        @Field("send_auids") send_auids: String,
        @Field("room_uid") room_uid: String,
        @Field("camp") camp: String
    ): Observable<CommonParseModel<GiftAnimationModel.DataBean>>

    /**
     * Drops giftNub, sp and camp from the sendAndBuyGift set and decodes
     * MysteriousAndFreeGiftModel, the same type sendFreeGift returns.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendMysteriousGift")
    fun sendMysteriousGift(
        @Field("uid") uid: Int,
        @Field("receiveId") receiveId: String,
        @Field("giftId") giftId: String,
        @Field("order_num") order_num: Int,
        @Field("send_auids") send_auids: String,
        @Field("room_uid") room_uid: String
    ): Observable<CommonParseModel<MysteriousAndFreeGiftModel>>

    /**
     * The smallest of the gift calls: uid, receiveId and order_num only.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendFreeGift")
    fun sendFreeGift(
        @Field("uid") uid: Int,
        @Field("receiveId") receiveId: String,
        @Field("order_num") order_num: Int
    ): Observable<CommonParseModel<MysteriousAndFreeGiftModel>>

    /**
     * getDailySilverTask, finishTask, getTaskCenter and watchLiveTask all decode DailyTask, so a
     * change to that type affects all four.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getDailySilverTask")
    fun getDailySilverTask(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<DailyTask>>

    /**
     * finishTask and taskReport post the same uid and flag pair; only finishTask decodes a
     * DailyTask.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/finishTask")
    fun finishTask(
        @Field("uid") uid: Int,
        @Field("flag") flag: String
    ): Observable<CommonParseModel<DailyTask>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/taskReport")
    fun taskReport(
        @Field("uid") uid: Int,
        @Field("flag") flag: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendAndBuyDanmu")
    fun sendAndBuyDanmu(
        @Field("uid") uid: String,
        @Field("liverId") liverId: String,
        @Field("field") field: String,
        @Field("contents") contents: String
    ): Observable<CommonParseModel<UsepropConfigModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isSendWhisper")
    fun isSendWhisper(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/transfer")
    fun transfer(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Mixes an Int uid, Long counters and a String timeSpan. A count such as 3000000000 still
     * posts correctly as text, which an Int could not hold.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/heartbeat")
    fun heartbeat(
        @Field("uid") uid: Int,
        @Field("watchCount") watchCount: Long,
        @Field("admireCount") admireCount: Long,
        @Field("timeSpan") timeSpan: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/zscallback")
    fun zscallback(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/mycapital")
    fun mycapital(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<MyCapitalModel>>

    /**
     * Posts posi then auid and decodes ShareBean, a different type from the ShareModel of
     * sharecallback.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/wxShareTitle")
    fun wxShareTitle(
        @Field("posi") posi: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<ShareBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/randThreeAnchor")
    fun randThreeAnchor(
        @Field("uid") uid: String
    ): Observable<CommonListResult<String>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isFirstLive")
    fun isFirstLive(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<FirstLiveBean>>

    /**
     * All three fields are Int, including posi, which is a String in most other calls.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/isPrivateMsgAndLinkMac")
    fun isPrivateMsgAndLinkMac(
        @Field("uid") uid: Int,
        @Field("ouid") ouid: Int,
        @Field("posi") posi: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * canPKLiveAnchorList and searchPKLiveAnchorList share an Int uid, type and cpi; the search
     * call inserts search_uid as a String in second place.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/canPKLiveAnchorList")
    fun canPKLiveAnchorList(
        @Field("uid") uid: Int,
        @Field("type") type: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<PKLiveAnchorBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/searchPKLiveAnchorList")
    fun searchPKLiveAnchorList(
        @Field("uid") uid: Int,
        @Field("search_uid") search_uid: String,
        @Field("type") type: Int,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<PKLiveAnchorBean>>

    /**
     * sendPKRequest and cancelPKRequest post the same uid and ruid pair; receivePKRequest adds an
     * Int status and today_noreceive.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendPKRequest")
    fun sendPKRequest(
        @Field("uid") uid: String,
        @Field("ruid") ruid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/cancelPKRequest")
    fun cancelPKRequest(
        @Field("uid") uid: String,
        @Field("ruid") ruid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * status and today_noreceive are Int and post as decimal text, so 0 goes as "0".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/receivePKRequest")
    fun receivePKRequest(
        @Field("uid") uid: String,
        @Field("ruid") ruid: String,
        @Field("status") status: Int,
        @Field("today_noreceive") today_noreceive: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * command, selfUid and peerUid are Strings and pk_type an Int; the reply is a list wrapper of
     * Any.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/mixpkstream")
    fun mixpkstream(
        @Field("command") command: String,
        @Field("selfUid") selfUid: String,
        @Field("peerUid") peerUid: String,
        @Field("pk_type") pk_type: Int
    ): Observable<CommonListResult<Any>>

    /**
     * Decodes PkProcessNewBean from uid and auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getPKProgress")
    fun getPKProgress(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<PkProcessNewBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getPKsteamurl")
    fun getPKsteamurl(
        @Field("auid") auid: String
    ): Observable<CommonParseModel<PKStreamBean>>

    /**
     * stage is an Int alongside a String auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getPKStatus")
    fun getPKStatus(
        @Field("auid") auid: String,
        @Field("stage") stage: Int
    ): Observable<CommonParseModel<PKStateBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getPKBuyGrabTopUid")
    fun getPKBuyGrabTopUid(
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<PKValueBean>>

    /**
     * is_abnormal and get_suid are Strings, so the caller picks their literal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/endPKRequest")
    fun endPKRequest(
        @Field("liverId") liverId: String,
        @Field("is_abnormal") is_abnormal: String,
        @Field("get_suid") get_suid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * linkMixStart and userlmlaunch take userId then liverId, but linkMixCancel takes liverId
     * first. Both are Strings, so copying one call pattern to the other swaps the ids without a
     * compile error.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/linkMixStart")
    fun linkMixStart(
        @Field("userId") userId: String,
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Parameter order is liverId, userId, the reverse of linkMixStart.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/linkMixCancel")
    fun linkMixCancel(
        @Field("liverId") liverId: String,
        @Field("userId") userId: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/userlmlaunch")
    fun userlmlaunch(
        @Field("userId") userId: String,
        @Field("liverId") liverId: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Uses the liverID key with a capital ID, as getGuardState does, and decodes a list of
     * LinkMicInfoBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getmixlminfo")
    fun getmixlminfo(
        @Field("liverID") liverID: String
    ): Observable<CommonListResult<LinkMicInfoBean>>

    /**
     * Returns one PKLiveAnchorBean, the element type of the PK anchor list calls.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/randCanPKLiveAnchor")
    fun randCanPKLiveAnchor(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<PKLiveAnchorBean>>

    /**
     * Both uid and auid are Int here, while most calls type auid as String.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/agentEndlive")
    fun agentEndlive(
        @Field("uid") uid: Int,
        @Field("auid") auid: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * auid is Int, as in agentEndlive.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getRoomChristmas")
    fun getRoomChristmas(
        @Field("auid") auid: Int
    ): Observable<CommonParseModel<ChristmasBean>>

    /**
     * hanadaNotice, hanadaList, hanadaShopList and seedList each post only uid and decode
     * different types.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaNotice")
    fun hanadaNotice(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<FlowerFieldNoticeBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaList")
    fun hanadaList(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<FlowerFieldListBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaShopList")
    fun hanadaShopList(
        @Field("uid") uid: String
    ): Observable<CommonListResult<FlowerShopBean>>

    /**
     * num and shop_id are Strings, so the caller must convert a quantity such as 5 to "5".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/coinBuySeed")
    fun coinBuySeed(
        @Field("uid") uid: String,
        @Field("num") num: String,
        @Field("shop_id") shop_id: String
    ): Observable<CommonParseModel<BuyFlowerBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaUnlock")
    fun hanadaUnlock(
        @Field("uid") uid: String,
        @Field("shop_id") shop_id: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/seedList")
    fun seedList(
        @Field("uid") uid: String
    ): Observable<CommonListResult<SeedLisetBean>>

    /**
     * hanadaPlant and hanadaGain both post uid, hanada_id and shop_id in that order; hanadaGain
     * adds plant_log_id last.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaPlant")
    fun hanadaPlant(
        @Field("uid") uid: String,
        @Field("hanada_id") hanada_id: String,
        @Field("shop_id") shop_id: String
    ): Observable<CommonParseModel<PlantBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaGain")
    fun hanadaGain(
        @Field("uid") uid: String,
        @Field("hanada_id") hanada_id: String,
        @Field("shop_id") shop_id: String,
        @Field("plant_log_id") plant_log_id: String
    ): Observable<CommonParseModel<GainFlowerBean>>

    /**
     * A no-argument POST like isOpenGeneral, so it carries no form encoding.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("room/getKeySpeech")
    fun getKeySpeech(): Observable<CommonListResult<String>>

    /**
     * type is a String; the reply decodes a list of SendTop.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/giveGiftList")
    fun giveGiftList(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonListResult<SendTop>>

    /**
     * Posts the same uid and type pair as giveGiftList, but the reply list has Any elements.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/hanadaAdStatistic")
    fun hanadaAdStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonListResult<Any>>

    /**
     * Adds a String type to the outTalk triple of room_uid, admin_uid, dell_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendInviteTalk")
    fun sendInviteTalk(
        @Field("room_uid") room_uid: String,
        @Field("admin_uid") admin_uid: String,
        @Field("dell_uid") dell_uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/applyJyRoom")
    fun applyJyRoom(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/renewal")
    fun renewal(
        @Field("room_uid") room_uid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<RenewalBean>>

    /**
     * Keys the room by room_uid where receiveInviteTalk uses liverId; status stays an Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/receiveJyInviteTalk")
    fun receiveJyInviteTalk(
        @Field("room_uid") room_uid: String,
        @Field("talk_logid") talk_logid: String,
        @Field("status") status: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * successJyPushLog and failJyPushLog have the same shapes as successPushLog and failPushLog.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/successJyPushLog")
    fun successJyPushLog(
        @Field("talk_logid") talk_logid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/failJyPushLog")
    fun failJyPushLog(
        @Field("room_uid") room_uid: String,
        @Field("talk_logid") talk_logid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/outJyRoom")
    fun outJyRoom(
        @Field("room_uid") room_uid: String,
        @Field("admin_uid") admin_uid: String,
        @Field("dell_uid") dell_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Decodes RoomInfoBean from uid then auid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getRoomInfo")
    fun getRoomInfo(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<RoomInfoBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getRoomUserInfo")
    fun getRoomUserInfo(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<RoomUserInfoBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getAdminStatus")
    fun getAdminStatus(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SelfCameraBean>>

    /**
     * getInBoxMailList and sendMailList share a String uid and an Int cpi but decode different
     * list elements.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getInBoxMailList")
    fun getInBoxMailList(
        @Field("uid") uid: String,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<MailBoxItemBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendMailList")
    fun sendMailList(
        @Field("uid") uid: String,
        @Field("cpi") cpi: Int
    ): Observable<CommonListResult<SendMailOverBean>>

    /**
     * The key is mailUid, while revceiveMail and deleteMail use mailId; Retrofit sends each name
     * verbatim.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getMailDetail")
    fun getMailDetail(
        @Field("mailUid") mailUid: Int
    ): Observable<CommonParseModel<MailDetailBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/revceiveMail")
    fun revceiveMail(
        @Field("mailId") mailId: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * is_sender is an Int posted as its decimal text; deleteAllMail sends only this field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/deleteMail")
    fun deleteMail(
        @Field("mailId") mailId: Int,
        @Field("is_sender") is_sender: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/deleteAllMail")
    fun deleteAllMail(
        @Field("is_sender") is_sender: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/searchUserByUid")
    fun searchUserByUid(
        @Field("searchUid") searchUid: String
    ): Observable<CommonParseModel<MailSearchUserBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getMyCanSendMailProp")
    fun getMyCanSendMailProp(
        @Field("uid") uid: String
    ): Observable<CommonListResult<MailPropMsgBean>>

    /**
     * ruid is Int, and prop_msg is a String that Retrofit URL-encodes before posting.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/sendMail")
    fun sendMail(
        @Field("ruid") ruid: Int,
        @Field("prop_msg") prop_msg: String
    ): Observable<CommonParseModel<MailSendResultBean>>

    /**
     * haveNotReadMail and setStatus both decode NoReadMailBean.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/haveNotReadMail")
    fun haveNotReadMail(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<NoReadMailBean>>

    /**
     * Posts four Int fields: page, bar, position and flag. getLuckyUserList takes the same page
     * and bar pair.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getGrabFlow")
    fun getGrabFlow(
        @Field("page") page: Int,
        @Field("bar") bar: Int,
        @Field("position") position: Int,
        @Field("flag") flag: Int
    ): Observable<CommonListResult<MtGrabFlowBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getLuckyUserList")
    fun getLuckyUserList(
        @Field("page") page: Int,
        @Field("bar") bar: Int
    ): Observable<CommonListResult<MtLuckyUserBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/maotaiPageHeadInfo")
    fun maotaiPageHeadInfo(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<MaotaiHeadBean>>

    /**
     * Shares the NoReadMailBean reply with haveNotReadMail, posting uid and an Int status.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/setStatus")
    fun setStatus(
        @Field("uid") uid: Int,
        @Field("status") status: Int
    ): Observable<CommonParseModel<NoReadMailBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/getTaskCenter")
    fun getTaskCenter(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<DailyTask>>

    /**
     * This is the only task call whose reply is FinishTaskBean rather than DailyTask.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/finishTaskCenter")
    fun finishTaskCenter(
        @Field("uid") uid: Int,
        @Field("flag") flag: String
    ): Observable<CommonParseModel<FinishTaskBean>>

    /**
     * auid is a String next to an Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/watchLiveTask")
    fun watchLiveTask(
        @Field("uid") uid: Int,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<DailyTask>>

    /**
     * Decodes ShowMagicBoxBean from an Int uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("room/needShowMagicBox")
    fun needShowMagicBox(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<ShowMagicBoxBean>>
}
