/*
 * Forwards each of the app's HTTP requests to a service without changing the arguments. Every
 * method puts a lambda that calls the matching apiService method into a SimpleDataSource as
 * remoteData, then returns whatever startFetchData yields. No method depends on another being
 * called first, and the class keeps no state of its own. Most methods return Observable<String>,
 * which leaves parsing to subscribers. weinxinInfo and the payment and price calls return typed
 * beans instead. Validation, threading and error handling are not done here.
 */
package com.galmeto.base.service.sub_http

import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.bean.CommonBean
import com.galmeto.base.bean.CommonListBean
import com.galmeto.base.bean.PriceBean
import com.galmeto.base.bean.WXPayResultBean
import com.galmeto.base.bean.WeiInfoBean

import io.reactivex.Observable

/**
 * The class declares no fields or constructor parameters, and apiService is not declared in it
 * either, so it holds no state of its own between calls.
 */
class HttpReposity : BaseReposity<HttpService>() {
    /**
     * All methods share this pattern. The apiService call sits inside the remoteData lambda, so it
     * runs when SimpleDataSource invokes the lambda, not when this method builds the
     * SimpleDataSource. The Observable from startFetchData is returned unchanged.
     */
    fun getConfig(
        app_key: String,
        config_type: String,
    ): Observable<String> {
        // The lambda captures the parameters as they are at call time. Kotlin parameters are
        // read-only and Strings are immutable, so the caller cannot alter the request values
        // afterwards.
        return SimpleDataSource(
            remoteData = {
                apiService.getConfig(app_key, config_type)
            }
        ).startFetchData()
    }
    /**
     * PhoneNumbers is passed by position, so only where it sits in the apiService call matters,
     * not its capitalised name.
     */
    fun sendBindSmsCode(
        app_key: String,
        PhoneNumbers: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.sendBindSmsCode(app_key, PhoneNumbers)
            }
        ).startFetchData()
    }
    /**
     * mailbox is not checked here, so an empty or malformed value reaches the service as given.
     */
    fun checkMail(
        app_key: String,
        mailbox: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.checkMail(app_key, mailbox)
            }
        ).startFetchData()
    }
    /**
     * Only app_key is sent, so this side passes nothing user-specific for this request.
     */
    fun getSenWord(
        app_key: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getSenWord(app_key)
            }
        ).startFetchData()
    }
    /**
     * audio is an Int forwarded unchanged. This class gives it no meaning or range, so callers
     * must use values the service accepts.
     */
    fun getAlbum(
        app_key: String,
        userId: String,
        audio: Int,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAlbum(app_key, userId, audio)
            }
        ).startFetchData()
    }
    /**
     * The lookup key here is account rather than userId. getUserHome takes the same two String
     * arguments, so calling the wrong one of the pair still compiles.
     */
    fun getUserInfo(
        app_key: String,
        account: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getUserInfo(app_key, account)
            }
        ).startFetchData()
    }
    /**
     * userId and peerUid are both Strings passed by position, so swapping them at a call site
     * compiles and sends a different request.
     */
    fun isPrivateChat(
        app_key: String,
        userId: String,
        peerUid: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.isPrivateChat(app_key, userId, peerUid)
            }
        ).startFetchData()
    }
    /**
     * Four Strings follow one another. The order app_key, userId, sfz_name, sfz_code must match
     * the apiService signature exactly, because the compiler cannot catch a swap between values of
     * the same type.
     */
    fun bindSfz(
        app_key: String,
        userId: String,
        sfz_name: String,
        sfz_code: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.bindSfz(app_key, userId, sfz_name, sfz_code)
            }
        ).startFetchData()
    }
    /**
     * Unlike bindSfz, no userId is sent, so this request carries only app_key and sfz_code.
     */
    fun checkSfz(
        app_key: String,
        sfz_code: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.checkSfz(app_key, sfz_code)
            }
        ).startFetchData()
    }
    /**
     * sign_text is sent directly. setSignByCoin is a separate endpoint that takes the same three
     * String values.
     */
    fun setSign(
        app_key: String,
        userId: String,
        sign_text: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setSign(app_key, userId, sign_text)
            }
        ).startFetchData()
    }
    /**
     * The seven values are forwarded in declaration order. msgType is the only Int, so a mix-up
     * among the six Strings is the kind of mistake the compiler will not flag.
     */
    fun addMessageData(
        app_key: String,
            msg: String,
            senderId: String,
            senderName: String,
            peerId: String,
            peerName: String,
            msgType: Int,
            ): Observable<String> {
        // Kotlin allows the trailing comma after msgType, and it adds no argument. Most calls
        // below use the same style.
        return SimpleDataSource(
            remoteData = {
                apiService.addMessageData(app_key,
            msg,
            senderId,
            senderName,
            peerId,
            peerName,
            msgType, )
            }
        ).startFetchData()
    }
    /**
     * phone is sent as a plain String with no format check in this class.
     */
    fun submitSuggest(
        app_key: String,
            suggest: String,
            phone: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.submitSuggest(app_key,
            suggest,
            phone, )
            }
        ).startFetchData()
    }
    /**
     * Only app_key and msg are passed; no user id goes into this call.
     */
    fun sendMoment(
        app_key: String,
            msg: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.sendMoment(app_key,
            msg, )
            }
        ).startFetchData()
    }
    /**
     * comment_id and moment_id are Strings here, but getMomentDetail and getMomentComment take
     * moment_id as an Int, so callers convert depending on which method they use.
     */
    fun deleteComment(
        app_key: String,
            comment_id: String,
            moment_id: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.deleteComment(app_key,
            comment_id,
            moment_id, )
            }
        ).startFetchData()
    }
    /**
     * content and msg are adjacent String parameters, so their order alone decides which slot the
     * service receives each value in.
     */
    fun addDirtyData(
        app_key: String,
            sender_id: String,
            sender_name: String,
            content: String,
            msg: String,
            reason: String,
            data_type: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.addDirtyData(app_key,
            sender_id,
            sender_name,
            content,
            msg,
            reason,
            data_type, )
            }
        ).startFetchData()
    }
    /**
     * moment_id is a String here, as in deleteComment.
     */
    fun deleteMoment(
        app_key: String,
            moment_id: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.deleteMoment(app_key,
            moment_id, )
            }
        ).startFetchData()
    }
    /**
     * There is no confirmation step of its own; the request goes out as soon as SimpleDataSource
     * invokes the lambda.
     */
    fun deleteAccount(
        app_key: String,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.deleteAccount(app_key,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * psword is forwarded as given, with no hashing or length check in this class.
     */
    fun setPassword(
        app_key: String,
            userId: String,
            psword: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setPassword(app_key,
            userId,
            psword, )
            }
        ).startFetchData()
    }
    /**
     * avatar is whatever String the caller supplies; this method uploads nothing and only forwards
     * the value.
     */
    fun setAvatar(
        app_key: String,
            userId: String,
            avatar: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setAvatar(app_key,
            userId,
            avatar, )
            }
        ).startFetchData()
    }
    /**
     * All fifteen parameters are Strings passed by position. A reordered argument compiles and
     * silently sends one profile value in another's slot, so any change here or in HttpService
     * must keep both lists in the same order.
     */
    fun updateUserInfo(
        app_key: String,
            userId: String,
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
            nickName: String,
            ): Observable<String> {
        // There are no default values. All fifteen must be supplied on each call, and every one is
        // sent, empty strings included.
        return SimpleDataSource(
            remoteData = {
                apiService.updateUserInfo(app_key,
            userId,
            birthday,
            address,
            sex,
            myTag,
            height,
            weight,
            preference,
            qinggan,
            purpose,
            lookFor,
            aboutMe,
            we_chat_id,
            nickName, )
            }
        ).startFetchData()
    }
    /**
     * isInMeet is an Int rather than a Boolean, and whatever number is given is forwarded as is.
     */
    fun setInMeet(
        app_key: String,
            userId: String,
            isInMeet: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setInMeet(app_key,
            userId,
            isInMeet, )
            }
        ).startFetchData()
    }
    /**
     * address is sent alone here, apart from the address slot inside updateUserInfo.
     */
    fun updateAddress(
        app_key: String,
            userId: String,
            address: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.updateAddress(app_key,
            userId,
            address, )
            }
        ).startFetchData()
    }
    /**
     * album is a single String, while addAlbum and deleteAlbum each take a single path instead.
     */
    fun updateAlbum(
        app_key: String,
            userId: String,
            album: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.updateAlbum(app_key,
            userId,
            album, )
            }
        ).startFetchData()
    }
    /**
     * msgPushConfig travels as one String; this class neither builds nor checks its format.
     */
    fun setPushConfig(
        app_key: String,
            userId: String,
            msgPushConfig: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setPushConfig(app_key,
            userId,
            msgPushConfig, )
            }
        ).startFetchData()
    }
    /**
     * Only app_key and userId are sent; no image value is part of this request.
     */
    fun verityAvatar(
        app_key: String,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.verityAvatar(app_key,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * The call inside refers to apiService.SendSmsCatpcha by that exact capitalised name, so
     * renaming the service method requires updating this call too.
     */
    fun SendSmsCatpcha(
        app_key: String,
            phoneNumbers: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.SendSmsCatpcha(app_key,
            phoneNumbers, )
            }
        ).startFetchData()
    }
    /**
     * price is an Int placed between two Strings. The order weixin, price, userId differs from
     * setWxByCoin, which puts userId first and price last.
     */
    fun setWeixin(
        app_key: String,
            weixin: String,
            price: Int,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setWeixin(app_key,
            weixin,
            price,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * Takes app_key and userId only, and hands back the raw String result.
     */
    fun getImBlackList(
        app_key: String,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getImBlackList(app_key,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * Unlike checkSmsBind, no userId is sent, so only phoneNumbers and sms_code accompany app_key.
     */
    fun CheckSmsCaptcha(
        app_key: String,
            phoneNumbers: String,
            sms_code: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.CheckSmsCaptcha(app_key,
            phoneNumbers,
            sms_code, )
            }
        ).startFetchData()
    }
    /**
     * This is the same as CheckSmsCaptcha plus userId as the last String, so the four Strings must
     * stay in this order.
     */
    fun checkSmsBind(
        app_key: String,
            phoneNumbers: String,
            sms_code: String,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.checkSmsBind(app_key,
            phoneNumbers,
            sms_code,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * This is the one method without app_key. It takes access_token, openid and lang and returns
     * Observable<WeiInfoBean>, so its result arrives as a bean rather than a String.
     */
    fun weinxinInfo(
        access_token: String,
            openid: String,
            lang: String,
            ): Observable<WeiInfoBean> {
        return SimpleDataSource(
            remoteData = {
                apiService.weinxinInfo(access_token,
            openid,
            lang, )
            }
        ).startFetchData()
    }
    /**
     * This and the next three order methods share one parameter list: type, name, extra, signCode,
     * time, app. They differ only in which apiService method they call and, for getWxPayOrder, in
     * the result type. None takes app_key; app comes last instead.
     */
    fun getAliPaySignPayOrder(
        type: Int,
            name: String,
            extra: String,
            signCode: Int,
            time: String,
            app: String,
            ): Observable<CommonBean<String>> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAliPaySignPayOrder(type,
            name,
            extra,
            signCode,
            time,
            app, )
            }
        ).startFetchData()
    }
    /**
     * The arguments match getAliPaySignPayOrder exactly, but the apiService method differs. Its
     * name only reorders the same words, so check which one a call site needs.
     */
    fun getAliPayPaySignOrder(
        type: Int,
            name: String,
            extra: String,
            signCode: Int,
            time: String,
            app: String,
            ): Observable<CommonBean<String>> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAliPayPaySignOrder(type,
            name,
            extra,
            signCode,
            time,
            app, )
            }
        ).startFetchData()
    }
    /**
     * Returns CommonBean<String>, the same wrapper as the two methods above.
     */
    fun getAliPayOrder(
        type: Int,
            name: String,
            extra: String,
            signCode: Int,
            time: String,
            app: String,
            ): Observable<CommonBean<String>> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAliPayOrder(type,
            name,
            extra,
            signCode,
            time,
            app, )
            }
        ).startFetchData()
    }
    /**
     * This is the only order method whose CommonBean carries a WXPayResultBean instead of a
     * String.
     */
    fun getWxPayOrder(
        type: Int,
            name: String,
            extra: String,
            signCode: Int,
            time: String,
            app: String,
            ): Observable<CommonBean<WXPayResultBean>> {
        return SimpleDataSource(
            remoteData = {
                apiService.getWxPayOrder(type,
            name,
            extra,
            signCode,
            time,
            app, )
            }
        ).startFetchData()
    }
    /**
     * Takes app alone and returns a CommonListBean of PriceBean; the trailing comma still leaves a
     * one-argument call.
     */
    fun getPrice(
        app: String,
            ): Observable<CommonListBean<PriceBean>> {
        return SimpleDataSource(
            remoteData = {
                apiService.getPrice(app, )
            }
        ).startFetchData()
    }
    /**
     * page and perpage are Ints. Unlike getVideoMoment and getNewestMoment, no userId is sent.
     */
    fun getHotMoment(
        app_key: String,
            page: Int,
            perpage: Int,
            channel: String,
            sex: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getHotMoment(app_key,
            page,
            perpage,
            channel,
            sex, )
            }
        ).startFetchData()
    }
    /**
     * Sends the same six values, in the same order, as getNewestMoment; only the apiService method
     * differs.
     */
    fun getVideoMoment(
        app_key: String,
            page: Int,
            perpage: Int,
            channel: String,
            sex: Int,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getVideoMoment(app_key,
            page,
            perpage,
            channel,
            sex,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * page and perpage are forwarded as given with no bounds check, so zero or negative values
     * reach the service unchanged.
     */
    fun getNewestMoment(
        app_key: String,
            page: Int,
            perpage: Int,
            channel: String,
            sex: Int,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getNewestMoment(app_key,
            page,
            perpage,
            channel,
            sex,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * userUid and peerUid are both Strings, so their positions must match the service signature.
     */
    fun unlockWeixin(
        app_key: String,
            userUid: String,
            peerUid: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.unlockWeixin(app_key,
            userUid,
            peerUid, )
            }
        ).startFetchData()
    }
    /**
     * giftNum is an Int but giftPrice is a String. No total is computed here; each value is
     * forwarded separately.
     */
    fun sendGift(
        app_key: String,
            senderUid: String,
            peerUid: String,
            giftId: String,
            giftNum: Int,
            giftName: String,
            giftPrice: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.sendGift(app_key,
            senderUid,
            peerUid,
            giftId,
            giftNum,
            giftName,
            giftPrice, )
            }
        ).startFetchData()
    }
    /**
     * page and perpage are Strings here, unlike getUserMoment where they are Ints, so callers
     * format the numbers as text before calling.
     */
    fun getMyMoment(
        app_key: String,
            page: String,
            perpage: String,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getMyMoment(app_key,
            page,
            perpage,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * The same paging shape as getMyMoment, but with Int page and perpage.
     */
    fun getUserMoment(
        app_key: String,
            page: Int,
            perpage: Int,
            userId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getUserMoment(app_key,
            page,
            perpage,
            userId, )
            }
        ).startFetchData()
    }
    /**
     * moment_id is an Int here, unlike the String moment_id in deleteMoment and addReport.
     */
    fun getMomentDetail(
        app_key: String,
            moment_id: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getMomentDetail(app_key,
            moment_id, )
            }
        ).startFetchData()
    }
    /**
     * moment_id comes before the paging pair, and all three Ints are passed by position, so their
     * order must match the service.
     */
    fun getMomentComment(
        app_key: String,
            moment_id: Int,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getMomentComment(app_key,
            moment_id,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * moment_id is an Int, while replayUid and moment_uid are adjacent Strings whose order must
     * match the service.
     */
    fun sendComment(
        app_key: String,
            userId: String,
            msg: String,
            moment_id: Int,
            replayUid: String,
            moment_uid: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.sendComment(app_key,
            userId,
            msg,
            moment_id,
            replayUid,
            moment_uid, )
            }
        ).startFetchData()
    }
    /**
     * isWei, which also appears in getNearUser, is a Boolean forwarded unchanged.
     */
    fun getNewestUser(
        app_key: String,
            page: Int,
            perpage: Int,
            sex: Int,
            userId: String,
            isWei: Boolean,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getNewestUser(app_key,
            page,
            perpage,
            sex,
            userId,
            isWei, )
            }
        ).startFetchData()
    }
    /**
     * The leading arguments match getNewestUser, with address added last.
     */
    fun getNearUser(
        app_key: String,
            page: Int,
            perpage: Int,
            sex: Int,
            userId: String,
            isWei: Boolean,
            address: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getNearUser(app_key,
            page,
            perpage,
            sex,
            userId,
            isWei,
            address, )
            }
        ).startFetchData()
    }
    /**
     * contentLevel is an Int with no range enforced in this class.
     */
    fun getMeetList(
        app_key: String,
            page: Int,
            perpage: Int,
            sex: Int,
            userId: String,
            contentLevel: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getMeetList(app_key,
            page,
            perpage,
            sex,
            userId,
            contentLevel, )
            }
        ).startFetchData()
    }
    /**
     * isFollower is an Int, so a single method covers every value of it; the number passed makes
     * the choice, not separate methods.
     */
    fun followerUser(
        app_key: String,
            userId: String,
            peerId: String,
            isFollower: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.followerUser(app_key,
            userId,
            peerId,
            isFollower, )
            }
        ).startFetchData()
    }
    /**
     * Like followerUser, isLike is an Int, and the number passed selects the outcome within this
     * one call.
     */
    fun likeMoment(
        app_key: String,
            userId: String,
            moment_id: Int,
            isLike: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.likeMoment(app_key,
            userId,
            moment_id,
            isLike, )
            }
        ).startFetchData()
    }
    /**
     * userId and peerId are adjacent Strings, so swapping them sends the request the other way
     * round.
     */
    fun addVisitor(
        app_key: String,
            userId: String,
            peerId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.addVisitor(app_key,
            userId,
            peerId, )
            }
        ).startFetchData()
    }
    /**
     * Here the paging arguments follow userId, whereas getHotMoment puts page first. Both are
     * positional, so each call must follow its own order.
     */
    fun getMyFollow(
        app_key: String,
            userId: String,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getMyFollow(app_key,
            userId,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    fun getAllVisitor(
        app_key: String,
            userId: String,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAllVisitor(app_key,
            userId,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * Has the same shape as getMyFollow and getAllVisitor; only the apiService method differs.
     */
    fun getAllFansUser(
        app_key: String,
            userId: String,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAllFansUser(app_key,
            userId,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * msg is forwarded unchanged, so an empty string is sent as is.
     */
    fun searchUser(
        app_key: String,
            msg: String,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.searchUser(app_key,
            msg,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * dealType is an Int placed before the paging pair; three Ints in a row means a swap among
     * them compiles.
     */
    fun getChargeList(
        app_key: String,
            userId: String,
            dealType: Int,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getChargeList(app_key,
            userId,
            dealType,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * Has the same shape as getChargeList, with type in place of dealType.
     */
    fun getCashList(
        app_key: String,
            userId: String,
            type: Int,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getCashList(app_key,
            userId,
            type,
            page,
            perpage, )
            }
        ).startFetchData()
    }
    /**
     * cash is a String, not a number, so no amount parsing or check happens in this class.
     */
    fun applyCash(
        app_key: String,
            userId: String,
            cash: String,
            alipay: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.applyCash(app_key,
            userId,
            cash,
            alipay, )
            }
        ).startFetchData()
    }
    /**
     * wx_openId and wx_uniqueId are adjacent Strings, and weiXinLogin takes the same pair in the
     * same order.
     */
    fun bindWx(
        app_key: String,
            userId: String,
            wx_openId: String,
            wx_uniqueId: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.bindWx(app_key,
            userId,
            wx_openId,
            wx_uniqueId, )
            }
        ).startFetchData()
    }
    /**
     * device_id and hash_code are both Strings sent together with app_key.
     */
    fun touristLogin(
        app_key: String,
            device_id: String,
            hash_code: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.touristLogin(app_key,
            device_id,
            hash_code, )
            }
        ).startFetchData()
    }
    /**
     * The class keeps no session or token, so whatever login result comes back is left entirely to
     * the subscriber.
     */
    fun phoneLogin(
        app_key: String,
            phone_num: String,
            sms_code: String,
            device_id: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.phoneLogin(app_key,
            phone_num,
            sms_code,
            device_id, )
            }
        ).startFetchData()
    }
    /**
     * sex is a String here, while the list methods such as getNewestUser take sex as an Int.
     */
    fun weiXinLogin(
        app_key: String,
            wx_openId: String,
            wx_uniqueId: String,
            headImgUrl: String,
            nickName: String,
            sex: String,
            device_id: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.weiXinLogin(app_key,
            wx_openId,
            wx_uniqueId,
            headImgUrl,
            nickName,
            sex,
            device_id, )
            }
            ).startFetchData()
    }
    /**
     * psd is forwarded as given, as with psword in setPassword.
     */
    fun accountLogin(
        app_key: String,
        account: String,
        psd: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.accountLogin(app_key,
                    account,
                    psd, )
            }
        ).startFetchData()
    }
    /**
     * userId comes before the Int paging pair, following the order of getMyFollow.
     */
    fun getLikeList(
        app_key: String,
        userId: String,
        page: Int,
        perpage: Int,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getLikeList(app_key,
                    userId,
                    page,
                    perpage, )
            }
        ).startFetchData()
    }
    /**
     * Sends only app_key and userId and returns the raw String.
     */
    fun getUnReadInfo(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getUnReadInfo(app_key,
                    userId, )
            }
        ).startFetchData()
    }
    fun getCommentUser(
        app_key: String,
        userId: String,
        page: Int,
        perpage: Int,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getCommentUser(app_key,
                    userId,
                    page,
                    perpage, )
            }
        ).startFetchData()
    }

    /**
     * event_type is an Int. Nothing here links this call to getUnReadInfo, so callers decide when
     * to call each.
     */
    fun setRead(
        app_key: String,
        userId: String,
        event_type: Int,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setRead(app_key,
                    userId,
                    event_type, )
            }
        ).startFetchData()
    }

    /**
     * isAudio is an Int, like audio in getAlbum, and is forwarded unchanged before the paging
     * pair.
     */
    fun getSubOnlineUser(
        app_key: String,
        userId: String,
        isAudio: Int,
        page: Int,
        perpage: Int,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getSubOnlineUser(app_key,
                    userId,
                    isAudio,
                    page,
                    perpage, )
            }
        ).startFetchData()
    }

    /**
     * Sends only app_key and userId.
     */
    fun getSubMeInfoNum(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getSubMeInfoNum(app_key,
                    userId, )
            }
        ).startFetchData()
    }
    /**
     * Six Strings follow app_key: userId, peerUid, moment_id, msg, report_from, picture. moment_id
     * is a String here, although getMomentDetail takes an Int.
     */
    fun addReport(
        app_key: String,
        userId: String,
        peerUid: String,
        moment_id: String,
        msg: String,
        report_from: String,
        picture: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.addReport(app_key,
                    userId,
                    peerUid,
                    moment_id,
                    msg,
                    report_from,
                    picture, )
            }
        ).startFetchData()
    }
    /**
     * Sends only app_key and userId and returns the raw String.
     */
    fun getUserRisk(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getUserRisk(app_key,
                    userId, )
            }
        ).startFetchData()
    }

    /**
     * getSignChangeNum, getWxChangeNum and getAboutChangeNum each pair with a ByCoin setter below.
     * This class does not tie the pairs together, so any check-then-set order is up to callers.
     */
    fun getSignChangeNum(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getSignChangeNum(app_key,
                    userId, )
            }
        ).startFetchData()
    }

    /**
     * Has the same shape as getSignChangeNum; only the apiService method differs.
     */
    fun getWxChangeNum(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getWxChangeNum(app_key,
                    userId, )
            }
        ).startFetchData()
    }
    /**
     * content is sent as given after userId, with no length or content check here.
     */
    fun setSignByCoin(
        app_key: String,
        userId: String,
            content: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setSignByCoin(app_key,
                    userId,
                    content, )
            }
        ).startFetchData()
    }


    /**
     * price is an Int sent last, after content, while setWeixin puts price before userId.
     */
    fun setWxByCoin(
        app_key: String,
        userId: String,
            content: String,
            price: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setWxByCoin(app_key,
                    userId,
                    content,
                    price, )
            }
        ).startFetchData()
    }

    /**
     * Has the same shape as getSignChangeNum and getWxChangeNum.
     */
    fun getAboutChangeNum(
        app_key: String,
        userId: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getAboutChangeNum(app_key,
                    userId, )
            }
        ).startFetchData()
    }

    /**
     * Takes the same argument list as setSignByCoin but calls a different apiService method.
     */
    fun setAboutByCoin(
        app_key: String,
        userId: String,
            content: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.setAboutByCoin(app_key,
                    userId,
                    content, )
            }
        ).startFetchData()
    }
    /**
     * Takes the same argument types as getUserInfo, so the method name alone decides which
     * endpoint is called.
     */
    fun getUserHome(
        app_key: String,
        account: String,
    ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getUserHome(app_key,
                    account, )
            }
        ).startFetchData()
    }
    /**
     * path is a single String forwarded as given.
     */
    fun addAlbum(
        app_key: String,
            userId: String,
            path: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.addAlbum(app_key,
                    userId,
                    path, )
            }
        ).startFetchData()
    }

    /**
     * Takes the same argument list as addAlbum; only the apiService method differs.
     */
    fun deleteAlbum(
        app_key: String,
            userId: String,
            path: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.deleteAlbum(app_key,
                    userId,
                    path, )
            }
        ).startFetchData()
    }

    /**
     * uid, peerUid and msg are three adjacent Strings forwarded in order, so their positions must
     * match the service.
     */
    fun sendMsgOver(
        app_key: String,
            uid: String,
            peerUid: String,
            msg: String,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.sendMsgOver(app_key,
                    uid,
                    peerUid,
                    msg, )
            }
        ).startFetchData()
    }
    /**
     * Paged by Int page and perpage with no user id, this is the last method built on the shared
     * SimpleDataSource pattern.
     */
    fun getReportProList(
        app_key: String,
            page: Int,
            perpage: Int,
            ): Observable<String> {
        return SimpleDataSource(
            remoteData = {
                apiService.getReportProList(app_key,
            page,
            perpage, )
            }
        ).startFetchData()
    }


}
