/*
 * Wraps remote calls on the inherited apiService as RxJava Observables, one public function per
 * call. Each function follows the same path. It builds a new SimpleDataSource whose remoteData
 * lambda calls the matching service method and passes the response through one of three helpers.
 * It then returns whatever startFetchData produces. filterHttpCode is used where one object is
 * expected, listFilterHttpCode where the Observable carries a List, and listOnlyFilterHttpCode
 * where the caller receives the CommonListResult wrapper itself. The class declares no fields of
 * its own, so apiService is the only state these functions touch.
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
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import io.reactivex.Observable

/**
 * The class is open, but none of its functions has the open modifier. In Kotlin that means a
 * subclass can add calls but cannot override any of the ones below.
 */
open class ConfigReposity : BaseReposity<ConfigService>() {
    /**
     * Only the remoteData argument is given to SimpleDataSource. The service call sits inside the
     * lambda, so SimpleDataSource and startFetchData decide when it actually runs, not the act of
     * entering this function. The same shape repeats in every function below.
     */
    fun getBootImg(): Observable<BootImg> {
        return SimpleDataSource<BootImg>(
            remoteData = {
                filterHttpCode(apiService.getBootImg())
            }
        ).startFetchData()
    }


    /**
     * The Observable is typed Any, so the caller gets no typed payload and would have to cast to
     * read one. The same holds for every other Any-typed call in this class.
     */
    fun deviceStatic(imei: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(apiService.deviceStatic(imei))
            }
        ).startFetchData()
    }

    /**
     * The url is handed to the service unchanged, and this class does not check or normalise it.
     */
    fun getHostConfig(url: String): Observable<HostConfig> {
        return SimpleDataSource<HostConfig>(
            remoteData = {
                filterHttpCode(apiService.getHostConfig(url))
            }
        ).startFetchData()
    }

    /**
     * os, app and ative are forwarded by position in the same order. All three are String, so
     * swapping two at a call site still compiles and sends the wrong values.
     */
    fun getVersion(os: String, app: String, ative: String): Observable<UpDataModel> {
        return SimpleDataSource<UpDataModel>(
            remoteData = {
                filterHttpCode(apiService.getVersion(os, app, ative))
            }
        ).startFetchData()
    }

    /**
     * uid is an Int here and in every call up to commonUserConfig. It is a String in submitorder,
     * wxpaytradeapi and every call from luxurySignIn onward, so a caller holding one form must
     * convert before calling.
     */
    fun getActiveModel(uid: Int): Observable<ActiveModel> {
        return SimpleDataSource<ActiveModel>(
            remoteData = {
                filterHttpCode(apiService.getActiveModel(uid))
            }
        ).startFetchData()
    }

    /**
     * posi and v are both String and are forwarded in this order after uid. The result is a single
     * Switch, unwrapped with filterHttpCode.
     */
    fun getSwitchs(uid: Int, posi: String, v: String): Observable<Switch> {
        return SimpleDataSource<Switch>(
            remoteData = {
                filterHttpCode(apiService.getSwitchs(uid, posi, v))
            }
        ).startFetchData()
    }

    /**
     * listFilterHttpCode is used here instead of filterHttpCode, so the Observable carries a List
     * of RechargeListBean. type is forwarded as an Int unchanged.
     */
    fun getRechargeList(uid: Int, type: Int): Observable<List<RechargeListBean>> {
        return SimpleDataSource<List<RechargeListBean>>(
            remoteData = {
                listFilterHttpCode(apiService.getRechargeList(uid, type))
            }
        ).startFetchData()
    }

    /**
     * All seven values go straight to apiService.submitorder in declaration order. cid is the only
     * Int, so the six String arguments rely on position alone, and a reordered call still
     * compiles.
     */
    fun submitorder(
        cid: Int,
        uid: String,
        auid: String,
        category: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<SubmitorderBean> {
        return SimpleDataSource<SubmitorderBean>(
            remoteData = {
                filterHttpCode(
                    apiService.submitorder(
                        cid,
                        uid,
                        auid,
                        category,
                        paychannel,
                        type,
                        bury_type
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * The argument shape matches submitorder, except that liverId and frm stand where auid and
     * category stand there. The result is a WxPayBean instead of a SubmitorderBean, and bury_type
     * is again a String.
     */
    fun wxpaytradeapi(
        cid: Int,
        uid: String,
        liverId: String,
        frm: String,
        paychannel: String,
        type: String,
        bury_type: String
    ): Observable<WxPayBean> {
        return SimpleDataSource<WxPayBean>(
            remoteData = {
                filterHttpCode(
                    apiService.wxpaytradeapi(
                        cid,
                        uid,
                        liverId,
                        frm,
                        paychannel,
                        type,
                        bury_type
                    )
                )
            }
        ).startFetchData()
    }

    fun isRecharge(uid: Int): Observable<IsRechargeModel> {
        return SimpleDataSource<IsRechargeModel>(
            remoteData = {
                filterHttpCode(
                    apiService.isRecharge(uid)
                )
            }
        ).startFetchData()
    }

    fun isMaotai(uid: Int): Observable<MaoTaiGuideBean> {
        return SimpleDataSource<MaoTaiGuideBean>(
            remoteData = {
                filterHttpCode(
                    apiService.isMaotai(uid)
                )
            }
        ).startFetchData()
    }

    /**
     * cpi is forwarded after uid. The response goes through listFilterHttpCode, so the caller
     * receives a bare List of ActiveTabModel.
     */
    fun activeColumn(uid: Int, cpi: String): Observable<List<ActiveTabModel>> {
        return SimpleDataSource<List<ActiveTabModel>>(
            remoteData = {
                listFilterHttpCode(
                    apiService.activeColumn(uid, cpi)
                )
            }
        ).startFetchData()
    }

    /**
     * This is the only call that uses listOnlyFilterHttpCode, and its element type is Any. The
     * caller therefore receives the whole CommonListResult wrapper rather than a bare List, and
     * must cast any items it reads.
     */
    fun qyWeiXin(uid: Int): Observable<CommonListResult<Any>> {
        return SimpleDataSource<CommonListResult<Any>>(
            remoteData = {
                listOnlyFilterHttpCode(
                    apiService.qyWeiXin(uid)
                )
            }
        ).startFetchData()
    }


    fun myWealthBox(uid: Int): Observable<WealthBoxBean> {
        return SimpleDataSource<WealthBoxBean>(
            remoteData = {
                filterHttpCode(
                    apiService.myWealthBox(uid)
                )
            }
        ).startFetchData()
    }

    /**
     * pwd and re_pwd are forwarded as given. This function does not compare them, so it adds no
     * match check of its own.
     */
    fun lockBox(uid: Int, pwd: String, re_pwd: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.lockBox(uid, pwd, re_pwd)
                )
            }
        ).startFetchData()
    }

    /**
     * save_coin is a String, so this function does no numeric parsing or range check of the
     * amount.
     */
    fun saveCoin(uid: Int, save_coin: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.saveCoin(uid, save_coin)
                )
            }
        ).startFetchData()
    }

    /**
     * This sends the same String amount as saveCoin, plus pwd. The three values are forwarded in
     * the order uid, save_coin, pwd.
     */
    fun takeoutCoin(uid: Int, save_coin: String, pwd: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.takeoutCoin(uid, save_coin, pwd)
                )
            }
        ).startFetchData()
    }

    /**
     * cid is a String here, unlike the Int cid of submitorder and wxpaytradeapi. The five values
     * are forwarded in declaration order, and four of them are Strings that a reordered call would
     * still accept.
     */
    fun findBoxPwd(
        uid: Int,
        cellphone: String,
        password: String,
        code: String,
        cid: String
    ): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.findBoxPwd(
                        uid,
                        cellphone,
                        password,
                        code,
                        cid
                    )
                )
            }
        ).startFetchData()
    }


    fun commonUserConfig(uid: Int): Observable<ConfigBean> {
        return SimpleDataSource<ConfigBean>(
            remoteData = {
                filterHttpCode(apiService.commonUserConfig(uid))
            }
        ).startFetchData()
    }

    fun luxurySignIn(uid: String): Observable<SignBean> {
        return SimpleDataSource<SignBean>(
            remoteData = {
                filterHttpCode(apiService.luxurySignIn(uid))
            }
        ).startFetchData()
    }


    /**
     * Only the Int type is sent, and this function passes no user id. Whatever the server needs to
     * identify the session comes from elsewhere.
     */
    fun logout(type: Int): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(apiService.logout(type))
            }
        ).startFetchData()
    }

    /**
     * This call takes no arguments and returns one ResourcesModel through filterHttpCode.
     */
    fun getResources():
            Observable<ResourcesModel> {
        return SimpleDataSource<ResourcesModel>(
            remoteData = {
                filterHttpCode(apiService.getResources())
            }
        ).startFetchData()
    }

    /**
     * resKey is forwarded unchanged. The response goes through listFilterHttpCode, so the
     * Observable carries a List of RemoteRes.
     */
    fun newRemoteres(resKey: String):
            Observable<List<RemoteRes>> {
        return SimpleDataSource<List<RemoteRes>>(
            remoteData = {
                listFilterHttpCode(apiService.newRemoteres(resKey))
            }
        ).startFetchData()
    }

    fun getFirstChangeConfig(type: Int): Observable<FirstChangeConfig> {
        return SimpleDataSource<FirstChangeConfig>(
            remoteData = {
                filterHttpCode(apiService.getFirstChangeConfig(type))
            }
        ).startFetchData()
    }

    /**
     * uid is forwarded as a String, and the single SelfCameraBean is returned through
     * filterHttpCode.
     */
    fun getAndroidSelfUid(uid: String): Observable<SelfCameraBean> {
        return SimpleDataSource<SelfCameraBean>(
            remoteData = {
                filterHttpCode(apiService.getAndroidSelfUid(uid))
            }
        ).startFetchData()
    }

    /**
     * type is the only Int, and uid and action are Strings in that order. The payload is typed
     * Any.
     */
    fun xrtjAndFirstEnter(
        uid: String,
        type: Int,
        action: String
    ): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.xrtjAndFirstEnter(
                        uid,
                        type,
                        action
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * buytnStatistic and the next function, spreeStatistic, have identical signatures and bodies
     * apart from the service method they call. A call site that picks the wrong one still
     * compiles.
     */
    fun buytnStatistic(uid: String, type: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.buytnStatistic(
                        uid,
                        type
                    )
                )
            }
        ).startFetchData()
    }

    fun spreeStatistic(uid: String, type: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.spreeStatistic(
                        uid,
                        type
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * This call takes no arguments. Its response passes through listFilterHttpCode, so the caller
     * gets a List of String.
     */
    fun needRefreshLists(): Observable<List<String>> {
        return SimpleDataSource<List<String>>(
            remoteData = {
                listFilterHttpCode(apiService.needRefreshLists())
            }
        ).startFetchData()
    }

    /**
     * uid and auid are both String and are forwarded in that order, so swapping them still
     * compiles.
     */
    fun jyShare(uid: String, auid: String): Observable<JYShareBean> {
        return SimpleDataSource<JYShareBean>(
            remoteData = {
                filterHttpCode(
                    apiService.jyShare(
                        uid,
                        auid
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * cash is sent as a String, and this function does no parsing or rounding of it.
     */
    fun rechargeQuota(uid: String, cash: String): Observable<RechargeBean> {
        return SimpleDataSource<RechargeBean>(
            remoteData = {
                filterHttpCode(
                    apiService.rechargeQuota(
                        uid,
                        cash
                    )
                )
            }
        ).startFetchData()
    }

    fun getAlipayActivity(): Observable<AliPayActivity> {
        return SimpleDataSource<AliPayActivity>(
            remoteData = {
                filterHttpCode(apiService.getAlipayActivity())
            }
        ).startFetchData()
    }

    fun accountRelationPage(uid: String): Observable<AccountSwitchBean> {
        return SimpleDataSource<AccountSwitchBean>(
            remoteData = {
                filterHttpCode(apiService.accountRelationPage(uid))
            }
        ).startFetchData()
    }

    /**
     * uid and del_uid are both Strings in the same position pattern as other two-id calls, so
     * passing them reversed still compiles.
     */
    fun delAccountRelation(uid: String, del_uid: String): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.delAccountRelation(uid, del_uid)
                )
            }
        ).startFetchData()
    }

    /**
     * Switching returns a LoginModel, the only place in this class that type is produced.
     */
    fun switchLogin(uid: String): Observable<LoginModel> {
        return SimpleDataSource<LoginModel>(
            remoteData = {
                filterHttpCode(
                    apiService.switchLogin(uid)
                )
            }
        ).startFetchData()
    }

    fun getUserGiftBag(uid: String): Observable<UserGiftBagBean> {
        return SimpleDataSource<UserGiftBagBean>(
            remoteData = {
                filterHttpCode(
                    apiService.getUserGiftBag(uid)
                )
            }
        ).startFetchData()
    }

    fun getMaoTaiInformation(): Observable<MaoTaiBagInformation> {
        return SimpleDataSource<MaoTaiBagInformation>(
            remoteData = {
                filterHttpCode(
                    apiService.getMaoTaiInformation()
                )
            }
        ).startFetchData()
    }

    /**
     * Seven String parameters are forwarded by position, so any reordering at a call site goes
     * unnoticed by the compiler.
     */
    fun aliPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<AliPayResultBean> {
        return SimpleDataSource<AliPayResultBean>(
            remoteData = {
                filterHttpCode(
                    apiService.aliPay(
                        uid,
                        pay_type,
                        buy_type,
                        paychannel,
                        app,
                        tune,
                        auid
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * This matches aliPay except for the extra frm inserted after buy_type. Code copied from an
     * aliPay call can therefore shift every argument from frm onward by one slot.
     */
    fun weixPay(
        uid: String,
        pay_type: String,
        buy_type: String,
        frm: String,
        paychannel: String,
        app: String,
        tune: String,
        auid: String
    ): Observable<WeiPayResultBean> {
        return SimpleDataSource<WeiPayResultBean>(
            remoteData = {
                filterHttpCode(
                    apiService.weixPay(
                        uid,
                        pay_type,
                        buy_type,
                        frm,
                        paychannel,
                        app,
                        tune,
                        auid
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * position is the only Int, forwarded after uid, and the payload is typed Any.
     */
    fun unlockGoldAnchor(
        uid: String,
        position: Int

    ): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.unlockGoldAnchor(
                        uid,
                        position
                    )
                )
            }
        ).startFetchData()
    }

    /**
     * This call and getUnlockGoldTimes below take the same argument and return the same
     * UnlockGoldAnchorBean type. They differ only in the service method they call.
     */
    fun getUnlockGoldAnchor(
        uid: String

    ): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean>(
            remoteData = {
                filterHttpCode(
                    apiService.getUnlockGoldAnchor(uid)
                )
            }
        ).startFetchData()
    }

    fun getUnlockGoldTimes(
        uid: String

    ): Observable<UnlockGoldAnchorBean> {
        return SimpleDataSource<UnlockGoldAnchorBean>(
            remoteData = {
                filterHttpCode(
                    apiService.getUnlockGoldTimes(uid)
                )
            }
        ).startFetchData()
    }

    /**
     * bury_type is an Int here, whereas submitorder and wxpaytradeapi take a parameter of the same
     * name as a String.
     */
    fun buryStatistic(uid: String, bury_type: Int): Observable<Any> {
        return SimpleDataSource<Any>(
            remoteData = {
                filterHttpCode(
                    apiService.buryStatistic(uid, bury_type)
                )
            }
        ).startFetchData()
    }

    /**
     * uid is forwarded unchanged, and the single LiveModel is returned through filterHttpCode.
     */
    fun getFitRoom(uid: String): Observable<LiveModel> {
        return SimpleDataSource<LiveModel>(
            remoteData = {
                filterHttpCode(
                    apiService.getFitRoom(uid)
                )
            }
        ).startFetchData()
    }

    /**
     * step is forwarded as an Int after uid. The result is a single NewWxUserGetGiftBean unwrapped
     * with filterHttpCode.
     */
    fun getWxUserGuideGift(uid: String, step: Int): Observable<NewWxUserGetGiftBean> {
        return SimpleDataSource<NewWxUserGetGiftBean>(
            remoteData = {
                filterHttpCode(
                    apiService.getWxUserGuideGift(
                        uid,
                        step
                    )
                )
            }
        ).startFetchData()
    }
}
