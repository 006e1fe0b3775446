/*
 * Exposes the live-room endpoints of RoomService as RxJava Observables, and every method here
 * follows one pattern. It calls the inherited apiService inside a lambda handed to
 * SimpleDataSource, and startFetchData on that source yields the Observable the caller subscribes
 * to. Most results then pass one of four extension filters. filterHttpCode and listFilterHttpCode
 * yield the bare payload or a plain List. onlyFilterHttpCode and listOnlyFilterHttpCode keep the
 * CommonParseModel or CommonListResult envelope, as the declared return types show. Four game
 * calls return the service Observable with no filter. The methods share no state beyond apiService
 * and never call one another, so any ordering between requests is up to callers.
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
import com.quararen.datasource.SimpleDataSource
import com.quararen.frame.mvvm.architecture.BaseReposity
import com.galmeto.base.ext.filterHttpCode
import com.galmeto.base.ext.listFilterHttpCode
import com.galmeto.base.ext.listOnlyFilterHttpCode
import com.galmeto.base.ext.onlyFilterHttpCode
import io.reactivex.Observable

/**
 * 直播间请求类
 */
open class RoomReposity : BaseReposity<RoomService>() {

    /**
     * 大流播放地址
     */
    fun getBigPlayUrl(
        liverId: String, viewerId: String, muid: String
    ): Observable<PushUrlModel> {
        // Same shape as getSmallPlayUrl except that the third id is muid. The filtered result is
        // the bare PushUrlModel declared here, not an envelope.
        return SimpleDataSource {
            apiService.getBigPlayUrl(liverId, viewerId, muid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 小流播放地址
     */
    fun getSmallPlayUrl(
        liverId: String, viewerId: String, suid: String
    ): Observable<PushUrlModel> {
        // Differs from getBigPlayUrl only by sending suid third. All three ids are Strings, so the
        // compiler cannot catch a swapped liver and viewer id, and the order must match the
        // service signature.
        return SimpleDataSource {
            apiService.getSmallPlayUrl(liverId, viewerId, suid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取连麦直播/PK地址
     * @param cross 1跨屏观看  0大屏观看
     */
    fun getLinkPushUrl(
        liverId: String, viewerId: String, cross: String
    ): Observable<PushUrlModel> {
        // cross travels as a String flag, so callers pass "1" or "0", not an Int. The result has
        // the same bare PushUrlModel shape as the other play-url calls.
        return SimpleDataSource {
            apiService.getLinkPushUrl(liverId, viewerId, cross).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 我连麦情况下，走马灯显示不同流 -- 主播拉流地址
     */
    fun getActivityPlayUrl(
        liverId: String
    ): Observable<List<ActivityPlayUrlBean>> {
        // listFilterHttpCode hands the caller a plain List and drops any envelope. getJyPlayUrl
        // takes the same liver id but yields FriendPlayUrlBean items.
        return SimpleDataSource {
            apiService.getActivityPlayUrl(liverId).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 我连麦情况下，走马灯显示不同流 -- 用户拉流地址
     */
    fun getJyPlayUrl(
        liverId: String
    ): Observable<List<FriendPlayUrlBean>> {
        // Same single-argument shape as getActivityPlayUrl. The two lists arrive as separate
        // Observables, with no ordering between them.
        return SimpleDataSource {
            apiService.getJyPlayUrl(liverId).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 我连麦情况下，走马灯内容
     */
    fun lunboConfig(
        uid: String
    ): Observable<LunboBean> {
        // Keyed by uid rather than liver id, unlike the two play-url lists above. It returns a
        // single LunboBean, not a list.
        return SimpleDataSource {
            apiService.lunboConfig(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 同意连麦踢出连麦
     * @param room_uid 主播uid
     * @param admin_uid 管理员uid
     * @param dell_uid 被踢人uid
     */
    fun outTalk(
        room_uid: String, admin_uid: String, dell_uid: String
    ): Observable<Any> {
        // The three uids are positional Strings, so room, admin and removed user must be given in
        // that order. The payload is typed Any, so callers get no typed fields back.
        return SimpleDataSource {
            apiService.outTalk(room_uid, admin_uid, dell_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * main_camera:0开启，1关闭
     * 连麦主播手机，暂停摄像头，麦克风（主播A，B，C,D.静音麦克风和关摄像头）>> 该状态强制关闭摄像头，不可以开启
     * 0 同意摄像头
     * 1 禁止摄像头
     * 2 同意麦克风
     * 3 禁止麦克风
     */
    fun actPhoneMsg(
        auid: String, type: String
    ): Observable<Any> {
        // The code goes out as a String, for example "3" to mute the microphone. No typed payload
        // comes back.
        return SimpleDataSource {
            apiService.actPhoneMsg(auid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 同意连麦踢出连麦-接口 成功推送回调
     * @param talk_logid 连麦记录id
     * @param dell_uid 被连麦uid
     */
    fun successPushLog(
        talk_logid: String, dell_uid: String
    ): Observable<Any> {
        // Takes no room uid, unlike failPushLog, which needs three ids, so the success and failure
        // callbacks do not share an argument list.
        return SimpleDataSource {
            apiService.successPushLog(talk_logid, dell_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 同意连麦踢出连麦接口 失败推送回调-接口
     * @param room_uid 主播uid
     * @param talk_logid 连麦记录id
     * @param dell_uid 被连麦uid
     */
    fun failPushLog(
        room_uid: String, talk_logid: String, dell_uid: String
    ): Observable<Any> {
        // Carries room_uid in addition to the two ids successPushLog sends. The order room, log,
        // user must match the service parameters.
        return SimpleDataSource {
            apiService.failPushLog(room_uid, talk_logid, dell_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 切屏
     * 0 同意
     * 1 禁止
     * 2 主播通知自己手机 切屏顺序1变为2
     * 3 主播通知自己手机 切屏顺序2变为1
     */
    fun changePhone(
        auid: String, uid: String, type: String
    ): Observable<Any> {
        // Three positional Strings. For example, type "2" with the anchor's own ids asks for the
        // screen order to change from 1 to 2.
        return SimpleDataSource {
            apiService.changePhone(auid, uid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 切换麦克风
     */
    fun changeMicroPhone(
        auid: String, uid: String, type: String
    ): Observable<Any> {
        // Same argument shape as changePhone (auid, uid, type), so the two calls are easy to swap
        // by mistake; only the endpoint differs.
        return SimpleDataSource {
            apiService.changeMicroPhone(auid, uid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * sub_camera: 0,开启， 1关闭
     * 连麦用户手机，暂停摄像头，麦克风（主播A，B，C,D.静音麦克风和关摄像头）>> 该状态强制关闭摄像头，不可以开启)
     * type:0 同意摄像头，1 禁止摄像头，2 同意麦克风，3 禁止麦克风
     */
    fun actPhoneMsgFriend(
        auid: String, type: String
    ): Observable<Any> {
        // Friend-side mirror of actPhoneMsg, with the same auid and type pair and the same untyped
        // result but a different endpoint.
        return SimpleDataSource {
            apiService.actPhoneMsgFriend(auid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 开启自定义面板
     */
    fun changeCameraStatus(
        auid: String, type: String
    ): Observable<Any> {
        // Same two-String shape as changePhoneStatus and actPhoneMsg. The result carries no typed
        // data.
        return SimpleDataSource {
            apiService.changeCameraStatus(auid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 语音房抱麦时，长/短语聊天切换
     */
    fun changeCameraActive(
        auid: String, target_uid: String, type: String
    ): Observable<Any> {
        // Adds target_uid between auid and type, so the affected user is named explicitly rather
        // than implied by auid.
        return SimpleDataSource {
            apiService.changeCameraActive(auid, target_uid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 接受/发送连麦动态
     */
    fun talkList(
        auid: String
    ): Observable<AllTaskBean> {
        // The result is a single AllTaskBean unwrapped by filterHttpCode, not a list.
        return SimpleDataSource {
            apiService.talkList(auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 切出custom自定义面板,暂停推流
     */
    fun changePhoneStatus(
        auid: String, type: String
    ): Observable<Any> {
        // Pairs with changeCameraStatus and takes the same auid and type Strings.
        return SimpleDataSource {
            apiService.changePhoneStatus(auid, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 申请连麦
     * @param room_uid 主播UID
     */
    fun applyTalk(
        room_uid: String, dell_uid: String
    ): Observable<Any> {
        // room_uid comes first, then the applying user. Both are Strings, so swapping them still
        // compiles but names the wrong room.
        return SimpleDataSource {
            apiService.applyTalk(room_uid, dell_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 退出连麦
     * @param auid 连麦用户UID
     */
    fun quitTalk(
        auid: String, uid: String
    ): Observable<Any> {
        // auid names the linked user per the doc and uid the operator. The result is untyped.
        return SimpleDataSource {
            apiService.quitTalk(auid, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 主播邀请连麦，暂无处理消息回调,直接移除连麦链接
     * 用户邀请/同意/拒绝连麦，主播同意/拒绝用户连麦
     * 1  用户邀请连麦
     * 2  主播收到用户连麦邀请，用户同意/拒绝连麦
     * 3,4 连麦等待时间结束时，主播收到拒绝回调
     */
    fun changeTalkList(
        auid: String, index: String, handle_uid: String
    ): Observable<Any> {
        // index is a String step code (the 1 to 4 listed above), and handle_uid is the user acted
        // upon.
        return SimpleDataSource {
            apiService.changeTalkList(auid, index, handle_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 用户-用户连麦邀请，主播-用户连麦邀请
     * 用户邀请/同意/拒绝连麦，主播同意用户连麦
     */
    fun receiveInviteTalk(
        liverId: String, talk_logid: String, status: Int
    ): Observable<Any> {
        return SimpleDataSource {
            // status is the only Int in this call, unlike changeTalkList, whose step code is a
            // String.
            apiService.receiveInviteTalk(liverId, talk_logid, status)
                .filterHttpCode()
        }.startFetchData()
    }

    /**
     * 退出异常通知
     * @param userId 用户ID
     * @param liverId 主播ID
     * @param roomId 直播间ID
     */
    fun enterexception(
        userId: String, liverId: String, roomId: String
    ): Observable<Any> {
        // Three ids in user, liver, room order. The untyped result only signals success or error.
        return SimpleDataSource {
            apiService.enterexception(userId, liverId, roomId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取所有的直播间列表
     */
    fun getAllLiveRoom(
        posi: String, v: String, cpi: String, uid: String
    ): Observable<List<LiveModel>> {
        // All four arguments are Strings, and the reply becomes a plain List<LiveModel>.
        return SimpleDataSource {
            apiService.getAllLiveRoom(posi, v, cpi, uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 出房请求接口
     */
    fun getOutroom(
        uid: String, rid: String, orderNum: Int
    ): Observable<Any> {
        // orderNum is an Int and the only non-String argument. The untyped result reports only
        // success or failure of leaving the room.
        return SimpleDataSource {
            apiService.getOutroom(uid, rid, orderNum).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取推流地址
     */
    fun mypushurl(uid: String): Observable<PushUrlModel> {
        // Single-uid call that returns the same PushUrlModel type as the play-url methods, here
        // for the push address.
        return SimpleDataSource {
            apiService.mypushurl(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 开启直播
     */
    fun startlive(
        uid: String,
        username: String,
        avatar: String,
        secret: String,
        title: String,
        cover: String,
        chatRoomId: String,
        avRoomId: String,
        longitude: String,
        latitude: String,
        address: String
    ): Observable<StartLiveModel> {
        // All eleven parameters are Strings forwarded positionally, so the compiler cannot detect
        // two swapped values such as longitude and latitude. This list must follow the service's
        // order. The filtered result is a StartLiveModel.
        return SimpleDataSource {
            apiService.startlive(
                uid,
                username,
                avatar,
                secret,
                title,
                cover,
                chatRoomId,
                avRoomId,
                longitude,
                latitude,
                address
            ).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 群成员/管理员/会长 设置禁言
     * @param uid 操作人的uid >> 成员/管理员/会长
     * @param delluid 获取禁言/解禁的id
     * @param type 0 解禁, 1 正常禁言,2 跑灯禁言
     * @param timespan 时间戳
     */
    fun setnospeaking(
        uid: String, delluid: String, crid: String, type: String, timespan: String
    ): Observable<Any> {
        // crid sits between delluid and type. Type "0" lifts the ban and "1" or "2" imposes one,
        // with timespan sent as a String.
        return SimpleDataSource {
            apiService.setnospeaking(uid, delluid, crid, type, timespan).filterHttpCode()
        }.startFetchData()
    }

    /**
     * @param uid      操作uid 不可空
     * @param command  installManager 添加成员 deleteManager 移除成员
     * @param type     1 房管 2 巡管（type=1 cmd非空,type=2 cmd为空）
     * @param dellUid  添加/删除的用户uid
     * @param cpi      cpi=3 付费房管>>传cpi=3
     */
    fun getGroupManage(
        uid: String, adminUid: String, command: String, type: String, dellUid: String, cpi: String
    ): Observable<Any> {
        // Six positional Strings. Per the doc, a type of "2" goes with an empty command, and cpi
        // "3" marks a paid room manager.
        return SimpleDataSource {
            apiService.getGroupManage(uid, adminUid, command, type, dellUid, cpi)
                .filterHttpCode()
        }.startFetchData()
    }

    /**
     * 邀请开通 守护和贵族
     *
     * @param uid         操作uid 不可空
     */
    fun inviteOpenStarCard(
        uid: String,
        inviteUid: String,
        roomId: String
    ): Observable<CommonParseModel<Any>> {
        // Uses onlyFilterHttpCode, so the caller receives the CommonParseModel wrapper instead of
        // a bare Any as in setInviteStarCard.
        return SimpleDataSource {
            apiService.inviteOpenStarCard(uid, inviteUid, roomId).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 观众用户-今日忽略邀请/取消今日忽略邀请
     *
     * @param uid         操作uid 不可空
     * @param ingore 1 忽略,2.取消忽略
     */
    fun todayIngoreInvite(
        uid: String,
        ingore: Int
    ): Observable<Any> {
        // ingore is an Int flag (1 ignore, 2 undo), unlike most flags in this class, which are
        // Strings.
        return SimpleDataSource {
            apiService.todayIngoreInvite(uid, ingore)
                .filterHttpCode()
        }.startFetchData()
    }

    /**
     * 被邀请游客开通 贵族/守护
     * @param uid         操作uid 不可空
     * @param logId       消息id
     * @param type        操作类型 1 不同意 2同意
     */
    fun setInviteStarCard(
        uid: String, logId: String, type: Int
    ): Observable<Any> {
        // type is an Int (1 refuse, 2 accept), and logId names the invitation message being
        // answered. The result is untyped.
        return SimpleDataSource {
            apiService.setInviteStarCard(uid, logId, type).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 设置游客禁言，禁止登录
     * @param delluid 禁止登录的游客id
     * @param uid     操作人id，即管理id
     */
    fun setnologin(
        delluid: String, uid: String
    ): Observable<Any> {
        // The banned visitor delluid comes before the operator uid, the reverse of setnospeaking,
        // where the operator is first.
        return SimpleDataSource {
            apiService.setnologin(delluid, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 邀请用户加入公会
     */
    fun inviteOrganize(
        uid: String, invited_uid: String
    ): Observable<InviteModel> {
        return SimpleDataSource {
            // The result is an InviteModel, so callers get typed data back rather than only
            // success or error.
            apiService.inviteOrganize(uid, invited_uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 用户获取金币详情
     */
    fun mycoinremain(uid: String): Observable<CoinBean> {
        return SimpleDataSource {
            // Returns the coin details as a bare CoinBean, with no envelope.
            apiService.mycoinremain(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 解散会众
     */
    fun destroyGroup(uid: String): Observable<String> {
        return SimpleDataSource {
            // The payload is a single String, the only method in this class whose result is
            // Observable<String>.
            apiService.destroyGroup(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 校验是否有大额充值状态
     */
    fun isRecharge(uid: String): Observable<IsRechargeModel> {
        return SimpleDataSource {
            // Only the uid is sent. The recharge state comes back as an IsRechargeModel for the
            // caller to read.
            apiService.isRecharge(uid).filterHttpCode()
        }.startFetchData()
    }

    /***
     * 查看 0 是否 白名单， 1加入黑名单，2查看黑名单列表
     *             uid 操作人id，
     *             dellUid  	被操作人id（查看，0）,
     *             cpi = 7  黑名单仅操作权限 >>传cpi=7
     */
    fun isInBlackList(
        uid: String, adminUid: String, command: String, type: String, dellUid: String, cpi: String
    ): Observable<CommonListResult<Any>> {
        // Same six-String shape as getGroupManage, but listOnlyFilterHttpCode keeps the
        // CommonListResult envelope. A list request such as "2" and a check such as "0" therefore
        // share one result type.
        return SimpleDataSource {
            apiService.isInBlackList(uid, adminUid, command, type, dellUid, cpi)
                .listOnlyFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取公告内容
     */
    fun getAnnounce(uid: String): Observable<List<String>> {
        // Unlike the envelope-keeping list calls, this one yields a bare List<String>.
        return SimpleDataSource {
            apiService.getAnnounce(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 每次进入直播间，判断是否发送过私聊人员
     * @param uid 用户id
     */
    fun isSendWhisperToHost(uid: String, auid: String): Observable<List<String>> {
        return SimpleDataSource {
            // uid is the viewer and auid the host. The reply is a List<String> rather than a
            // boolean, so callers inspect its contents.
            apiService.isSendWhisperToHost(uid, auid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取守护周星的最高排位
     */
    fun getGuardState(liverID: String): Observable<GuardWeek> {
        return SimpleDataSource {
            // One GuardWeek per liver id, unwrapped by filterHttpCode.
            apiService.getGuardState(liverID).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取开关状态
     * @param posi switch_hongbao 红包  ---must_bind 强制绑定手机
     */
    fun switchState(posi: String, uid: Int): Observable<Switch> {
        return SimpleDataSource {
            // posi picks which switch is read, for example "switch_hongbao" or "must_bind". uid is
            // an Int here, unlike most String uids nearby.
            apiService.switchState(posi, uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取功用开关状态
     * “open” => “1开启 0关闭”,
     * “anchor” => “主播模式 0关闭 1开启”,
     * "index"=>0  0 夹娃娃游戏
     * 	  1 同时抓
     * 	  2 连抓
     * 	  3 单抓
     */
    fun grabPattern(uid: Int): Observable<GiftTypeBean> {
        return SimpleDataSource {
            // Takes only an Int uid. The open, anchor and index fields listed above arrive inside
            // the GiftTypeBean.
            apiService.grabPattern(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 广告商视开关判断 1开启，0 关闭
     */
    fun isOpenGeneral(): Observable<OpenGeneralBean> {
        return SimpleDataSource {
            // No arguments are sent. The 1 or 0 flag is read from the returned OpenGeneralBean.
            apiService.isOpenGeneral().filterHttpCode()
        }.startFetchData()
    }


    /***
     * 获取今上限制
     * @param uid 操作人id，
     * return limit_point 限制值
     *   limit_open 0 关闭限制开关 1开启限制开关
     */
    fun getLimitGameLv(uid: Int): Observable<LimitGameLvModel> {
        return SimpleDataSource {
            // Int uid only. limit_point and limit_open, listed above, are read from the
            // LimitGameLvModel.
            apiService.getLimitGameLv(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 刷新禁言 宠粉团状态
     */
    fun refreshState(uid: String): Observable<CommonParseModel<RoomState>> {
        return SimpleDataSource {
            // Keeps the CommonParseModel envelope around RoomState through onlyFilterHttpCode.
            apiService.refreshState(uid).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取家族主播列表
     */
    fun getFamilyliver(
        uid: String,
    ): Observable<CommonListResult<LiveModel>> {
        // listOnlyFilterHttpCode keeps the CommonListResult wrapper around the LiveModel items.
        // getAllLiveRoom, by contrast, returns a bare List of the same type.
        return SimpleDataSource {
            apiService.getFamilyliver(uid).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取当前主播的排名
     */
    fun getHotRank(liverId: String): Observable<CommonParseModel<HotrankModel>> {
        return SimpleDataSource {
            // The result is wrapped as CommonParseModel<HotrankModel>, not the bare model.
            apiService.getHotRank(liverId).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取消费的贝壳
     */
    fun getDailyShell(liverId: String): Observable<CommonParseModel<ShellBean>> {
        return SimpleDataSource {
            // Same liver-id, envelope-keeping pattern as getHotRank and getDailyCoin.
            apiService.getDailyShell(liverId).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取金币进度
     */
    fun getDailyCoin(liverId: String): Observable<CommonParseModel<CoinProcessBean>> {
        return SimpleDataSource {
            // Returns CommonParseModel<CoinProcessBean>, so callers unwrap the progress data
            // themselves.
            apiService.getDailyCoin(liverId).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取房间成员,语音房霸屏专属
     */
    fun getRoomMember(
        rid: String, cpi: String, auid: String, is_list: String
    ): Observable<CommonListResult<MamberModel>> {
        return SimpleDataSource {
            // Four String arguments, with rid first and is_list last. The member list keeps its
            // CommonListResult envelope.
            apiService.getRoomMember(rid, cpi, auid, is_list).listOnlyFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取走马灯滚动条
     */
    fun getBanner(uid: Int, posi: String, auth: String): Observable<List<BannerModel>> {
        return SimpleDataSource {
            // uid is an Int while posi and auth are Strings. The banners come back as a bare
            // List<BannerModel>.
            apiService.getBanner(uid, posi, auth).listFilterHttpCode()
        }.startFetchData()
    }


    /**
     * sharer 被分享用户uid
     * */
    fun sharecallback(uid: String, sharer: String): Observable<ShareModel> {
        return SimpleDataSource {
            // uid is the caller and sharer the shared user. The result is a typed ShareModel.
            apiService.sharecallback(uid, sharer).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取三国杀时间
     */
    fun getSanguoTime(): Observable<CommonListResult<String>> {
        return SimpleDataSource {
            // No arguments. The times are Strings inside a CommonListResult envelope.
            apiService.getSanguoTime().listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 下注三国杀
     */
    fun betSanguoMoney(
        uid: String, camp: String, amount: String, ischipin: String
    ): Observable<BetBean> {
        return SimpleDataSource {
            // No http-code filter is applied. The service's Observable<BetBean> goes straight to
            // startFetchData, so the BetBean reaches the caller as the server sent it. amount and
            // ischipin are Strings.
            apiService.betSanguoMoney(uid, camp, amount, ischipin)
        }.startFetchData()
    }

    /**
     * 获取三国杀结果
     */
    fun getSanguoResult(uid: String): Observable<ResultBean> {
        return SimpleDataSource {
            // Like betSanguoMoney, the ResultBean is passed on without a filter step.
            apiService.getSanguoResult(uid)
        }.startFetchData()
    }

    /**
     * 获取三国杀奖励结果
     */
    fun getSanguoReword(uid: String): Observable<RewordBean> {
        return SimpleDataSource {
            // Passes the RewordBean through unfiltered, as the other unfiltered game calls do.
            apiService.getSanguoReword(uid)
        }.startFetchData()
    }

    /**
     * 获取三国杀我的记录
     */
    fun getSanguoRecord(): Observable<RecordBean> {
        return SimpleDataSource {
            // Sends no uid and applies no filter; the RecordBean comes straight from the service.
            apiService.getSanguoRecord()
        }.startFetchData()
    }

    /**
     * 获取三国杀游戏
     */
    fun startSanguoGame(uid: String): Observable<CommonParseModel<SanguoBean>> {
        return SimpleDataSource {
            // Unlike the four calls above it, this one applies onlyFilterHttpCode and keeps the
            // CommonParseModel envelope.
            apiService.startSanguoGame(uid).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 关播数据反馈
     */
    fun liverEndLive(
        uid: Int,
        watchCount: String,
        timeSpan: String,
        admireCount: String = "0",
        v: String = "v1",
    ): Observable<EndLiveModel> {
        return SimpleDataSource {
            // The defaults mean a call such as liverEndLive(7, "12", "3600") sends admireCount "0"
            // and v "v1". The counts are Strings here but Longs in heartbeat.
            apiService.liverEndLive(uid, watchCount, timeSpan, admireCount, v)
                .filterHttpCode()
        }.startFetchData()
    }

    /**
     * 私信统计 主播异常退出直播间，需要 调用 whisper_statistics(主播自己uid)
     */
    fun whisperStatistics(uid: Int, is_send: String): Observable<Any> {
        return SimpleDataSource {
            // uid is an Int and is_send a String flag. Nothing typed comes back.
            apiService.whisperStatistics(uid, is_send).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取所有价格
     */
    fun getallprice(uid: Int): Observable<UsepropConfigModel> {
        return SimpleDataSource {
            // Returns the same UsepropConfigModel type as sendAndBuyDanmu, so callers can handle
            // both results with one model type.
            apiService.getallprice(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取可选择的贝壳流向
     */
    fun chooseTransfer(): Observable<List<TransBean>> {
        return SimpleDataSource {
            // No arguments. The choices arrive as a bare List<TransBean>.
            apiService.chooseTransfer().listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 赠送礼物
     */
    fun sendAndBuyGift(
        uid: Int,
        receiveId: String,
        giftId: String,
        giftNub: String,
        sp: String,
        order_num: Int,
        send_auids: String,
        room_uid: String,
        camp: String
    ): Observable<CommonParseModel<GiftAnimationModel.DataBean>> {
        return SimpleDataSource {
            // Nine arguments are forwarded positionally. uid and order_num are Ints and the rest
            // Strings, so a swapped pair of String ids compiles silently. The envelope keeps
            // GiftAnimationModel.DataBean inside CommonParseModel.
            apiService.sendAndBuyGift(
                uid, receiveId, giftId, giftNub, sp, order_num, send_auids, room_uid, camp
            ).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 赠送神秘礼物
     */
    fun sendMysteriousGift(
        uid: Int,
        receiveId: String,
        giftId: String,
        order_num: Int,
        send_auids: String,
        room_uid: String
    ): Observable<CommonParseModel<MysteriousAndFreeGiftModel>> {
        return SimpleDataSource {
            // Like sendAndBuyGift but without giftNub, sp and camp. The result is
            // CommonParseModel<MysteriousAndFreeGiftModel>.
            apiService.sendMysteriousGift(
                uid, receiveId, giftId, order_num, send_auids, room_uid
            ).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 赠送免费礼物
     */
    fun sendFreeGift(
        uid: Int, receiveId: String, order_num: Int
    ): Observable<CommonParseModel<MysteriousAndFreeGiftModel>> {
        return SimpleDataSource {
            // Shares MysteriousAndFreeGiftModel with sendMysteriousGift but needs only the uid,
            // the receiver and the order number.
            apiService.sendFreeGift(uid, receiveId, order_num).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取每日任务
     */
    fun getDailySilverTask(uid: Int): Observable<DailyTask> {
        return SimpleDataSource {
            // Same DailyTask type as finishTask and watchLiveTask, so callers can treat all three
            // results alike.
            apiService.getDailySilverTask(uid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 完成每日任务
     * @param flag 1新手任务，2每日任务，3成长任务，4周任务
     */
    fun finishTask(uid: Int, flag: String): Observable<DailyTask> {
        return SimpleDataSource {
            // flag is a String code, for example "2" for daily tasks. The reply is a DailyTask.
            apiService.finishTask(uid, flag).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 完成任务上报
     * @param flag 1新手任务，2每日任务，3成长任务，4周任务
     */
    fun taskReport(uid: Int, flag: String): Observable<Any> {
        return SimpleDataSource {
            // Same uid and flag as finishTask but with an untyped result, so it reports completion
            // without returning task data.
            apiService.taskReport(uid, flag).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 购买弹幕
     * @param liverId 主播Id
     * @param field prop_msg 使用弹幕1次 danmu_msg 购买10条弹幕
     * @param contents 描述
     */
    fun sendAndBuyDanmu(
        uid: String, liverId: String, field: String, contents: String
    ): Observable<UsepropConfigModel> {
        return SimpleDataSource {
            // field selects the action: "prop_msg" uses one danmu, "danmu_msg" buys ten. The
            // result is a UsepropConfigModel.
            apiService.sendAndBuyDanmu(uid, liverId, field, contents).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 是否符合私信条件：长期用户：注册时间大于7天,累计充值90贝壳以上，当日充值100贝壳以上
     */
    fun isSendWhisper(uid: String): Observable<Any> {
        return SimpleDataSource {
            // Only the uid is sent, so the eligibility rules above are applied by the server. This
            // call relays success or error with an untyped payload.
            apiService.isSendWhisper(uid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 用户转贝壳/贝壳流向
     */
    fun transfer(
        uid: String
    ): Observable<Any> {
        return SimpleDataSource {
            // Only a uid is sent, and the result is untyped.
            apiService.transfer(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 房间心跳消息上传接口
     */
    fun heartbeat(
        uid: Int,
        watchCount: Long,
        admireCount: Long,
        timeSpan: String
    ): Observable<Any> {
        return SimpleDataSource {
            // watchCount and admireCount are Longs while timeSpan stays a String, for example
            // heartbeat(7, 120L, 45L, "300").
            apiService.heartbeat(uid, watchCount, admireCount, timeSpan).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 直播间充值降价回调接口
     */
    fun zscallback(
        uid: Int
    ): Observable<Any> {
        return SimpleDataSource {
            // Sends an Int uid only and returns an untyped result.
            apiService.zscallback(uid).filterHttpCode()
        }.startFetchData()
    }

    /***
     * 財富值跳轉
     */
    fun mycapital(uid: String): Observable<MyCapitalModel> {
        return SimpleDataSource {
            // uid is a String here while many neighbouring calls take an Int. The result is a
            // MyCapitalModel.
            apiService.mycapital(uid).filterHttpCode()
        }.startFetchData()
    }

    /***
     * 获取分享标题
     */
    fun wxShareTitle(posi: String, auid: String): Observable<ShareBean> {
        return SimpleDataSource {
            // posi and auid are both Strings. The title comes back inside a ShareBean.
            apiService.wxShareTitle(posi, auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 随机获取三个主播
     */
    fun randThreeAnchor(uid: String): Observable<List<String>> {
        return SimpleDataSource {
            // Returns the anchors as a bare List<String>, not as typed beans.
            apiService.randThreeAnchor(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 判断是否首次直播
     */
    fun isFirstLive(uid: Int): Observable<FirstLiveBean> {
        return SimpleDataSource {
            // Int uid. The first-live answer is inside a FirstLiveBean.
            apiService.isFirstLive(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 判断是否可发私信，连麦邀请 44017权限校验被屏蔽，44009  >>被拉黑
     * @param uid 判断者uid
     */
    fun isPrivateMsgAndLinkMac(uid: Int, ouid: Int, posi: Int): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Keeps the CommonParseModel envelope, so the caller receives the model itself rather
            // than an unwrapped payload. All three ids are Ints.
            apiService.isPrivateMsgAndLinkMac(uid, ouid, posi).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 可PK主播列表
     */
    fun canPKLiveAnchorList(
        uid: Int, type: Int, cpi: Int
    ): Observable<CommonListResult<PKLiveAnchorBean>> {
        return SimpleDataSource {
            // uid, type and cpi are Ints. The PKLiveAnchorBean list keeps its CommonListResult
            // envelope.
            apiService.canPKLiveAnchorList(uid, type, cpi).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 搜索可PK主播列表
     */
    fun searchPKLiveAnchorList(
        uid: Int, search_uid: String, type: Int, cpi: Int
    ): Observable<CommonListResult<PKLiveAnchorBean>> {
        return SimpleDataSource {
            // Adds search_uid as a String between uid and type. Otherwise it matches
            // canPKLiveAnchorList, including the envelope.
            apiService.searchPKLiveAnchorList(uid, search_uid, type, cpi)
                .listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 发送PK请求
     */
    fun sendPKRequest(
        uid: String, ruid: String
    ): Observable<Any> {
        return SimpleDataSource {
            // uid is the sender and ruid the target. cancelPKRequest takes the same pair in the
            // same order.
            apiService.sendPKRequest(uid, ruid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 取消PK请求
     */
    fun cancelPKRequest(
        uid: String, ruid: String
    ): Observable<Any> {
        return SimpleDataSource {
            // Same uid, ruid pair as sendPKRequest. The result is untyped.
            apiService.cancelPKRequest(uid, ruid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 接收/拒绝PK请求
     */
    fun receivePKRequest(
        uid: String, ruid: String, status: Int, today_noreceive: Int
    ): Observable<Any> {
        return SimpleDataSource {
            // status and today_noreceive are Ints passed after the String pair. The result is
            // untyped.
            apiService.receivePKRequest(uid, ruid, status, today_noreceive)
                .filterHttpCode()
        }.startFetchData()
    }

    /**
     * push_mixpkstream	合成新流并推流
     * del_mixpkstream	删除合成流(访云接口)
     * query_mixpkstream	查询合成流
     */
    fun mixpkstream(
        command: String, selfUid: String, peerUid: String, pk_type: Int
    ): Observable<List<Any>> {
        return SimpleDataSource {
            // command picks the action, for example "query_mixpkstream", and pk_type is an Int.
            // The reply is a bare List<Any>.
            apiService.mixpkstream(command, selfUid, peerUid, pk_type)
                .listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取连麦/pk进度条
     */
    fun getPKProgress(uid: String, auid: String): Observable<PkProcessNewBean> {
        return SimpleDataSource {
            // uid and auid are both Strings. The result is a PkProcessNewBean.
            apiService.getPKProgress(uid, auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取pk混流地址
     * 返回pk混流合成流相关信息
     * 	这是pk双方合成流的地址（通知pk观众用）
     * 	url 流
     */
    fun getPKsteamurl(auid: String): Observable<PKStreamBean> {
        return SimpleDataSource {
            // Only auid is sent. The stream url arrives inside PKStreamBean.
            apiService.getPKsteamurl(auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取pk状态
     *
     * * 2.pk点灯中
     * 3.知道PK胜利   4.知道PK失败  5.观众点灯成功
     * PK状态（1-未开始 2-pk中 3 pk胜利 4 pk失败 5 已点灯）
     */
    fun getPKStatus(
        auid: String, stage: Int
    ): Observable<PKStateBean> {
        return SimpleDataSource {
            // stage is an Int sent with the request, while the state codes 1 to 5 come back inside
            // PKStateBean.
            apiService.getPKStatus(auid, stage).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取pk计时器点灯币值
     */
    fun getPKBuyGrabTopUid(
        liverId: String
    ): Observable<PKValueBean> {
        return SimpleDataSource {
            // Single liver id. The result is typed as PKValueBean.
            apiService.getPKBuyGrabTopUid(liverId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 结束PK
     */
    fun endPKRequest(
        liverId: String, is_abnormal: String, get_suid: String
    ): Observable<Any> {
        return SimpleDataSource {
            // is_abnormal and get_suid are Strings. The result is untyped.
            apiService.endPKRequest(liverId, is_abnormal, get_suid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 主播连麦请求发起
     */
    fun linkMixStart(userId: String, liverId: String): Observable<Any> {
        return SimpleDataSource {
            // userId comes before liverId here, but linkMixCancel takes liverId first, so argument
            // order differs between the two.
            apiService.linkMixStart(userId, liverId).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 主播取消拉流--都可使用
     */
    fun linkMixCancel(liverId: String, userId: String): Observable<Any> {
        return SimpleDataSource {
            // liverId first, then userId, the reverse of linkMixStart and userlmlaunch.
            apiService.linkMixCancel(liverId, userId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 用户发起连麦
     */
    fun userlmlaunch(userId: String, liverId: String): Observable<Any> {
        return SimpleDataSource {
            // Same userId, liverId order as linkMixStart.
            apiService.userlmlaunch(userId, liverId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取所有连麦请求人员
     * [{
     * ruid:人员id，
     * use_status:人员连麦状态,1排队，2连麦结束（未连成）3连麦中，4连麦结束（已连成）
     * from_intend:邀请人，(最后一个才是邀请人）
     * auth:2主播邀请，1游客邀请游客，0游客申请
     * position:0为除主播和主播自己外其余游客，1为主播自己，2为主播
     * ruid:连麦人id
     * remark_name：连麦人昵称
     * }]
     */
    fun getmixlminfo(liverID: String): Observable<List<LinkMicInfoBean>> {
        return SimpleDataSource {
            // Each LinkMicInfoBean carries the fields listed above. The list is bare, with no
            // envelope.
            apiService.getmixlminfo(liverID).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * pk 随机获取一个
     */
    fun randCanPKLiveAnchor(uid: String): Observable<PKLiveAnchorBean> {
        return SimpleDataSource {
            // Returns one PKLiveAnchorBean, the same type as the items of canPKLiveAnchorList.
            apiService.randCanPKLiveAnchor(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 终止所有混流
     */
    fun agentEndlive(uid: Int, auid: Int): Observable<Any> {
        return SimpleDataSource {
            // Both ids are Ints, and the result is untyped.
            apiService.agentEndlive(uid, auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取圣诞砸蛋送礼缺失的次数
     */
    fun getRoomChristmas(auid: Int): Observable<ChristmasBean> {
        return SimpleDataSource {
            // auid is an Int. The result is a ChristmasBean.
            apiService.getRoomChristmas(auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取是否开启花田活动
     */
    fun hanadaNotice(uid: String): Observable<FlowerFieldNoticeBean> {
        return SimpleDataSource {
            // Sends the uid as a String. The result is a FlowerFieldNoticeBean.
            apiService.hanadaNotice(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取种花介绍信息
     */
    fun hanadaList(uid: String): Observable<FlowerFieldListBean> {
        return SimpleDataSource {
            // Returns a single FlowerFieldListBean, not a List, despite the name.
            apiService.hanadaList(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取种花商店
     */
    fun hanadaShopList(uid: String): Observable<List<FlowerShopBean>> {
        return SimpleDataSource {
            // Returns a bare List<FlowerShopBean>.
            apiService.hanadaShopList(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 星币购买种子
     *
     * @param num 购买个数
     */
    fun coinBuySeed(uid: String, num: String, shop_id: String): Observable<BuyFlowerBean> {
        return SimpleDataSource {
            // num and shop_id are Strings, so num "3" buys three of that shop item. The result is
            // a BuyFlowerBean.
            apiService.coinBuySeed(uid, num, shop_id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 解锁种子  1 赠送主播礼物解锁
     */
    fun hanadaUnlock(uid: String, shop_id: String): Observable<Any> {
        return SimpleDataSource {
            // shop_id names the seed to unlock. The result is untyped.
            apiService.hanadaUnlock(uid, shop_id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取种子列表（种植选择）
     */
    fun seedList(uid: String): Observable<List<SeedLisetBean>> {
        return SimpleDataSource {
            // Returns a bare List<SeedLisetBean> for the planting choice.
            apiService.seedList(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 种植花
     */
    fun hanadaPlant(uid: String, hanada_id: String, shop_id: String): Observable<PlantBean> {
        return SimpleDataSource {
            // hanada_id and shop_id are Strings, in that order. The result is a PlantBean.
            apiService.hanadaPlant(uid, hanada_id, shop_id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 收取螃蟹/花
     */
    fun hanadaGain(uid: String, hanada_id: String, shop_id: String, plant_log_id: String): Observable<GainFlowerBean> {
        return SimpleDataSource {
            // Needs plant_log_id in addition to the hanadaPlant arguments. The result is a
            // GainFlowerBean.
            apiService.hanadaGain(uid, hanada_id, shop_id, plant_log_id).filterHttpCode()
        }.startFetchData()
    }

    /**
     * Takes no arguments and yields a bare List<String> through listFilterHttpCode, the same
     * pattern as getAnnounce.
     */
    fun getKeySpeech(): Observable<List<String>> {
        return SimpleDataSource {
            apiService.getKeySpeech().listFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 送礼top
     */
    fun giveGiftList(uid: String, type: String): Observable<CommonListResult<SendTop>> {
        return SimpleDataSource {
            // type is a String. The ranking rows keep their CommonListResult envelope.
            apiService.giveGiftList(uid, type).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 花广告统计查询 1-花田 2-广告
     */
    fun hanadaAdStatistic(uid: String, type: String): Observable<CommonListResult<Any>> {
        return SimpleDataSource {
            // type "1" or "2" selects the statistic. The items are untyped inside
            // CommonListResult.
            apiService.hanadaAdStatistic(uid, type).listOnlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 连麦用户操作连麦流程
     * @param room_uid 房间uid（最首端连麦房）
     * @param admin_uid 管理uid（向上级管理者请求）
     * @param dell_uid 被请求uid
     *  @param type 邀请类型  1 邀请 2 同意 3拒绝
     */
    fun sendInviteTalk(room_uid: String, admin_uid: String, dell_uid: String, type: String): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Four Strings with type last, for example "2" to agree. The envelope is kept.
            apiService.sendInviteTalk(room_uid, admin_uid, dell_uid, type).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 申请加入战队
     * @param room_uid   战长uid（最首端房间）
     * @param dell_uid   被请求uid
     */
    fun applyJyRoom(room_uid: String, dell_uid: String): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Keeps the envelope, like the other team calls.
            apiService.applyJyRoom(room_uid, dell_uid).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 检测续费状态
     * @param room_uid   战长uid（最首端房间）
     * @param dell_uid   被请求uid
     */
    fun renewal(room_uid: String, dell_uid: String): Observable<CommonParseModel<RenewalBean>> {
        return SimpleDataSource {
            // Same two ids as applyJyRoom, but the envelope carries a RenewalBean.
            apiService.renewal(room_uid, dell_uid).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 加入战队同意连麦
     * @param room_uid 主播uid
     * @param talk_logid 连麦记录id
     * @param status 是否同意  1 同意 2 拒绝
     */
    fun receiveJyInviteTalk(room_uid: String, talk_logid: String, status: Int): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // status is an Int (1 agree, 2 refuse). The envelope is kept, unlike
            // receiveInviteTalk, which yields a bare Any.
            apiService.receiveJyInviteTalk(room_uid, talk_logid, status).onlyFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 同意战队连麦-接口 成功推送回调
     * @param talk_logid 连麦记录id
     * @param dell_uid 被连麦uid
     */
    fun successJyPushLog(
        talk_logid: String, dell_uid: String
    ): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Team counterpart of successPushLog with the same two arguments, but it keeps the
            // CommonParseModel envelope.
            apiService.successJyPushLog(talk_logid, dell_uid).onlyFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 加入战队连麦接口 失败推送回调-接口
     * @param room_uid 主播uid
     * @param talk_logid 连麦记录id
     * @param dell_uid 被连麦uid
     */
    fun failJyPushLog(
        room_uid: String, talk_logid: String, dell_uid: String
    ): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Counterpart of failPushLog with the same three ids, but with a wrapped result.
            apiService.failJyPushLog(room_uid, talk_logid, dell_uid).onlyFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 退出战队
     * @param room_uid 房间uid
     * @param admin_uid 管理uid（向上级管理者请求）
     * @param dell_uid 被请求uid
     */
    fun outJyRoom(room_uid: String, admin_uid: String, dell_uid: String): Observable<CommonParseModel<Any>> {
        return SimpleDataSource {
            // Same three-id shape as outTalk, but with a wrapped result.
            apiService.outJyRoom(room_uid, admin_uid, dell_uid).onlyFilterHttpCode()
        }.startFetchData()
    }


    /**
     * 可获取主播直播间信息
     * advice_status明天建议  1 自动降禁言 2 固定降禁言 3明天建议
     * 当前主播为，总是，且可固定禁言，status=1
     * 当前主播为，今天，且可固定禁言，status=2
     * 当前主播为，明天，且可固定禁言，status=3
     */
    fun getRoomInfo(uid: String, auid: String): Observable<RoomInfoBean> {
        return SimpleDataSource {
            // Sends uid and auid. The advice_status values above are read from the RoomInfoBean.
            apiService.getRoomInfo(uid, auid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 可获取用户个人直播间信息
     */
    fun getRoomUserInfo(uid: String): Observable<RoomUserInfoBean> {
        return SimpleDataSource {
            // Sends only the uid. The result is a RoomUserInfoBean.
            apiService.getRoomUserInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取连麦模式下摄像头和麦克风状态
     * 0开启，1、关闭
     * camera 主屏摄像头	0,开启， 1关闭
     * sub_camera 副屏摄像头 			0,开启， 1关闭
     * microphone 主屏麦克风			0开启，1关闭
     * sub_microphone 副屏麦克风		0开启，1关闭
     */
    fun getAdminStatus(uid: String): Observable<SelfCameraBean> {
        return SimpleDataSource {
            // The four flags above arrive in SelfCameraBean, each 0 for on and 1 for off.
            apiService.getAdminStatus(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 收件箱列表
     */
    fun getInBoxMailList(
        uid: String, cpi: Int
    ): Observable<List<MailBoxItemBean>> {
        return SimpleDataSource {
            // cpi is an Int. The result is a bare list of MailBoxItemBean.
            apiService.getInBoxMailList(uid, cpi).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取用户发件箱列表
     */
    fun sendMailList(uid: String, cpi: Int): Observable<List<SendMailOverBean>> {
        return SimpleDataSource {
            // Same uid, cpi pair as getInBoxMailList. The element type is SendMailOverBean.
            apiService.sendMailList(uid, cpi).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取邮件详情
     */
    fun getMailDetail(mailUid: Int): Observable<MailDetailBean> {
        return SimpleDataSource {
            // Only the mail id, an Int, is sent; there is no uid.
            apiService.getMailDetail(mailUid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 接收邮件礼品
     */
    fun revceiveMail(mailId: Int): Observable<Any> {
        return SimpleDataSource {
            // Int mail id. The result is untyped.
            apiService.revceiveMail(mailId).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 信件删除
     */
    fun deleteMail(mailId: Int, is_sender: Int): Observable<Any> {
        return SimpleDataSource {
            // is_sender is an Int sent alongside the mail id; deleteAllMail sends it alone.
            apiService.deleteMail(mailId, is_sender).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 删除全部信件
     */
    fun deleteAllMail(is_sender: Int): Observable<Any> {
        return SimpleDataSource {
            // Sends only is_sender, with no uid or mail id.
            apiService.deleteAllMail(is_sender).filterHttpCode()
        }.startFetchData()
    }

    /**
     * 通过uid搜索用户
     */
    fun searchUserByUid(searchUid: String): Observable<MailSearchUserBean> {
        return SimpleDataSource {
            // searchUid is a String. The result is a MailSearchUserBean.
            apiService.searchUserByUid(searchUid).filterHttpCode()
        }.startFetchData()
    }

    /**
     * Takes a String uid and yields a bare List<MailPropMsgBean> through listFilterHttpCode.
     */
    fun getMyCanSendMailProp(uid: String): Observable<List<MailPropMsgBean>> {
        return SimpleDataSource {
            apiService.getMyCanSendMailProp(uid).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 发送邮件
     */
    fun sendMail(
        ruid: Int, prop_msg: String
    ): Observable<MailSendResultBean> {
        return SimpleDataSource {
            // ruid is an Int while prop_msg is a String. The result is a MailSendResultBean.
            apiService.sendMail(ruid, prop_msg).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 是否有未读信件
     */
    fun haveNotReadMail(uid: Int): Observable<NoReadMailBean> {
        return SimpleDataSource {
            // Int uid. The result is a NoReadMailBean, the same type setStatus returns.
            apiService.haveNotReadMail(uid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取所有用户抢购卡流水
     */
    fun getGrabFlow(
        page: Int, bar: Int, position: Int, flag: Int
    ): Observable<List<MtGrabFlowBean>> {
        return SimpleDataSource {
            // Four Ints, with page and bar first. The result is a bare list of MtGrabFlowBean.
            apiService.getGrabFlow(page, bar, position, flag).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取用户抢购中奖列表
     */
    fun getLuckyUserList(
        page: Int, bar: Int
    ): Observable<List<MtLuckyUserBean>> {
        return SimpleDataSource {
            // Same page and bar pair as getGrabFlow, without position and flag.
            apiService.getLuckyUserList(page, bar).listFilterHttpCode()
        }.startFetchData()
    }

    /**
     * 获取活动头部数据
     */
    fun maotaiPageHeadInfo(uid: Int): Observable<MaotaiHeadBean> {
        return SimpleDataSource {
            // Int uid. The result is a MaotaiHeadBean.
            apiService.maotaiPageHeadInfo(uid).filterHttpCode()
        }.startFetchData()
    }

    /**
     *修改邮件阅读状态
     * @param status 0-未读  1-已读
     */
    fun setStatus(uid: Int, status: Int): Observable<NoReadMailBean> {
        return SimpleDataSource {
            // status is sent as an Int, 0 or 1. It returns a NoReadMailBean, matching
            // haveNotReadMail.
            apiService.setStatus(uid, status).filterHttpCode()
        }.startFetchData()
    }


    /**
     * 获取每日任务
     */
    fun getTaskCenter(uid: Int): Observable<DailyTask> {
        return SimpleDataSource {
            // Same DailyTask type as getDailySilverTask, through a different endpoint.
            apiService.getTaskCenter(uid).filterHttpCode()
        }.startFetchData()
    }


    /***
     * 领取任务奖励
     * 	uid    	 不可空
     *  flag        新手礼包（新手任务  1  每日任务  2  成就任务  3，周常任务 4）
     ***/
    fun finishTaskCenter(
        uid: Int, flag: String
    ): Observable<FinishTaskBean> {
        return SimpleDataSource {
            // flag is a String code, for example "4" for weekly tasks. The result is a
            // FinishTaskBean, unlike finishTask, which returns a DailyTask.
            apiService.finishTaskCenter(uid, flag).filterHttpCode()
        }.startFetchData()
    }

    /***
     *
     *  观看直播室规定时长上报，对应的每日任务会加1次
     *  uid:用户uid
     *  auid：主播uid
     */
    fun watchLiveTask(
        uid: Int, auid: String
    ): Observable<DailyTask> {
        return SimpleDataSource {
            // uid is an Int and auid a String. It returns a DailyTask.
            apiService.watchLiveTask(uid, auid).filterHttpCode()
        }.startFetchData()
    }


    /**
     * Takes an Int uid and unwraps the reply with filterHttpCode into a ShowMagicBoxBean.
     */
    fun needShowMagicBox(uid: Int): Observable<ShowMagicBoxBean> {
        return SimpleDataSource {
            apiService.needShowMagicBox(uid).filterHttpCode()
        }.startFetchData()
    }

}
