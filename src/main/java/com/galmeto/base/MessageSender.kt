/*
 * Builds instant-messaging payloads for a group chat, or in one method for a single peer, and
 * hands them to MessageBuilder for sending. Each method returns at once if the target id is empty.
 * Otherwise it fills an ElemOption with key/value pairs taken from the arguments, the UserInfo
 * passed in or held by UserInfoManager, the shared FanData fields and a sender-info bean, then
 * wraps the option in a MessageBuilder and calls send with the caller's callback or null. Several
 * overloads serialise a MsgModel to JSON under the "msg" key and choose how to fill it by the cmd
 * value. The only state an instance keeps is isFollowed, which the follow overload both sets and
 * checks.
 */
package com.galmeto.base

import com.example.basebean.bean.FanData
import com.example.basebean.bean.IMSenderBean
import com.example.basebean.bean.MsgModel
import com.example.basebean.bean.UserInfo
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.msg.ElemOption
import com.im.libim.MessageBuilder
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.galmeto.base.helper.UserInfoManager

/**
 * Overloads differ mainly in which keys they add, so the cmd and the argument list chosen together
 * decide the payload shape the receiving side sees.
 */
class MessageSender {

    /**
     * Read and written only by the follow overload, and public, so callers can reset it. Once
     * true, that overload returns without sending for any cmd until something sets it back to
     * false.
     */
    var isFollowed = false

    /**
     * 普通消息，附带用户及粉丝信息
     */
    fun sendMessage(
            joinGroupId: String,
            cmd: Int,
            msg: String,
            userInfo: UserInfo,
            callback: ((Boolean, Int, String?) -> Unit)
    ) {
        // An empty group id returns before send, so the callback is never invoked; a caller
        // waiting on it gets no answer.
        if (joinGroupId == "")
            return
        val builder = MessageBuilder(joinGroupId)
        // Fan fields here come from the shared FanData values rather than from parameters, and
        // "ver" is fixed at 1.
        builder.addElemOption(
                ElemOption()
                        .addData("userAction", cmd)
                        .addData("userId", userInfo.uid)
                        .addData("nickName", userInfo.nickname)
                        .addData("headPic", userInfo.avatar)
                        .addData("uid", userInfo.uid)
                        .addData("msg", msg)
                        .addData("vip_2", userInfo.vip.onimg)
                        .addData("onuse_2", userInfo.medals.onimg)
                        .addData("adorable", userInfo.adorable)
                        .addData("guardName", userInfo.guard_tag)
                        .addData("is_good_number", userInfo.isIs_good_number)
                        .addData("memberImg", userInfo.memberImg)
                        .addData("isFans", FanData.isFans)
                        .addData("fansName", FanData.fansName)
                        .addData("fansLevel", FanData.fansLevel)
                        .addData("isFocus", FanData.isFlowed)
                        .addData("senderUserInfo", IMSenderBean())
                        .addData("ver", 1)
        ).send(callback)
    }
    /**
     * 粉丝消息，附带特效选择
     */
    fun sendNewFansMessage(
            joinGroupId: String,
            cmd: Int,
            msg: String,
            userInfo: UserInfo,
            isFans :Boolean,
            fansLevel :Int,
            fansName :String,
            fanEffect :Int,
            callback: ((Boolean, Int, String?) -> Unit),
            ver :Int,
            effectChoose : String){
        if (joinGroupId == "")
            return
        val builder = MessageBuilder(joinGroupId)
        // Unlike the first overload, "ver" and "effectChoose" come from the caller, and
        // "fansEffect" is added alongside the fan fields.
        builder.addElemOption(
                ElemOption()
                        .addData("userAction", cmd)
                        .addData("userId", userInfo.uid)
                        .addData("nickName", userInfo.nickname)
                        .addData("headPic", userInfo.avatar)
                        .addData("uid", userInfo.uid)
                        .addData("msg", msg)
                        .addData("isFans", isFans)
                        .addData("fansLevel", fansLevel)
                        .addData("fansName", fansName)
                        .addData("fansEffect", fanEffect)
                        .addData("isFans", FanData.isFans)
                        .addData("fansName", FanData.fansName)
                        .addData("fansLevel", FanData.fansLevel)
                        .addData("isFocus", FanData.isFlowed)
                        .addData("senderUserInfo", IMSenderBean())
                       .addData("ver", ver)
                       .addData("effectChoose",effectChoose)
        ).send(callback)
    }


    /**
     * Builds the same keys as sendNewFansMessage minus "effectChoose". Its parameter order differs
     * (ver is the third argument, an Int), which is what lets overload resolution tell it apart
     * from the other sendMessage variants.
     */
    fun sendMessage(
            joinGroupId: String,
            cmd: Int,
            ver : Int,
            msg: String,
            userInfo: UserInfo,
            isFans : Boolean,
            fansLevel : Int,
            fansName : String,
            fanEffect : Int,
            callback: ((Boolean, Int, String?) -> Unit)
    ) {
        if (joinGroupId == "")
            return
        val builder = MessageBuilder(joinGroupId)
        builder.addElemOption(
                ElemOption()
                        .addData("userAction", cmd)
                        .addData("userId", userInfo.uid)
                        .addData("nickName", userInfo.nickname)
                        .addData("headPic", userInfo.avatar)
                        .addData("uid", userInfo.uid)
                        .addData("msg", msg)
                        .addData("isFans",isFans)
                        .addData("fansLevel",fansLevel)
                        .addData("fansName",fansName)
                        .addData("fansEffect",fanEffect)
                        .addData("isFans", FanData.isFans)
                        .addData("fansName", FanData.fansName)
                        .addData("fansLevel", FanData.fansLevel)
                        .addData("isFocus", FanData.isFlowed)
                        .addData("senderUserInfo", IMSenderBean())
                        .addData("ver", ver)
        ).send(callback)
    }
    /**
     * Sends only the action, the text and a fresh IMSenderBean, with no user fields, and passes
     * null to send, so no result is reported back.
     */
    fun sendMessage(
            joinGroupId: String,
            cmd: Int,
            msg: String
    ) {
        if (joinGroupId == "")
            return
        val builder = MessageBuilder(joinGroupId)
        builder.addElemOption(
                ElemOption()
                        .addData("userAction", cmd)
                        .addData("msg", msg)
                        .addData("senderUserInfo", IMSenderBean())
        ).send(null)
    }

    /**
     * 关注指令，cmd 为 266 时只发送一次
     */
    fun sendMessage(
            joinGroupId: String,
            cmd: Int,
            userInfo: UserInfo,
            normal: String,
            liveUid:String,    //直播间usid
            callback: ((Boolean, Int, String?) -> Unit)
    ) {
        if (joinGroupId == "")
            return

        // The flag is checked before cmd is tested. Example: a call with 266 sends and sets the
        // flag; a later call with 261 through this overload then returns without sending.
        if (isFollowed)
            return
        // The flag is set before send runs, so it stays true whatever the callback later reports.
        if (cmd == 266) {
            isFollowed = true
        }
        val option = ElemOption()
                .addData("userAction", cmd)
                .addData("userId", userInfo.uid)
                .addData("nickName", userInfo.nickname)
                .addData("headPic", userInfo.avatar)
                .addData("uid", userInfo.uid)
                .addData("isMember", userInfo.isMember)
                .addData("is_good_number", userInfo.isIs_good_number)
                .addData("memberImg", userInfo.memberImg)
                .addData("isFocus", FanData.isFlowed)
                .addData("senderUserInfo", IMSenderBean())

        // For any cmd other than 266 the model stays default-constructed, and "msg" carries the
        // JSON of that default instance.
        val model = MsgModel()
        if (266 == cmd) {
            // Passes "" in the eighth argument, where the 265 and 263 branches of the
            // public-screen overload pass the nickname.
            model.MsgMode(userInfo.level.toString(), normal, userInfo.nickname, userInfo.uid
                    , userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    "", userInfo.guard_tag, userInfo.isMember)
            // "n_Followuid" carries liveUid, and the sender's uid is sent a second time under
            // "n_SendUid".
            option.addData("level", userInfo.level)
                    .addData("n_SendUid",userInfo.uid)
                    .addData("normal_Msg",normal)
                    .addData("n_Followuid",liveUid)
        }
        // "msg" is a JSON string of the model, not a nested object, and is added after the
        // cmd-specific keys.
        option.addData("msg", JsonUtil.toJson(model))
        option.addData("isFans", FanData.isFans)
        option.addData("fansName", FanData.fansName)
        option.addData("fansLevel", FanData.fansLevel)

        val builder = MessageBuilder(joinGroupId)
        builder.addElemOption(
                option
        ).send(callback)
    }

    /**
     * 公屏消息，按 cmd 组装消息内容
     */
    fun sendMessage(joinGroupID: String, cmd: Int
                    , userInfo: UserInfo, normal: String,callback: ((Boolean, Int, String?) -> Unit)) {

        if (joinGroupID == "")
            return

        val option = ElemOption()
                .addData("userAction", cmd)
                .addData("userId", userInfo.uid)
                .addData("nickName", userInfo.nickname)
                .addData("headPic", userInfo.avatar)
                .addData("uid", userInfo.uid)
                .addData("isMember", userInfo.isMember)
                .addData("is_good_number", userInfo.isIs_good_number)
                .addData("memberImg", userInfo.memberImg)
                .addData("isFocus", FanData.isFlowed)
                .addData("senderUserInfo", IMSenderBean())

        // A var because some branches replace the instance with one built by a constructor, while
        // others fill the default one through MsgMode. A cmd matching no branch sends the default
        // model.
        var model = MsgModel()
        // Only this branch adds "enterRoom", set to the sender's nickname.
        if (261 == cmd) {
            model.MsgMode(userInfo.level.toString(), normal, userInfo.nickname, userInfo.uid
                    , userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    "", userInfo.guard_tag, userInfo.isMember)
            // The VIP level is set separately because MsgMode takes no VIP-level argument.
            model.setVipLevel(userInfo.vip.level)
            option.addData("normal_Msg",normal)
            option.addData("enterRoom",userInfo.nickname)
            option.addData("level", userInfo.level)
        }
        else if (262 == cmd) {
            // The two-argument constructor carries only the level as a string and the text.
            // Example: level 12 with text "hi" builds MsgModel("12", "hi").
            model = MsgModel(userInfo.level.toString(), normal)
            option.addData("level", userInfo.level)
            option.addData("normal_Msg",normal)
        }
        else if (260 == cmd) {
            // Uses the same ten-argument constructor as the 279 branch. Only 260 adds "n_loveMsg",
            // "level" and "normal_Msg" to the option.
            model = MsgModel(userInfo.level.toString(), userInfo.vip.level,normal, userInfo
                    , userInfo.uid, userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.guard_tag, userInfo.isMember)
            option.addData("n_loveMsg", userInfo.nickname)
            option.addData("level", userInfo.level)
            option.addData("normal_Msg", normal)
        }
        else if (265 == cmd) {
            // Identical to the 263 branch: both pass the nickname in the eighth argument and add
            // no extra option keys.
            model.MsgMode(userInfo.level.toString(), normal, userInfo.nickname, userInfo.uid
                    , userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.nickname, userInfo.guard_tag, userInfo.isMember)
        }
        else if (263 == cmd) {
            model.MsgMode(userInfo.level.toString(), normal, userInfo.nickname, userInfo.uid
                    , userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.nickname, userInfo.guard_tag, userInfo.isMember)
        }
        else if (279 == cmd) {
            model = MsgModel(userInfo.level.toString(), userInfo.vip.level,normal, userInfo
                    , userInfo.uid, userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.guard_tag, userInfo.isMember)
        }

        // Fan fields and card info are added after "msg" for every cmd, including cmds that match
        // no branch.
        option.addData("msg", JsonUtil.toJson(model))
        option.addData("isFans", FanData.isFans)//粉丝
        option.addData("fansName", FanData.fansName)
        option.addData("fansLevel", FanData.fansLevel)
        // Card image and type come from the passed UserInfo's startCardInfo.
        option.addData("cardImg",userInfo.startCardInfo.cardImg)
        option.addData("cardType",userInfo.startCardInfo.cardType)

        val builder = MessageBuilder(joinGroupID)
        builder.addElemOption(
                option
        ).send(callback)
    }
    /**
     * Adds whisper and @ targets to the public-screen message. Only cmds 260 and 279 put
     * whisper_cmd, whisperToId, sendToName and atString into the model; any other cmd sends the
     * default model and ignores them.
     */
    fun sendMessage(
            joinGroupId: String,
            cmd: Int,
            userInfo: UserInfo,
            normal: String,
            whisper_cmd:String,
            whisperToId:String,
            sendToName:String,
            atString:String,
            isFilterMsg:String,
            callback: ((Boolean, Int, String?) -> Unit)
    ) {
        if (joinGroupId == "")
            return

        // "isFilterMsg" is forwarded as the string the caller gives, placed right after the
        // action.
        val option = ElemOption()
                .addData("userAction", cmd)
                .addData("isFilterMsg", isFilterMsg)
                .addData("userId", userInfo.uid)
                .addData("nickName", userInfo.nickname)
                .addData("headPic", userInfo.avatar)
                .addData("uid", userInfo.uid)
                .addData("isMember", userInfo.isMember)
                .addData("is_good_number", userInfo.isIs_good_number)
                .addData("memberImg", userInfo.memberImg)
                .addData("isFocus", FanData.isFlowed)
                .addData("senderUserInfo", IMSenderBean())

        var model = MsgModel()
        // Same shape as the public-screen 260 branch, except that the constructor also takes the
        // four whisper/@ strings just before isMember.
        if (260 == cmd) {
            model = MsgModel(userInfo.level.toString(), userInfo.vip.level,normal, userInfo
                    , userInfo.uid, userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.guard_tag, whisper_cmd,whisperToId, sendToName,atString, userInfo.isMember)
            option.addData("n_loveMsg", userInfo.nickname)
            option.addData("level", userInfo.level)
            option.addData("normal_Msg", normal)
        }
        else if (279 == cmd) {
            model = MsgModel(userInfo.level.toString(), userInfo.vip.level,normal, userInfo
                    , userInfo.uid, userInfo.vip.onimg, userInfo.medals.onimg, userInfo.adorable,
                    userInfo.guard_tag, whisper_cmd,whisperToId, sendToName,atString,userInfo.isMember)
        }
        // The JSON is built once so the same string is both logged and sent.
        val msgJson = JsonUtil.toJson(model)
        // Logs the whole model JSON, whisper and @ fields included, at debug level.
        LogUtil.d("send msg-->$msgJson")
        option.addData("msg", msgJson)
        option.addData("isFans", FanData.isFans)//粉丝
        option.addData("fansName", FanData.fansName)
        option.addData("fansLevel", FanData.fansLevel)
        option.addData("cardImg",userInfo.startCardInfo.cardImg)
        option.addData("cardType",userInfo.startCardInfo.cardType)
        val builder = MessageBuilder(joinGroupId)
        builder.addElemOption(
                option
        ).send(callback)
    }


    /**
     * Reuses the standard keys for other data: the silence type travels under "nickName",
     * silenceTime under "headPic" and type under "msg". Card fields fall back to "" when the
     * current user or its card info is null, while "is_good_number" may be null. send(null) means
     * no result reaches the caller.
     */
    fun sendMessageManager(joinGroupId: String, cmd: Int, uid: String, SilenceType: String, silenceTime: String, type: String) {
        if (joinGroupId == "")
            return

        val builder = MessageBuilder(joinGroupId)
        builder.addElemOption(
                ElemOption()
                        .addData("userAction", cmd)
                        .addData("userId", uid)
                        .addData("nickName", SilenceType)
                        .addData("headPic", silenceTime)
                        .addData("msg", type)
                        .addData("is_good_number", UserInfoManager.userInfo?.isIs_good_number)
                        .addData("isFans", FanData.isFans)
                        .addData("fansName", FanData.fansName)
                        .addData("fansLevel", FanData.fansLevel)
                        .addData("isFocus", FanData.isFlowed)
                        .addData("senderUserInfo", IMSenderBean())
                        .addData("cardImg",UserInfoManager.userInfo?.startCardInfo?.cardImg?:"")
                        .addData("cardType",UserInfoManager.userInfo?.startCardInfo?.cardType?:"")
        ).send(null)

    }

    //发送c2c的自定义消息
    fun sendCustomMessage(
            peerId: String,
            cmd: Int,
            actionParam: String,
            callback: ((Boolean, Int, String?) -> Unit)
    ) {
        // Only an empty peer id is rejected; the callback is not invoked in that case.
        if (peerId == "")
            return
        // Targets a C2C conversation with peerId instead of a group, and the option is typed
        // ImMessageType.Custom.
        val builder = MessageBuilder(IMConversationType.C2C, peerId)
        builder.addElemOption(
                ElemOption(ImMessageType.Custom)
                        .addData("userAction", cmd)
                        .addData("actionParam", actionParam)
                        .addData("senderUserInfo", UserInfoManager.getSubUserInfo())
        ).send(callback)
    }
}
