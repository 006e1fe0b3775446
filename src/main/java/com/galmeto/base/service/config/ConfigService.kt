/*
 * Declares the config endpoints as a Retrofit interface. Each method is a POST to a "config/"
 * path, sends its parameters as application/x-www-form-urlencoded fields named by @Field, and
 * returns an Observable of the parsed reply. Single-object replies are typed CommonParseModel and
 * list replies CommonListResult; the filterHttpCode and listFilterHttpCode helpers unwrap these
 * into data or a RenovaceException. Every method carries the same RenovaceThread annotation, with
 * observeThread set to ThreadStrategy.MAIN.
 */
package com.galmeto.base.service.config

import com.example.basebean.bean.AccountSwitchBean
import com.example.basebean.bean.ActiveModel
import com.example.basebean.bean.ActiveTabModel
import com.example.basebean.bean.AliPayActivity
import com.example.basebean.bean.AliPayResultBean
import com.example.basebean.bean.BootImg
import com.example.basebean.bean.ConfigBean
import com.example.basebean.bean.HostConfig
import com.example.basebean.bean.IsRechargeModel
import com.example.basebean.bean.JYShareBean
import com.example.basebean.bean.LiveModel
import com.example.basebean.bean.LoginModel
import com.example.basebean.bean.MaoTaiBagInformation
import com.example.basebean.bean.MaoTaiGuideBean
import com.example.basebean.bean.NewWxUserGetGiftBean
import com.example.basebean.bean.RechargeBean
import com.example.basebean.bean.RechargeListBean
import com.example.basebean.bean.RemoteRes
import com.example.basebean.bean.ResourcesModel
import com.example.basebean.bean.SelfCameraBean
import com.example.basebean.bean.SignBean
import com.example.basebean.bean.SubmitorderBean
import com.example.basebean.bean.Switch
import com.example.basebean.bean.UnlockGoldAnchorBean
import com.example.basebean.bean.UpDataModel
import com.example.basebean.bean.UserGiftBagBean
import com.example.basebean.bean.WealthBoxBean
import com.example.basebean.bean.WeiPayResultBean
import com.example.basebean.bean.WxPayBean
import com.example.basebean.bean.common.CommonListResult
import com.example.basebean.bean.config.FirstChangeConfig
import com.example.basebean.bean.common.CommonParseModel
import com.quararen.renovace2.thread.RenovaceThread
import com.quararen.renovace2.thread.ThreadStrategy
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * ConfigService endpoints (relative to the HTTP layer's base URL), as ConfigReposity calls them. The paths follow
 * "config/<method>"; every call posts its arguments as form fields.
 */
interface ConfigService {

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/getBootImg")
    fun getBootImg(): Observable<CommonParseModel<BootImg>>

    /**
     * The reply is typed CommonParseModel<Any>. Through filterHttpCode, a success without data
     * yields a plain Any from emptyData, since Any has a no-argument constructor. Callers
     * therefore learn only success or failure.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/deviceStatic")
    fun deviceStatic(
        @Field("imei") imei: String
    ): Observable<CommonParseModel<Any>>

    /**
     * The url argument is posted as the form field "url" and percent-encoded like any other value;
     * Retrofit does not treat it as the request address.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getHostConfig")
    fun getHostConfig(
        @Field("url") url: String
    ): Observable<CommonParseModel<HostConfig>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getVersion")
    fun getVersion(
        @Field("os") os: String,
        @Field("app") app: String,
        @Field("ative") ative: String
    ): Observable<CommonParseModel<UpDataModel>>

    /**
     * uid is an Int here and a String on later endpoints; Retrofit's default conversion uses
     * toString, so 1234 and "1234" post the same value.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getActiveModel")
    fun getActiveModel(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<ActiveModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getSwitchs")
    fun getSwitchs(
        @Field("uid") uid: Int,
        @Field("posi") posi: String,
        @Field("v") v: String
    ): Observable<CommonParseModel<Switch>>

    /**
     * A list reply: listFilterHttpCode turns it into a List<RechargeListBean>, empty when data is
     * missing. RechargeListBean is the type AmountButtonView reads coins and price from.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getRechargeList")
    fun getRechargeList(
        @Field("uid") uid: Int,
        @Field("type") type: Int
    ): Observable<CommonListResult<RechargeListBean>>

    /**
     * submitorder and wxpaytradeapi both post cid, uid, paychannel, type and bury_type.
     * submitorder adds auid and category, wxpaytradeapi adds liverId and frm, and only cid is an
     * Int.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/submitorder")
    fun submitorder(
        @Field("cid") cid: Int,
        @Field("uid") uid: String,
        @Field("auid") auid: String,
        @Field("category") category: String,
        @Field("paychannel") paychannel: String,
        @Field("type") type: String,
        @Field("bury_type") bury_type: String
    ): Observable<CommonParseModel<SubmitorderBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/wxpaytradeapi")
    fun wxpaytradeapi(
        @Field("cid") cid: Int,
        @Field("uid") uid: String,
        @Field("liverId") liverId: String,
        @Field("frm") frm: String,
        @Field("paychannel") paychannel: String,
        @Field("type") type: String,
        @Field("bury_type") bury_type: String
    ): Observable<CommonParseModel<WxPayBean>>

    /**
     * isRecharge, isMaotai, myWealthBox and commonUserConfig each post only an Int uid; they
     * differ only in the path and the reply type parsed.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/isRecharge")
    fun isRecharge(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<IsRechargeModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/isMaotai")
    fun isMaotai(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<MaoTaiGuideBean>>

    /**
     * cpi is posted beside uid, and the reply is an ActiveTabModel list for listFilterHttpCode.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/activeColumn")
    fun activeColumn(
        @Field("uid") uid: Int,
        @Field("cpi") cpi: String
    ): Observable<CommonListResult<ActiveTabModel>>

    /**
     * The list items are typed Any, so listFilterHttpCode yields List<Any>, which is empty when
     * data is null.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/qyWeiXin")
    fun qyWeiXin(
        @Field("uid") uid: Int
    ): Observable<CommonListResult<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/myWealthBox")
    fun myWealthBox(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<WealthBoxBean>>

    /**
     * pwd and re_pwd are both posted exactly as given; nothing in this interface compares them.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/lockBox")
    fun lockBox(
        @Field("uid") uid: Int,
        @Field("pwd") pwd: String,
        @Field("re_pwd") re_pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * save_coin is a String on both saveCoin and takeoutCoin, so the caller decides how the amount
     * is written; takeoutCoin also posts pwd.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/saveCoin")
    fun saveCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/takeoutCoin")
    fun takeoutCoin(
        @Field("uid") uid: Int,
        @Field("save_coin") save_coin: String,
        @Field("pwd") pwd: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Posts cellphone, password, code and a String cid beside the Int uid, while the order
     * endpoints post cid as an Int; the Any reply leaves callers with success or a
     * RenovaceException.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/findBoxPwd")
    fun findBoxPwd(
        @Field("uid") uid: Int,
        @Field("cellphone") cellphone: String,
        @Field("password") password: String,
        @Field("code") code: String,
        @Field("cid") cid: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/commonUserConfig")
    fun commonUserConfig(
        @Field("uid") uid: Int
    ): Observable<CommonParseModel<ConfigBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/luxurySignIn")
    fun luxurySignIn(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SignBean>>

    /**
     * Posts only the Int type, with no uid field.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/logout")
    fun logout(
        @Field("type") type: Int
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/getResources")
    fun getResources(): Observable<CommonParseModel<ResourcesModel>>

    /**
     * resKey is the only field posted, and the reply is a RemoteRes list.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/newRemoteres")
    fun newRemoteres(
        @Field("resKey") resKey: String
    ): Observable<CommonListResult<RemoteRes>>

    /**
     * type is posted as an Int, and a single FirstChangeConfig comes back inside CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getFirstChangeConfig")
    fun getFirstChangeConfig(
        @Field("type") type: Int
    ): Observable<CommonParseModel<FirstChangeConfig>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getAndroidSelfUid")
    fun getAndroidSelfUid(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<SelfCameraBean>>

    /**
     * Posts uid, an Int type and an action string. buytnStatistic and spreeStatistic below post
     * uid and a String type, and all three have Any replies.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/xrtjAndFirstEnter")
    fun xrtjAndFirstEnter(
        @Field("uid") uid: String,
        @Field("type") type: Int,
        @Field("action") action: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/buytnStatistic")
    fun buytnStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/spreeStatistic")
    fun spreeStatistic(
        @Field("uid") uid: String,
        @Field("type") type: String
    ): Observable<CommonParseModel<Any>>

    /**
     * A list of plain strings; listFilterHttpCode yields an empty list when data is null.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/needRefreshLists")
    fun needRefreshLists(): Observable<CommonListResult<String>>

    /**
     * Posts uid and auid, the same pair of field names that submitorder sends.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/jyShare")
    fun jyShare(
        @Field("uid") uid: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<JYShareBean>>

    /**
     * cash is a String, so the caller picks its format; e.g. 6 passed through floatFormat(2) would
     * post "6.00".
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/rechargeQuota")
    fun rechargeQuota(
        @Field("uid") uid: String,
        @Field("cash") cash: String
    ): Observable<CommonParseModel<RechargeBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/getAlipayActivity")
    fun getAlipayActivity(): Observable<CommonParseModel<AliPayActivity>>

    /**
     * accountRelationPage, delAccountRelation and switchLogin all post a String uid;
     * delAccountRelation adds del_uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/accountRelationPage")
    fun accountRelationPage(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<AccountSwitchBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/delAccountRelation")
    fun delAccountRelation(
        @Field("uid") uid: String,
        @Field("del_uid") del_uid: String
    ): Observable<CommonParseModel<Any>>

    /**
     * Returns a LoginModel, the type that UserStatusMonitor.disPatchSwitch passes to
     * EnvironmentConfig.onLogin.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/switchLogin")
    fun switchLogin(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LoginModel>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getUserGiftBag")
    fun getUserGiftBag(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UserGiftBagBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @POST("config/getMaoTaiInformation")
    fun getMaoTaiInformation(): Observable<CommonParseModel<MaoTaiBagInformation>>

    /**
     * aliPay posts uid, pay_type, buy_type, paychannel, app, tune and auid. weixPay posts the same
     * fields with frm added after buy_type. The two differ in reply type.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/aliPay")
    fun aliPay(
        @Field("uid") uid: String,
        @Field("pay_type") pay_type: String,
        @Field("buy_type") buy_type: String,
        @Field("paychannel") paychannel: String,
        @Field("app") app: String,
        @Field("tune") tune: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<AliPayResultBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/weixPay")
    fun weixPay(
        @Field("uid") uid: String,
        @Field("pay_type") pay_type: String,
        @Field("buy_type") buy_type: String,
        @Field("frm") frm: String,
        @Field("paychannel") paychannel: String,
        @Field("app") app: String,
        @Field("tune") tune: String,
        @Field("auid") auid: String
    ): Observable<CommonParseModel<WeiPayResultBean>>

    /**
     * position is an Int and reaches the form as its decimal text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/unlockGoldAnchor")
    fun unlockGoldAnchor(
        @Field("uid") uid: String,
        @Field("position") position: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * getUnlockGoldAnchor and getUnlockGoldTimes post the same single uid field and parse the same
     * UnlockGoldAnchorBean; only the path differs.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getUnlockGoldAnchor")
    fun getUnlockGoldAnchor(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnlockGoldAnchorBean>>

    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getUnlockGoldTimes")
    fun getUnlockGoldTimes(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<UnlockGoldAnchorBean>>

    /**
     * bury_type is an Int here but a String on submitorder and wxpaytradeapi; either way it
     * reaches the form as text.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/buryStatistic")
    fun buryStatistic(
        @Field("uid") uid: String,
        @Field("bury_type") bury_type: Int
    ): Observable<CommonParseModel<Any>>

    /**
     * Only uid is posted; one LiveModel comes back inside CommonParseModel.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getFitRoom")
    fun getFitRoom(
        @Field("uid") uid: String
    ): Observable<CommonParseModel<LiveModel>>

    /**
     * step is an Int, posted as decimal text beside uid.
     */
    @RenovaceThread(observeThread = ThreadStrategy.MAIN)
    @FormUrlEncoded
    @POST("config/getWxUserGuideGift")
    fun getWxUserGuideGift(
        @Field("uid") uid: String,
        @Field("step") step: Int
    ): Observable<CommonParseModel<NewWxUserGetGiftBean>>
}
