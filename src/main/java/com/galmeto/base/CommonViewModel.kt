/*
 * Wraps the app's HTTP repository calls in a base ViewModel that screens observe through lazily
 * created MutableLiveData fields. Each public method builds a request from its arguments, the
 * stored user, saved preferences or the channel, then subscribes to it. The reply goes through
 * parseXiaobaiApi, where an err_code of 0 counts as success. Other codes and transport errors
 * usually post null, false, -1 or the code itself. Most methods read the logged-in user from
 * UserInfoManager with a non-null assertion, so they throw before any request is made if no user
 * is stored. Several methods share one LiveData, and the reply that arrives last overwrites the
 * others.
 */
package com.galmeto.base

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.example.basebean.bean.CashListBean
import com.example.basebean.bean.ChargeListBean
import com.example.basebean.bean.DirtyBean
import com.example.basebean.bean.MomentVideo
import com.example.basebean.bean.ToDoBean
import com.example.basebean.bean.UserHomeBean
import com.example.basebean.bean.UserInfoSubBean
import com.example.basebean.bean.UserInfoSubBeanWrap2
import com.example.basebean.bean.UserListSubBean
import com.alibaba.fastjson.JSON
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.bean.AdGroupBean
import com.galmeto.base.bean.AdUserBean
import com.galmeto.base.bean.AlbumBean
import com.galmeto.base.bean.CoinResultBean
import com.galmeto.base.bean.CommentNewBean
import com.galmeto.base.bean.CommonListBean
import com.galmeto.base.bean.ConfigBean
import com.galmeto.base.bean.MeNumBean
import com.galmeto.base.bean.MessageDataBean
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.bean.PriceBean
import com.galmeto.base.bean.ReportProcessBean
import com.galmeto.base.bean.RiskBean
import com.galmeto.base.bean.SignNumBean
import com.galmeto.base.bean.UnreadBean
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.utils.ChannelUtil

/**
 * Open so that screen ViewModels can extend it and reuse these fields and calls. The Application
 * and the optional Bundle go straight to AppBaseViewModel.
 */
open class CommonViewModel(application: Application, data: Bundle?) : AppBaseViewModel(application, data) {

    /**
     * Each LiveData here is built by lazy on its first access, and Kotlin's default lazy is
     * synchronized, so every reader gets the same instance. Setting .value is only allowed on the
     * main thread, and every subscribe callback below that posts depends on this.
     */
    val meetLiveData: MutableLiveData<List<AdUserBean>> by lazy {
        MutableLiveData<List<AdUserBean>>()
    }

    val msgHeadLiveData: MutableLiveData<List<UserInfoSubBean>> by lazy {
        MutableLiveData<List<UserInfoSubBean>>()
    }

    /**
     * Written by getUserMoment, getMyMoment, getRecommendList and getHotList, so a screen that
     * starts more than one of them sees whichever reply lands last. None of the four posts null on
     * failure, so the previous list stays in place.
     */
    val recommendLiveData: MutableLiveData<List<MomentBean>> by lazy {
        MutableLiveData<List<MomentBean>>()
    }

    val videoLiveData: MutableLiveData<List<MomentVideo>> by lazy {
        MutableLiveData<List<MomentVideo>>()
    }

    /**
     * Holds the reply from getPrice exactly as the repository returns it, with no parseXiaobaiApi
     * step and no err_code check.
     */
    val priceLiveData: MutableLiveData<CommonListBean<PriceBean>> by lazy {
        MutableLiveData<CommonListBean<PriceBean>>()
    }

    /**
     * Written by getAllFansUser, getImBlackList, getMyFollow, searchUser, getNewUser and
     * getNearUser. Each one posts the server list on err_code 0 and null on any other code or a
     * transport error. Observers must treat null as failure, and they cannot tell which call
     * produced a value.
     */
    val userListLiveData: MutableLiveData<List<UserListSubBean>> by lazy {
        MutableLiveData<List<UserListSubBean>>()
    }

    /**
     * Only getAllVisitor writes here. A non-zero err_code posts null, while a transport error is
     * only printed and leaves the previous list untouched.
     */
    val userListLiveData2: MutableLiveData<List<UserInfoSubBeanWrap2>> by lazy {
        MutableLiveData<List<UserInfoSubBeanWrap2>>()
    }

    val chargeLiveData: MutableLiveData<List<ChargeListBean>> by lazy {
        MutableLiveData<List<ChargeListBean>>()
    }

    val cashLiveData: MutableLiveData<List<CashListBean>> by lazy {
        MutableLiveData<List<CashListBean>>()
    }

    val visiteLiveData: MutableLiveData<List<VisitorBean>> by lazy {
        MutableLiveData<List<VisitorBean>>()
    }

    val userAvaratListLiveData: MutableLiveData<List<UserInfoSubBean>> by lazy {
        MutableLiveData<List<UserInfoSubBean>>()
    }

    val dirtyListLiveData: MutableLiveData<List<DirtyBean>> by lazy {
        MutableLiveData<List<DirtyBean>>()
    }

    val momentDetailLiveData: MutableLiveData<MomentBean> by lazy {
        MutableLiveData<MomentBean>()
    }

    /**
     * addComment posts true on success and false only when the request itself fails. A server
     * rejection goes to commentErrorLiveData instead, so a screen has to watch both fields to
     * catch every failure.
     */
    val addCommentLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Carries the list position that was handed to deleteComment when the server accepts the
     * delete, or -1 otherwise. For example, deleting the comment at position 4 posts 4, and the
     * observer can remove that row.
     */
    val deleteCommentLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val momentCommentLiveData: MutableLiveData<List<CommentNewBean>> by lazy {
        MutableLiveData<List<CommentNewBean>>()
    }

    /**
     * Receives the non-zero err_code from addComment. It is a separate field from
     * commontErrorLiveData, which serves the coin-priced edits and getUserHome.
     */
    val commentErrorLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    val commentListLiveData: MutableLiveData<List<ToDoBean>> by lazy {
        MutableLiveData<List<ToDoBean>>()
    }

    val likeListLiveData: MutableLiveData<List<ToDoBean>> by lazy {
        MutableLiveData<List<ToDoBean>>()
    }

    val groupLiveData: MutableLiveData<List<AdGroupBean>> by lazy {
        MutableLiveData<List<AdGroupBean>>()
    }

    val senWordLiveData: MutableLiveData<List<String>> by lazy {
        MutableLiveData<List<String>>()
    }

    val messageDataLiveData: MutableLiveData<List<MessageDataBean>> by lazy {
        MutableLiveData<List<MessageDataBean>>()
    }

    val userInfoLiveData: MutableLiveData<UserInfoSubBean> by lazy {
        MutableLiveData<UserInfoSubBean>()
    }

    /**
     * Shared sink for profile edits. bindSfz, setSign, updateUserInfo, setInMeet, updateAddress,
     * deleteAccount, setWeixin, setPassword, verityAvatar and the three ByCoin setters all post
     * the returned user here.
     */
    val userInfoUpdateLiveData: MutableLiveData<UserInfoSubBean> by lazy {
        MutableLiveData<UserInfoSubBean>()
    }

    val userHomeLiveData: MutableLiveData<UserHomeBean> by lazy {
        MutableLiveData<UserHomeBean>()
    }

    val followLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val momentChangeLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val suggestLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    /**
     * getConfig fills this only on err_code 0. Any other code shows a toast and leaves the value
     * unset.
     */
    val hostConfigLiveData: MutableLiveData<ConfigBean> by lazy {
        MutableLiveData<ConfigBean>()
    }

    /**
     * Works like deleteCommentLiveData: it gets the caller's position on success, or -1 on a
     * non-zero code or a transport error.
     */
    val deleteMomentLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * addMoment posts true on success and false on a transport error. A non-zero err_code is only
     * logged, so this keeps its last value in that case.
     */
    val momentLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val albumLiveData: MutableLiveData<List<AlbumBean>> by lazy {
        MutableLiveData<List<AlbumBean>>()
    }

    val reportProLiveData: MutableLiveData<List<ReportProcessBean>> by lazy {
        MutableLiveData<List<ReportProcessBean>>()
    }

    val getCashLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val sfzCheckLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Shared by sendSms and sendCheckSms, so an observer cannot tell which of the two codes the
     * Boolean belongs to.
     */
    val smsLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    val smsBindLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }
    val mailLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * unlockWeixin posts err_code on both branches, so 0 means the unlock succeeded and any other
     * number is the server's code. Transport errors post nothing.
     */
    val unlockWxLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Shared by the four login methods. It gets the returned user on err_code 0 and null on any
     * other code or failure. accountLogin called with an empty field posts nothing at all.
     */
    val loginLiveData: MutableLiveData<UserInfoSubBean> by lazy {
        MutableLiveData<UserInfoSubBean>()
    }
    val unreadLiveData: MutableLiveData<UnreadBean> by lazy {
        MutableLiveData<UnreadBean>()
    }

    val meNumLiveData: MutableLiveData<MeNumBean> by lazy {
        MutableLiveData<MeNumBean>()
    }

    /**
     * addReport posts true on success and null on every failure path. It never posts false.
     */
    val reportLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    /**
     * Filled by both getSignChangeNum and getAboutChangeNum, so observers see whichever count
     * arrives last.
     */
    val signChangeNumLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    val wxChangeNumLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }
    /**
     * Holds the non-zero err_code from setSignByCoin, setWxByCoin, setAboutByCoin and getUserHome.
     * It gets -1 when the request itself fails.
     */
    val commontErrorLiveData: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Fetches the host configuration for the channel that ChannelUtil reports. On err_code 0 it
     * first stores the reply's time multiplied by 1000 in UserInfoManager, so a time of 1234
     * becomes 1234000. Only then does it post the config, so observers can already read the stored
     * time. Transport errors are only printed.
     */
    fun getConfig() {
        getRepo(HttpReposity::class.java).getConfig("YOUR_APP_KEY",ChannelUtil.getChannel(AppCache.getContext())).subscribe({
            val result = parseXiaobaiApi(it, ConfigBean::class.java)
            if (result.err_code==0){
                UserInfoManager.setCurrentTime(result.time*1000)
                hostConfigLiveData.value = result.data
            }else{
                // The toast shows the raw reply after the message, which helps when the server
                // sends something unexpected.
                ToastUtil.show(AppCache.getContext(),"数据异常\n${it}")
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Posts the count bean for the logged-in user on err_code 0. Other codes and failures leave
     * meNumLiveData as it was. The ?.userId!! still throws when no user is stored.
     */
    fun getSubMeInfoNum() {
        getRepo(HttpReposity::class.java).getSubMeInfoNum("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()?.userId!!).subscribe({
            val result = parseXiaobaiApi(it, MeNumBean::class.java)
           if (result.err_code==0){
                meNumLiveData.value = result.data
           }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Posts exactly one Boolean per call. It is true only on err_code 0, and both a non-zero code
     * and a transport error give false.
     */
    fun checkMail(mail:String) {
        getRepo(HttpReposity::class.java).checkMail("YOUR_APP_KEY",mail).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code==0){
                mailLiveData.value = true
            }else{
                mailLiveData.value = false
            }

        }, {
            mailLiveData.value = false
            it.printStackTrace()
        })
    }

    /**
     * Binds the given openId and uniqueId to the logged-in user. On success it saves the returned
     * user, shows a toast, and writes the label straight into the TextView passed in. On a
     * non-zero code or a failure the view keeps its old text, and nothing else is reported.
     */
    fun bindWx(openId:String,uniqueId:String,view:TextView) {
        getRepo(HttpReposity::class.java).bindWx("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,openId,uniqueId).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                UserInfoManager.updateUserInfo(result.data)
                ToastUtil.show(AppCache.getContext(),"微信绑定成功")
                view.text = "已绑定"
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Loads one moment by id. Both a non-zero code and a transport error post null, so a null
     * value in momentDetailLiveData means the load failed.
     */
    fun getDeMoment(id:Int) {
        getRepo(HttpReposity::class.java).getMomentDetail("YOUR_APP_KEY",id).subscribe({
            val result = parseXiaobaiApi(it, MomentBean::class.java)
            if (result.err_code==0){
                momentDetailLiveData.value = result.data
            }else{
                momentDetailLiveData.value = null
            }
        }, {
            momentDetailLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Always asks for page 1 with a size of 200, because this method has no paging parameter.
     */
    fun getAllVisitor() {
        getRepo(HttpReposity::class.java).getAllVisitor("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,1,200).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBeanWrap2::class.java)
            if (result.err_code==0){
                userListLiveData2.value = result.list
            }else{
                userListLiveData2.value = null
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Fetches the follower list as page 1 with a size of 1000 in a single request.
     */
    fun getAllFansUser() {
        getRepo(HttpReposity::class.java).getAllFansUser("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,1,1000).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Has no paging: the repository call takes only the app key and the user id.
     */
    fun getImBlackList() {
        getRepo(HttpReposity::class.java).getImBlackList("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Fixed at page 1 with a size of 200, like getAllVisitor.
     */
    fun getMyFollow() {
        getRepo(HttpReposity::class.java).getMyFollow("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,1,200).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * The caller chooses the page and the uid, and the size is fixed at 200. A failure leaves
     * recommendLiveData unchanged.
     */
    fun getUserMoment(uid:String,page:Int) {
        getRepo(HttpReposity::class.java).getUserMoment("YOUR_APP_KEY", page,200, uid).subscribe({
            val result = parseXiaobaiApi(it, MomentBean::class.java)
            if (result.err_code==0){
                recommendLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getMyMoment(uid:String) {
        // Page and size go out as the strings "1" and "10000", where getUserMoment passes ints, so
        // the whole list comes back as one large page.
        getRepo(HttpReposity::class.java).getMyMoment("YOUR_APP_KEY", "1","10000", uid).subscribe({
            val result = parseXiaobaiApi(it, MomentBean::class.java)
            if (result.err_code==0){
                recommendLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Only searchUser reads this, as its page number. No method in this class changes it, so it
     * stays 1 unless it is set before searchUser is called.
     */
    var page = 1
    fun searchUser(msg:String) {
        LogUtil.d("getAllUser-->${page}")

        // The size is fixed at 1000 per page, and the reply replaces the shared userListLiveData.
        getRepo(HttpReposity::class.java).searchUser("YOUR_APP_KEY",msg,page,1000).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }
    /**
     * The size is fixed at 100. Each reply replaces the previous list instead of adding to it, so
     * the observer has to join pages itself.
     */
    fun getChargeList(page:Int,type:Int) {
        getRepo(HttpReposity::class.java).getChargeList("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,type,page,100).subscribe({
            val result = parseXiaobaiApi(it, ChargeListBean::class.java)
            if (result.err_code==0){
                chargeLiveData.value = result.list
            }else{
                chargeLiveData.value = null
            }
        }, {
            chargeLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Same paging and replace-on-reply rule as getChargeList, posting to cashLiveData.
     */
    fun getCashList(page:Int,type:Int) {
        getRepo(HttpReposity::class.java).getCashList("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,type,page,100).subscribe({
            val result = parseXiaobaiApi(it, CashListBean::class.java)
            if (result.err_code==0){
                cashLiveData.value = result.list
            }else{
                cashLiveData.value = null
            }
        }, {
            cashLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Sends the amount and the payout account string as given, with no checks here. The
     * CoinResultBean payload is parsed only for its err_code, which picks true or false.
     */
    fun applyCash(cash:String,alipay:String) {
        getRepo(HttpReposity::class.java).applyCash("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId, cash,alipay).subscribe({
            if (parseXiaobaiApi(it, CoinResultBean::class.java).err_code==0){
                getCashLiveData.value = true
            }else{
                getCashLiveData.value = false
            }
        }, {
            getCashLiveData.value = false
            it.printStackTrace()
        })
    }

    fun getNewUser(page:Int) {
        LogUtil.d("getAllUser-->${page}")
        // Both filters come from the "select" preferences file. "look_near" defaults to -1 when it
        // was never saved, and "look_wei" defaults to false. getNearUser reads the same two keys,
        // so one saved filter applies to both lists.
        val readInt = SpUtil.get("select").readInt("look_near", -1)
        val readBoolean = SpUtil.get("select").readBoolean("look_wei", false)
        // The page size is fixed at 15.
        getRepo(HttpReposity::class.java).getNewestUser("YOUR_APP_KEY",page,15,readInt,UserInfoManager.getSubUserInfo()!!.userId,readBoolean).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }

    fun getNearUser(page: Int) {
        LogUtil.d("getAllUser-->${page}")
        val readInt = SpUtil.get("select").readInt("look_near", -1)
        val readBoolean = SpUtil.get("select").readBoolean("look_wei", false)
        // The address is optional here. A missing user, a null address and an empty address all
        // become an empty string, so the request always carries a non-null address.
        var s = UserInfoManager.getSubUserInfo()?.address
        s = if (s.isNullOrEmpty()) {
            ""
        } else {
            s
        }
        // The user id, unlike the address, is asserted non-null here and throws when no user is
        // stored.
        getRepo(HttpReposity::class.java).getNearUser("YOUR_APP_KEY",page, 15,readInt,
            UserInfoManager.getSubUserInfo()?.userId!!,readBoolean,s).subscribe({
            val result = parseXiaobaiApi(it, UserListSubBean::class.java)
            if (result.err_code==0){
                userListLiveData.value = result.list
            }else{
                userListLiveData.value = null
            }
        }, {
            userListLiveData.value = null
            it.printStackTrace()
        })
    }

    fun getMeetData(page:Int) {
        // Uses its own "look" preference (default -1) rather than the "look_near" key of the user
        // lists.
        val readInt = SpUtil.get("select").readInt("look", -1)
        // The page size is 10, and contentLevel comes from the config bean that UserInfoManager
        // holds. Only a success posts, and failures keep the previous list.
        getRepo(HttpReposity::class.java).getMeetList("YOUR_APP_KEY",page,10,readInt,
            UserInfoManager.getSubUserInfo()?.userId!!,UserInfoManager.getConfigBean().contentLevel).subscribe({
            val result = parseXiaobaiApi(it, AdUserBean::class.java)
            if (result.err_code==0) {
                meetLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getVideoList(page:Int,per:Int){
        // Sends the caller's page and size, the channel, the constant 2 and the user id. Only a
        // success posts.
        getRepo(HttpReposity::class.java).getVideoMoment("YOUR_APP_KEY",
            page, per,ChannelUtil.getChannel(AppCache.getContext()),
        2,UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, MomentVideo::class.java)
            if (result.err_code==0){
                videoLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getRecommendList(page:Int) {
        LogUtil.d("getRecommendList-->${page}")
        // Reads the "moment" preference (default -1) and sends it with a page size of 15, the
        // channel and the user id.
        val readInt = SpUtil.get("select").readInt("moment", -1)
        getRepo(HttpReposity::class.java).getNewestMoment("YOUR_APP_KEY", page,15,ChannelUtil.getChannel(AppCache.getContext()),
            readInt,UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, MomentBean::class.java)
            if (result.err_code==0){
                recommendLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * On success the returned user is saved before err_code is posted. Observers that read
     * UserInfoManager while handling the 0 therefore already see the updated user.
     */
    fun unlockWeixin(uid:String,peer:String) {
        getRepo(HttpReposity::class.java).unlockWeixin("YOUR_APP_KEY",uid,peer).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                UserInfoManager.updateUserInfo(result.data)
                unlockWxLiveData.value = result.err_code
            }else{
                unlockWxLiveData.value = result.err_code
            }
        }, {
            it.printStackTrace()
        })
    }

    fun getHotList(page:Int) {
        LogUtil.d("getRecommendList-->${page}")
        // Uses the same "moment" filter and page size of 15 as getRecommendList but sends no user
        // id. It writes to the same recommendLiveData.
        val readInt = SpUtil.get("select").readInt("moment", -1)
        getRepo(HttpReposity::class.java).getHotMoment("YOUR_APP_KEY", page,15,ChannelUtil.getChannel(AppCache.getContext()),
            readInt).subscribe({
            val result = parseXiaobaiApi(it, MomentBean::class.java)
            if (result.err_code==0){
                recommendLiveData.value = result.list
            }
        }, {
            it.printStackTrace()
        })
    }

    fun addVisitor(visited_id:String) {
        val s = UserInfoManager.getSubUserInfo()?.userId
        // Visits to the user's own profile are not recorded
        if (s != visited_id){
            getRepo(HttpReposity::class.java).addVisitor("YOUR_APP_KEY",s!!,visited_id).subscribe({
            }, {
                it.printStackTrace()
            })
        }
    }

    /**
     * Sends the text with the moment id, the replied-to user id and the moment owner's id under
     * the logged-in user. The three possible outcomes are split across two fields, as described at
     * addCommentLiveData.
     */
    fun addComment(msg:String,moment_id:Int,replayUid:String,momentUid:String) {
        getRepo(HttpReposity::class.java).sendComment("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,msg, moment_id,replayUid,momentUid).subscribe({
            val result = parseXiaobaiApi(it, String::class.java)
            if (result.err_code==0){
                addCommentLiveData.value = true
            }else{
                commentErrorLiveData.value = result.err_code
            }
        }, {
            addCommentLiveData.value = false
        })
    }

    fun deleteComment(comment_id:String,position:Int,moment_id:String) {
        // The position is never sent to the server. It only travels with the request so the reply
        // can name the row to remove.
        getRepo(HttpReposity::class.java).deleteComment("YOUR_APP_KEY",comment_id,moment_id).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code==0){
                deleteCommentLiveData.value = position
            }else{
                deleteCommentLiveData.value = -1
            }
        }, {
            deleteCommentLiveData.value = -1
        })
    }

    fun getMomentComment(momentId:Int) {
        // Fetches every comment as page 1 with a size of 1000, and posts null on any failure.
        getRepo(HttpReposity::class.java).getMomentComment("YOUR_APP_KEY",momentId,1,1000).subscribe({
            val result = parseXiaobaiApi(it, CommentNewBean::class.java)
            if (result.err_code==0){
                momentCommentLiveData.value = result.list
            }else{
                momentCommentLiveData.value = null
            }
        }, {
            momentCommentLiveData.value = null
        })
    }

    /**
     * Non-zero codes and transport errors are both ignored, so unreadLiveData keeps its previous
     * counts.
     */
    fun getUnread() {
        getRepo(HttpReposity::class.java).getUnReadInfo("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UnreadBean::class.java)
            if (result.err_code==0){
                unreadLiveData.value = result.data
            }
        }, {

        })
    }

    /**
     * Passes type through unchanged and ignores the reply, so the caller gets no signal whether
     * the call worked.
     */
    fun setRead(type:Int) {
        getRepo(HttpReposity::class.java).setRead("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,type).subscribe({
        }, {
            it.printStackTrace()
        })
    }

    fun getLikeList(page:Int) {
        // The size is fixed at 100. Any failure posts null, and transport errors are not printed.
        getRepo(HttpReposity::class.java).getLikeList("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,page,100).subscribe({
            val result = parseXiaobaiApi(it, ToDoBean::class.java)
            if (result.err_code==0){
                likeListLiveData.value = result.list
            }else{
                likeListLiveData.value = null
            }
        }, {
            likeListLiveData.value = null
        })
    }

    fun getCommentUser(page:Int) {
        // Same shape as getLikeList, but posts to commentListLiveData.
        getRepo(HttpReposity::class.java).getCommentUser("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId,page,100).subscribe({
            val result = parseXiaobaiApi(it, ToDoBean::class.java)
            if (result.err_code==0){
                commentListLiveData.value = result.list
            }else{
                commentListLiveData.value = null
            }
        }, {
            commentListLiveData.value = null
        })
    }

    fun deleteMoment(id:Int,position:Int) {
        LogUtil.d("deleteMoment-->${id}")
        // The id goes out as a string, and the parser gets it.toString() instead of the reply
        // object. Position handling matches deleteComment.
        getRepo(HttpReposity::class.java).deleteMoment("YOUR_APP_KEY",id.toString()).subscribe({
            if (parseXiaobaiApi(it.toString(), String::class.java).err_code==0){
                deleteMomentLiveData.value = position
            }else{
                deleteMomentLiveData.value = -1
            }
        }, {
            deleteMomentLiveData.value = -1
            it.printStackTrace()
        })
    }

    fun addMoment(msg:String) {
        // Sends only the text; the user id is not an argument of this request.
        getRepo(HttpReposity::class.java).sendMoment("YOUR_APP_KEY", msg).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code==0){
                momentLiveData.value = true
                LogUtil.d("动态发送成功")
            }else{
                LogUtil.d("动态发送失败")
            }
        }, {
            momentLiveData.value = false
            LogUtil.d("动态发送失败！！！")
            it.printStackTrace()
        })
    }

    fun getAlbum(userId: String,audio:Int) {
        // Works for any userId, not only the logged-in user. The audio value is forwarded as
        // given.
        getRepo(HttpReposity::class.java).getAlbum("YOUR_APP_KEY",userId,audio).subscribe({
            val result = parseXiaobaiApi(it, AlbumBean::class.java)
            if (result.err_code==0){
                albumLiveData.value = result.list
            }else{
                albumLiveData.value = null
            }
        }, {
            albumLiveData.value = null
            it.printStackTrace()
        })
    }
    fun getUserInfo(account: String?, refreshUser: Boolean) {
        // account!! throws at once when account is null, before any request is sent.
        getRepo(HttpReposity::class.java).getUserInfo("YOUR_APP_KEY",account!!).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                val userInfoBean = result.data
                // Only when refreshUser is true is the fetched user saved as the current user.
                // That lets the same call load other people's profiles without replacing the
                // stored user.
                if (refreshUser)
                    UserInfoManager.updateUserInfo(userInfoBean)
                userInfoLiveData.value = userInfoBean
            } else {
                userInfoLiveData.value = null
            }
        }, {
            userInfoLiveData.value = null
            it.printStackTrace()
        })
    }
    /**
     * Passes sfzName before sfzCode to the repository, which is the reverse of this method's
     * parameter order. Unlike most profile edits, the returned user is posted but not saved into
     * UserInfoManager.
     */
    fun bindSfz(sfzCode:String,sfzName:String) {
        getRepo(HttpReposity::class.java).bindSfz("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,sfzName,sfzCode).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Posts true only on err_code 0, and false on a non-zero code or a transport error.
     */
    fun checkSfz(sfzCode:String) {
        getRepo(HttpReposity::class.java).checkSfz("YOUR_APP_KEY",sfzCode).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code == 0) {
                sfzCheckLiveData.value = true
            } else {
                sfzCheckLiveData.value = false
            }
        }, {
            sfzCheckLiveData.value = false
            it.printStackTrace()
        })
    }

    /**
     * Posts the returned user without saving it into UserInfoManager, the same as bindSfz and the
     * ByCoin setters.
     */
    fun setSign(sign:String) {
        getRepo(HttpReposity::class.java).setSign("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId, sign).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Silent call: on success the returned user is saved, and every other outcome is dropped with
     * no LiveData update and no log.
     */
    fun setPushConfig(data:String) {
        getRepo(HttpReposity::class.java).setPushConfig("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,data).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
            }
        }, {
        })
    }

    /**
     * Same silent pattern as setPushConfig. The avatar string is sent as given.
     */
    fun setAvatar(avatar:String) {
        getRepo(HttpReposity::class.java).setAvatar("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,avatar).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
            }
        }, {
        })
    }

    /**
     * Takes userId as a parameter instead of reading UserInfoManager, and sends all fourteen
     * values on every call. Non-zero codes and transport errors both post null.
     */
    fun updateUserInfo(userId: String,
                       birthday: String,
                       address: String,
                       sex: String,
                       myTag: String,
                       height: String,
                       weight: String,
                       preference: String,
                       qinggan: String,
                       purpose: String,
                       lookFor: String,
                       aboutMe: String,
                       we_chat_id: String,
                       nickName: String) {

        getRepo(HttpReposity::class.java).updateUserInfo("YOUR_APP_KEY", userId,
            birthday,address, sex,myTag,height,weight,preference,qinggan,purpose,lookFor,aboutMe,we_chat_id,nickName).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                // setValue notifies active observers at once, so here they run while
                // UserInfoManager still holds the old user. setWeixin, setPassword and
                // verityAvatar save first instead.
                userInfoUpdateLiveData.value = result.data
                UserInfoManager.updateUserInfo(result.data)
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    /**
     * isInMeet is forwarded as an int. The post-then-save order matches updateUserInfo.
     */
    fun setInMeet(isInMeet: Int) {
        getRepo(HttpReposity::class.java).setInMeet("YOUR_APP_KEY", UserInfoManager.getSubUserInfo()!!.userId,isInMeet).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
                UserInfoManager.updateUserInfo(result.data)
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    /**
     * Same post-then-save order as updateUserInfo, applied to the address alone.
     */
    fun updateAddress(address: String) {
        getRepo(HttpReposity::class.java).updateAddress("YOUR_APP_KEY", UserInfoManager.getSubUserInfo()!!.userId,address).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
                UserInfoManager.updateUserInfo(result.data)
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    /**
     * A successful reply is both posted and saved as the current user, in that order.
     */
    fun deleteAccount() {
        getRepo(HttpReposity::class.java).deleteAccount("YOUR_APP_KEY",UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
                UserInfoManager.updateUserInfo(result.data)
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    /**
     * Silent, like setAvatar: on success the returned user is saved, and failures are dropped.
     */
    fun updateAlbum(album:String) {
        getRepo(HttpReposity::class.java).updateAlbum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,album).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                UserInfoManager.updateUserInfo(result.data)
            }
        }, {
        })
    }

    fun setWeixin(weixin: String,price:Int) {
        // The user id goes last in this request, after the value and the price.
        getRepo(HttpReposity::class.java).setWeixin("YOUR_APP_KEY",
            weixin,price, UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
                userInfoUpdateLiveData.value = result.data
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    fun setPassword(psd:String) {
        // The password string is sent as given. The user is saved before it is posted.
        getRepo(HttpReposity::class.java).setPassword("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,psd).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
                userInfoUpdateLiveData.value = result.data
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    fun verityAvatar() {
        // Only the user id is sent. The returned user is saved before it is posted.
        getRepo(HttpReposity::class.java).verityAvatar("YOUR_APP_KEY", UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
                userInfoUpdateLiveData.value = result.data
            } else {
                userInfoUpdateLiveData.value = null
            }
        }, {
            userInfoUpdateLiveData.value = null
        })
    }

    fun follow(peerUid: String,isFollow:Boolean) {
        val s = UserInfoManager.getSubUserInfo()
        // isFollow becomes 1 or 0. On success followLiveData gets the requested state rather than
        // a value read from the reply, and errors post nothing.
        getRepo(HttpReposity::class.java).followerUser("YOUR_APP_KEY", s!!.userId,peerUid,if (isFollow) 1 else 0).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
                followLiveData.value = isFollow
            }
        }, {

        })
    }


    fun like(momentId:Int,isLike:Boolean) {
        val s = UserInfoManager.getSubUserInfo()
        // The parsed reply is thrown away and no LiveData is posted, so callers learn nothing
        // about whether the like was stored.
        getRepo(HttpReposity::class.java).likeMoment(
            "YOUR_APP_KEY", s!!.userId,momentId,if (isLike) 1 else 0).subscribe({
            parseXiaobaiApi(it, String::class.java)
        }, {
            it.printStackTrace()
        })
    }

    fun submitSuggest(msg: String,phone:String) {
        // Sends the message and phone as given, with no user id. Posts true on err_code 0 and
        // false otherwise.
        getRepo(HttpReposity::class.java).submitSuggest("YOUR_APP_KEY",msg,phone).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code==0){
                suggestLiveData.value = true
            }else{
                suggestLiveData.value = false
            }
        }, {
            suggestLiveData.value = false
            it.printStackTrace()
        })
    }

    fun getPrice() {
        // Sends only the "jj_video" key and posts the typed reply unchanged.
        getRepo(HttpReposity::class.java).getPrice("jj_video").subscribe({
            priceLiveData.value = it
        }, {
            it.printStackTrace()
        })
    }

    fun sendSms(mobile:String) {
        // Posts true on err_code 0 and false on a non-zero code or a transport error, into the
        // field shared with sendCheckSms.
        getRepo(HttpReposity::class.java).SendSmsCatpcha("YOUR_APP_KEY", mobile).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code == 0) {
                smsLiveData.value = true
            } else {
                smsLiveData.value = false
            }
        }, {
            smsLiveData.value = false
            it.printStackTrace()
        })
    }

    fun sendCheckSms(mobile:String) {
        // Calls a separate repository endpoint from sendSms but posts to the same smsLiveData.
        getRepo(HttpReposity::class.java).sendBindSmsCode("YOUR_APP_KEY", mobile).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code == 0) {
                smsLiveData.value = true
            } else {
                smsLiveData.value = false
            }
        }, {
            smsLiveData.value = false
            it.printStackTrace()
        })
    }

    fun checkSmsAndBind(mobile:String,code:String) {
        // Sends the phone, the code and the current user id. On success the returned user is saved
        // before true is posted.
        getRepo(HttpReposity::class.java).checkSmsBind("YOUR_APP_KEY", mobile,code,UserInfoManager.getSubUserInfo()!!.userId).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                UserInfoManager.updateUserInfo(result.data)
                smsBindLiveData.value = true
            } else {
                smsBindLiveData.value = false
            }
        }, {
            it.printStackTrace()
            smsBindLiveData.value = false
        })
    }

    fun touristLogin(device_id:String) {
        // The second argument is device_id.hashCode() as decimal text. For "abc" it is "96354",
        // and for other ids it can be negative, such as "-12".
        getRepo(HttpReposity::class.java).touristLogin("YOUR_APP_KEY",device_id,device_id.hashCode().toString()).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                LogUtil.d("touristLogin成功！")
                loginLiveData.value = result.data
            }else{
                loginLiveData.value = null
            }
        }, {
            loginLiveData.value = null
            it.printStackTrace()
        })
    }

    fun phoneLogin(phone_num:String,sms_code:String,device_id:String) {
        // On err_code 0 this logs and posts the user. It does not save the user into
        // UserInfoManager, so that is left to whoever observes loginLiveData.
        getRepo(HttpReposity::class.java).phoneLogin("YOUR_APP_KEY",phone_num,sms_code,device_id).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                LogUtil.d("phoneLogin成功！")
                loginLiveData.value = result.data
            }else{
                loginLiveData.value = null
            }
        }, {
            loginLiveData.value = null
            it.printStackTrace()
        })
    }

    fun weiXinLogin(wx_openId:String,wx_uniqueId:String,headImgUrl:String,nickName:String,sex:String,device_id:String) {
        // Forwards every profile field from the login result unchanged, with the same posting
        // rules as phoneLogin.
        getRepo(HttpReposity::class.java).weiXinLogin("YOUR_APP_KEY",wx_openId,wx_uniqueId,headImgUrl,nickName,sex,device_id).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code==0){
                LogUtil.d("weiXinLogin成功！")
                loginLiveData.value = result.data
            }else{
                loginLiveData.value = null
            }
        }, {
            loginLiveData.value = null
            it.printStackTrace()
        })
    }

    fun accountLogin(account:String,psd:String) {
        // TextUtils.isEmpty is true for null or zero length. If either field is empty, no request
        // is sent and loginLiveData is left unchanged.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(psd) ) {
            getRepo(HttpReposity::class.java).accountLogin("YOUR_APP_KEY",account,psd).subscribe(
                {
                    val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
                    if (result.err_code == 0) {
                        LogUtil.d("accountLogin成功！")
                        loginLiveData.value = result.data
                    } else {
                        loginLiveData.value = null
                    }
                }, {
                    loginLiveData.value = null
                    it.printStackTrace()
                }
            )
        } else {
            LogUtil.e("账号或密码为空")
        }
    }

    fun addReport(peerUid:String,moment_id:String,msg:String,picture:String,report_from:String) {
        // Note the argument order: report_from is passed before picture, which is the reverse of
        // this method's parameters.
        getRepo(HttpReposity::class.java).addReport("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!,peerUid,moment_id,
            msg,report_from,picture).subscribe({
            if (parseXiaobaiApi(it, String::class.java).err_code==0){
                reportLiveData.value = true
            }else{
                reportLiveData.value = null
            }
        }, {
            reportLiveData.value = null
            it.printStackTrace()
        })
    }

    /**
     * Writes the risk flag straight into the global EnvironmentConfig.IS_PRIVATE_CHAT instead of a
     * LiveData, so every reader of that flag sees the change. Failures leave it unchanged.
     */
    fun getUserRisk() {
        getRepo(HttpReposity::class.java).getUserRisk("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!).subscribe({
            val result = parseXiaobaiApi(it, RiskBean::class.java)
            if (result.err_code==0){
                EnvironmentConfig.IS_PRIVATE_CHAT = result.data.isPrivateChat
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Posts the server's num on success. Failures post nothing.
     */
    fun getSignChangeNum() {
        getRepo(HttpReposity::class.java).getSignChangeNum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!).subscribe({
            val result = parseXiaobaiApi(it, SignNumBean::class.java)
            if (result.err_code==0){
                signChangeNumLiveData.value = result.data.num
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Same as getSignChangeNum, but posts to wxChangeNumLiveData.
     */
    fun getWxChangeNum() {
        getRepo(HttpReposity::class.java).getWxChangeNum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!).subscribe({
            val result = parseXiaobaiApi(it, SignNumBean::class.java)
            if (result.err_code==0){
                wxChangeNumLiveData.value = result.data.num
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * On success the returned user is posted but not saved. A non-zero code posts that code, and a
     * transport error posts -1, into commontErrorLiveData.
     */
    fun setSignByCoin(content:String) {
        getRepo(HttpReposity::class.java).setSignByCoin("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!,content).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
            } else {
                commontErrorLiveData.value = result.err_code
            }
        }, {
            commontErrorLiveData.value = -1
            it.printStackTrace()
        })
    }

    /**
     * Follows the setSignByCoin pattern, and also sends the price.
     */
    fun setWxByCoin(content:String,price:Int) {
        getRepo(HttpReposity::class.java).setWxByCoin("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!,content,price).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
            } else {
                commontErrorLiveData.value = result.err_code
            }
        }, {
            commontErrorLiveData.value = -1
            it.printStackTrace()
        })
    }

    /**
     * Reads its count from a separate endpoint but posts into signChangeNumLiveData.
     */
    fun getAboutChangeNum() {
        getRepo(HttpReposity::class.java).getAboutChangeNum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!).subscribe({
            val result = parseXiaobaiApi(it, SignNumBean::class.java)
            if (result.err_code==0){
                signChangeNumLiveData.value = result.data.num
            }
        }, {
            it.printStackTrace()
        })
    }

    /**
     * Follows the setSignByCoin pattern for the about text.
     */
    fun setAboutByCoin(content:String) {
        getRepo(HttpReposity::class.java).setAboutByCoin("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()?.userId!!,content).subscribe({
            val result = parseXiaobaiApi(it, UserInfoSubBean::class.java)
            if (result.err_code == 0) {
                userInfoUpdateLiveData.value = result.data
            } else {
                commontErrorLiveData.value = result.err_code
            }
        }, {
            commontErrorLiveData.value = -1
            it.printStackTrace()
        })
    }


    /**
     * Loads any account's home data. Its errors share commontErrorLiveData with the coin-priced
     * edits.
     */
    fun getUserHome(account:String) {
        getRepo(HttpReposity::class.java).getUserHome("YOUR_APP_KEY",account).subscribe({
            val result = parseXiaobaiApi(it, UserHomeBean::class.java)
            if (result.err_code == 0) {
                userHomeLiveData.value = result.data
            } else {
                commontErrorLiveData.value = result.err_code
            }
        }, {
            commontErrorLiveData.value = -1
            it.printStackTrace()
        })
    }

    fun addAlbum(path:String) {
        getRepo(HttpReposity::class.java).addAlbum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,path).subscribe({
            // The comparison's result is thrown away, so neither a success nor a failure reaches
            // any observer.
            parseXiaobaiApi(it, String::class.java).err_code==0
        }, {
            it.printStackTrace()
        })
    }

    fun deleteAlbum(path:String) {
        getRepo(HttpReposity::class.java).deleteAlbum("YOUR_APP_KEY",
            UserInfoManager.getSubUserInfo()!!.userId,path).subscribe({
            // Like addAlbum, the outcome goes nowhere.
            parseXiaobaiApi(it, String::class.java).err_code==0
        }, {
            it.printStackTrace()
        })
    }

    fun getReportProList(page:Int) {
        // Not tied to the current user. The size is fixed at 100, and any failure posts null.
        getRepo(HttpReposity::class.java).getReportProList("YOUR_APP_KEY",page,100).subscribe({
            val result = parseXiaobaiApi(it, ReportProcessBean::class.java)
            if (result.err_code==0){
                reportProLiveData.value = result.list
            }else{
                reportProLiveData.value = null
            }
        }, {
            reportProLiveData.value = null
            it.printStackTrace()
        })
    }



    /** The circles: no server serves them, so they ship with the app (assets/group.json). */
    fun getGroupList(){
        // Runs on the calling thread, with no request involved. use closes the reader even if
        // readText throws, and a missing asset raises an IOException back to the caller.
        val text = AppCache.getContext().assets.open("group.json").bufferedReader().use { it.readText() }
        // fastjson turns the JSON array into AdGroupBean objects and throws on malformed text. The
        // result is posted with setValue, so this must be called on the main thread.
        groupLiveData.value = JSON.parseArray(text, AdGroupBean::class.java)
    }


}
