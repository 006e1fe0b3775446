/*
 * Adapts the V2TIM instant-messaging SDK to the app's IMMessageOperator interface. It initializes
 * the SDK once and logs in with the uid and sign from IMManagerUser.userinfoProvider. It registers
 * listeners whose events are parsed by MessageReceiver and handed to an IMMessageDispatch used as
 * IMMiddleInterface. Outgoing calls turn app messages into V2TIMMessage objects through
 * V2ImBean.timMessage and send them with the receiver in userID for C2C or in groupID for groups,
 * leaving the other ID empty. Conversation lists load in pages of 100 through the shared
 * currentPage cursor, and SDK callbacks are bridged into coroutines with suspendCoroutine; initIm
 * must run first because it stores the Context used to open the exit screen.
 */
package com.example.libv2im

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.widget.Toast
import com.example.basebean.bean.UserHomeBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.BaseIMMiddleBean
import com.example.basebean.bean.im.IMConversationItem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.IMGroupSystemElemType
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.msg.BaseCustomMessage
import com.example.basebean.bean.im.msg.DefaultGroupSystemMessage
import com.example.basebean.bean.im.msg.ElemOption
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.bean.im.msg.TextMessage
import com.im.libim.IMManagerUser
import com.im.libim.IMMiddleInterface
import com.im.libim.MessageBuilder
import com.im.libim.iminterface.IMLinkMicStateListener
import com.im.libim.iminterface.IMMessageDispatch
import com.im.libim.iminterface.IMMessageOperator
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.ut.AppCache
import com.quararen.ut.helper.ActivityManager
import com.tencent.imsdk.manager.BaseManager
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.Collections
import java.util.ConcurrentModificationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.json.JSONTokener

/**
 * One instance holds the page cursor and the stored context, so every caller of this tool shares
 * that state.
 */
public class V2MessageTool : IMMessageOperator {
    /**
     * Set only by initIm and read by openLoginDialog, so it stays null until initIm has run.
     */
    private var mContext: Context? = null
    /**
     * The one dispatcher that receives every parsed incoming message, custom message and group
     * system event from the listeners below.
     */
    private val middleInterface: IMMiddleInterface =
        IMMessageDispatch() as IMMiddleInterface

    /**
     * Sequence cursor for paged conversation loading: 0 means the first page, otherwise it holds
     * nextSeq from the last successful page; getConversationListt(true) resets it.
     */
    var currentPage: Long = 0

    override fun initIm(context: Context) {
        mContext = context
        // If the SDK is already initialized, only a login is attempted and the method returns, so
        // the listeners below are not registered a second time.
        if (BaseManager.getInstance().isInited) {
            // With no known uid no login happens here, and imLogin has to be called later.
            if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                LogUtil.e("im login -->initIm")
                imLogin(
                    IMManagerUser.userinfoProvider.uid,
                    IMManagerUser.userinfoProvider.sign
                )
            }
            return
        }
        //初始化 SDK 基本配置
        val config = V2TIMSDKConfig()
        // SDK logging is turned off.
        config.logLevel = V2TIMSDKConfig.V2TIM_LOG_NONE
        V2TIMManager.getInstance().initSDK(
            context,
            IMManagerUser.sdkConfig.appId,
            config,
            object : V2TIMSDKListener() {
                // When the SDK reports this account kicked offline, the user is routed to the exit
                // flow through openLoginDialog.
                override fun onKickedOffline() {
                    super.onKickedOffline()
                    openLoginDialog()
                }

                // Logs in again with whatever uid and sign userinfoProvider holds at that moment.
                override fun onUserSigExpired() {
                    super.onUserSigExpired()
                    if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                        LogUtil.e("im login -->onUserSigExpired")
                        imLogin(
                            IMManagerUser.userinfoProvider.uid,
                            IMManagerUser.userinfoProvider.sign
                        )
                    }
                }

                // Every successful connection or reconnection triggers a fresh login when a uid
                // exists; the log text is the same as the one in onUserSigExpired.
                override fun onConnectSuccess() {
                    super.onConnectSuccess()
                    if (!TextUtils.isEmpty(IMManagerUser.userinfoProvider.uid)) {
                        LogUtil.e("im login -->onUserSigExpired")
                        imLogin(
                            IMManagerUser.userinfoProvider.uid,
                            IMManagerUser.userinfoProvider.sign
                        )
                    }
                }
            })
        // The listener is a property set at construction, so it already exists when initIm
        // registers it here.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener)
        V2TIMManager.getInstance().addGroupListener(object : V2TIMGroupListener() {

            // Custom group payloads pushed from the server arrive as bytes and are decoded as
            // UTF-8 by Kotlin's String(ByteArray). Null or empty payloads are dropped before
            // MessageReceiver parses them together with the group ID.
            override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
                super.onReceiveRESTCustomData(groupID, customData)
                val content = if (customData == null) {
                    null
                } else {
                    String(customData)
                }
                if (TextUtils.isEmpty(content)) {
                    return
                }
                val message = MessageReceiver.parseTimMessage(
                    groupID,
                    content
                )
                if (message != null) {
                    middleInterface.receiveGroupSystemMsg(message)
                }
            }

            // Builds a synthetic system message so that a dismissed group travels the same
            // receiveGroupSystemMsg path as REST data. An empty V2TIMMessage is filled by
            // V2beanext.setData with the group ID (empty if null) and the delete-group type, then
            // parsed.
            override fun onGroupDismissed(groupID: String?, opUser: V2TIMGroupMemberInfo?) {
                super.onGroupDismissed(groupID, opUser)
                val message = DefaultGroupSystemMessage(
                    V2beanext.setData(
                        V2TIMMessage(),
                        true,
                        groupID ?: "",
                        "",
                        IMGroupSystemElemType.TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
                    )
                ).parseFrom()
                if (message != null) {
                    middleInterface.receiveGroupSystemMsg(message)
                }
            }
        })
        // Conversation changes and the unread total go to ImMessageListenerManager's listeners.
        V2TIMManager.getConversationManager().addConversationListener(InitImConversationListener())
        // MessageReceiver is initialized last, after all SDK listeners are attached.
        MessageReceiver.getInstance().init()
    }


    /**
     * The logout outcome reaches callback through LoginOutCallback.
     */
    override fun loginOut(callback: (Boolean) -> Unit) {
        V2TIMManager.getInstance().logout(LoginOutCallback(callback))
    }

    /**
     * Returns the ID the SDK reports as logged in.
     */
    override fun getUserId(): String {
        return V2TIMManager.getInstance().loginUser
    }


    /**
     * Link-mic signals go out as one C2C element whose data map holds the action code under
     * userAction, the sender's uid, nickname and avatar, and a free param string. On the receiving
     * side, linkMic reads userAction, userId and param back out.
     */
    override fun sendLinkMicRequest(strUserId: String?, cmd: Int, param: String?) {
        MessageBuilder(IMConversationType.C2C, strUserId).addElemOption(
            ElemOption().addData("userAction", cmd)
                .addData("userId", IMManagerUser.userinfoProvider.uid)
                .addData("nickName", IMManagerUser.userinfoProvider.nickName)
                .addData("headPic", IMManagerUser.userinfoProvider.avatar)
                .addData("param", param)
        ).send(SendLinkMicRequestCallback)
    }

    /**
     * Serializes the element's params map to JSON. Text becomes a text message whose body is that
     * JSON, and Custom puts the JSON bytes in the data field with a fixed description. Any other
     * type, or an empty map, yields null, which sendMessage4 skips.
     */
    private fun createMsgElemt(params: ElemOption): V2TIMMessage? {
        var msgResult: V2TIMMessage? = null
        if (params.params.isEmpty()) {
            return null
        }
        val dataStr = JsonUtil.toJson(params.params)
        when (params.elemType) {
            ImMessageType.Text -> //普通文字消息
                msgResult = V2TIMManager.getMessageManager().createTextMessage(dataStr)
            ImMessageType.Custom -> {
                //自定义消息
                val customStr = "this is one custom message"
                msgResult = V2TIMManager.getMessageManager().createCustomMessage(dataStr.toByteArray(),
                        customStr, null)
            }
            else -> {}
        }
        return msgResult
    }

    /**
     * Handles an incoming link-mic text message. The text must parse as a JSON object; its
     * userAction picks the listener call, and param is itself a JSON string parsed per action. Any
     * parse failure or failed cast lands in the empty catch, so a malformed message produces no
     * callback at all.
     */
    override fun linkMic(
        imMessage: IMMessage<BaseIMMElem>,
        listener: IMLinkMicStateListener
    ) {
        if (imMessage is TextMessage) {
            val text = imMessage.text
            try {
                val jsonObject = JSONTokener(text).nextValue() as JSONObject
                val userAction = jsonObject.optInt("userAction")
                val userId = jsonObject.optString("userId")
                val paramStr = jsonObject.optString("param")

                // The sender's C2C conversation is marked read before the action is handled.
                V2TIMManager.getMessageManager()
                    .markC2CMessageAsRead(imMessage.baseIMMessageBean.senderId, LinkMicReadCallback())
                // The bean is cast to V2ImBean; any other bean type throws here, and the catch
                // below swallows it.
                val timMessage = (imMessage.baseIMMessageBean as V2ImBean).timMessage
                // Action 10001 calls onReceiveLinkMicRequest with the nickname taken from the SDK
                // message. Below API 18 it instead answers through sendLinkMicResponse with
                // response type 2 and a text reason.
                if (10001 == userAction) {
                    val nickName = timMessage?.nickName
                    if (Build.VERSION.SDK_INT >= 18) {
                        listener.onReceiveLinkMicRequest(userId, nickName ?: "")
                    } else {
                        //主播端版本过低不支持
                        sendLinkMicResponse(userId, 2, "主播端不支持连麦")
                    }

                } else {
                    // Action 10002 reports status 1 with the sessionID from param, so param
                    // {"sessionID":"abc"} gives onReceiveLinkMicResponse(userId, 1, "abc"); an
                    // empty or missing sessionID gives no callback.
                    if (10002 == userAction) {
                        var sessionID = ""
                        if (paramStr != null && paramStr.isNotEmpty()) {
                            val newJson = JSONTokener(paramStr).nextValue() as JSONObject
                            sessionID = newJson.optString("sessionID")
                        }
                        if (sessionID.isNotEmpty()) {
                            listener.onReceiveLinkMicResponse(userId, 1, sessionID)
                        }
                    } else if (10003 == userAction) {
                        // Action 10003 always calls back with status 2. The reason is empty when
                        // param is empty or has no reason key.
                        var reason = ""
                        if (paramStr != null && paramStr.isNotEmpty()) {
                            val newJson = JSONTokener(paramStr).nextValue() as JSONObject
                            reason = newJson.optString("reason")
                        }
                        listener.onReceiveLinkMicResponse(userId, 2, reason)
                    } else if (10004 == userAction) {
                        // Action 10004 reports a join only when joinerID is present; playUrl may
                        // still be empty.
                        var joinerID = ""
                        var playUrl = ""
                        if (paramStr != null && paramStr.isNotEmpty()) {
                            val newJson = JSONTokener(paramStr).nextValue() as JSONObject
                            joinerID = newJson.optString("joinerID")
                            playUrl = newJson.optString("playUrl")
                        }
                        if (joinerID.isNotEmpty()) {
                            listener.onReceiveMemberJoinNotify(joinerID, playUrl)
                        }
                    } else if (10005 == userAction) {
                        // Action 10005 needs a non-empty exiterID. Action 10006 carries no param
                        // and goes straight to onReceiveKickedOutNotify, and any other code is
                        // ignored.
                        var exiterID = ""
                        if (paramStr != null && paramStr.isNotEmpty()) {
                            val newJson = JSONTokener(paramStr).nextValue() as JSONObject
                            exiterID = newJson.optString("exiterID")
                        }
                        if (exiterID.isNotEmpty()) {
                            listener.onReceiveMemberExitNotify(exiterID)
                        }
                    } else if (10006 == userAction) {
                        listener.onReceiveKickedOutNotify()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Maps responseType to an outgoing action. Type 1 sends 10002 with param wrapped as
     * {"sessionID": param}, and type 2 sends 10003 with param passed on unchanged. Any other type
     * sends nothing because cmd stays -1.
     */
    private fun sendLinkMicResponse(strToUserId: String, responseType: Int, param: String) {
        try {
            var cmd = -1
            val newJson = JSONObject()
            val paramStr: String
            if(responseType == 1){
                cmd = 10002
                newJson.put("sessionID", param)
                paramStr = newJson.toString()
            }else if(responseType == 2){
                cmd = 10003
                paramStr = param
            }else{
                paramStr = newJson.toString()
            }
            if(cmd != -1){
                sendLinkMicRequest(strToUserId,cmd,paramStr)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Only groupid is passed to the SDK as the conversation ID; type is not used.
     */
    override fun deleteConversation(
        type: IMConversationType,
        groupid: String,
        callback: (Boolean) -> Unit
    ) {
        V2TIMManager.getConversationManager().deleteConversation(groupid,
            DeleteConversationCallback(callback)
        )
    }

    /**
     * Group peers use the group read call and every other type uses the C2C one. Both pass a null
     * callback, so the outcome is not reported.
     */
    override fun markMessageRead(conversationType: IMConversationType, peer: String) {
        when (conversationType) {
            IMConversationType.Group ->
                V2TIMManager.getMessageManager().markGroupMessageAsRead(peer,null)
            else -> {
                LogUtil.d("markMessageRead-->$peer")
                V2TIMManager.getMessageManager().markC2CMessageAsRead(peer,null)
            }
        }
    }

    /**
     * Does nothing; the read state is only exposed through getReadMessageState.
     */
    override fun setReadMessageState(baseIMMiddleBean: BaseIMMiddleBean, state: Int) {
    }

    /**
     * The read state travels in the SDK message's cloudCustomData string; "0" is returned when the
     * bean holds no SDK message.
     */
    override fun getReadMessageState(baseIMMiddleBean: BaseIMMiddleBean): String {
        val timMessage = (baseIMMiddleBean as V2ImBean).timMessage
        return if (timMessage == null) "0" else timMessage.cloudCustomData
    }

    /**
     * Always uses the group read call, whatever imConversationType is.
     */
    override fun setConversationAllMessageRead(
        imConversationType: IMConversationType,
        groupId: String,
        callback: (Boolean) -> Unit
    ) {
        V2TIMManager.getMessageManager().markGroupMessageAsRead(
            groupId,
            SetConversationAllMessageReadCallback(callback)
        )
    }

    /**
     * Fetches the SDK conversation by peer, and ReadDraftContentCallback passes its draft text to
     * callback; conversationType is not used.
     */
    override fun readDraffContent(conversationType: IMConversationType, peer: String, callback: (String) -> Unit) {
        V2TIMManager.getConversationManager().getConversation(
            peer,
            ReadDraftContentCallback(callback
            )
        )

    }

    /**
     * Stores content as the draft of the conversation identified by peer; conversationType is not
     * used.
     */
    override fun saveDraffContent(conversationType: IMConversationType, peer: String, content: String) {
        V2TIMManager.getConversationManager().setConversationDraft(
            peer,
            content,
            SaveDraffContentCallback()
        )

    }

    /**
     * Scans the image list for the thumbnail and original entries, and if a type repeats, the last
     * one found wins. calBack receives the thumbnail size and both URLs only when both entries
     * exist; a list with only a thumbnail still yields (0, 0, "", "").
     */
    override fun setPicMessageContent(baseIMMiddleBean: BaseIMMiddleBean, calBack: (Int, Int, String, String) -> Unit) {
        val timMessage = (baseIMMiddleBean as V2ImBean).timMessage
        val imageList = timMessage?.imageElem?.imageList
        var thumbImage: V2TIMImageElem.V2TIMImage? = null
        var orgImage: V2TIMImageElem.V2TIMImage? = null
        if (imageList != null) {
            for (img in imageList) {
                if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_THUMB) {//缩略图
                    thumbImage = img
                } else if (img.type == V2TIMImageElem.V2TIM_IMAGE_TYPE_ORIGIN) {//原图
                    orgImage = img
                }
            }
        }
        if (thumbImage != null && orgImage != null) {
            val width = thumbImage.width
            val height = thumbImage.height //获取缩略图高度
            val thumbUrl = thumbImage.url  //获取缩略图的下载 url
            val orgUrl = orgImage.url     //获取原图的下载 url
            calBack(width, height, thumbUrl, orgUrl)
        } else {
            calBack(0, 0, "", "")
        }
    }

    /**
     * Adds up unread counts over only the first page of up to 100 conversations, because the
     * cursor is reset. Conversations with no last message are not counted. If the page load fails,
     * the error is caught inside the launched coroutine and callback is never called.
     */
    override fun getUnreadMessageNum(baseIMMiddleBean: BaseIMMiddleBean, callback: (Int) -> Unit) {
        // The sum is kept as a Long and narrowed to Int only when it is passed to callback.
        var unReadGroupNum = 0L
        GlobalScope.launch(Dispatchers.Main) {
            // Passing true resets currentPage to 0, which also rewinds the cursor that
            // getConversationList(isNew = false) continues from.
            val conversationList = try { getConversationListt(true) } catch (e: Throwable) { return@launch }
            for (i in conversationList.indices) {
                unReadGroupNum += conversationList[i].unReadMessageNum
            }
            callback(unReadGroupNum.toInt())
        }
    }

    /**
     * With isNew true the list restarts from the first page; with false it continues from
     * currentPage, so repeated calls walk the list 100 conversations at a time. On failure
     * callback2 is not called.
     */
    override fun getConversationList(
        callback2: (ArrayList<IMConversationItem>) -> Unit,
        isNew: Boolean
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val conversationList = try { getConversationListt(isNew) } catch (e: Throwable) { return@launch }
            callback2(conversationList)
        }
    }

    /**
     * Bridges the SDK's paged callback into a suspend call that returns the page's items or throws
     * after a toast. currentPage is read when the request starts and written in onSuccess, so
     * overlapping calls share one cursor.
     */
    suspend fun getConversationListt(aNew: Boolean): ArrayList<IMConversationItem> {
        return suspendCoroutine {
            if (aNew) {
                currentPage = 0L
            }
            V2TIMManager.getConversationManager().getConversationList(
                currentPage,
                100,
                object : V2TIMValueCallback<V2TIMConversationResult> {
                    override fun onSuccess(conList: V2TIMConversationResult?) {
                        // Moves the cursor to the SDK's nextSeq so the next non-new call continues
                        // after this page.
                        currentPage = conList?.nextSeq!!
                        val list: ArrayList<IMConversationItem> =
                            ArrayList<IMConversationItem>()
                        for (conversation in conList.conversationList ?: mutableListOf()) {
                            // Conversations without a last message are skipped because
                            // parseConversationItem reads lastMessage without a null check.
                            if (conversation.lastMessage != null) {
                                list.add(parseConversationItem(conversation))
                            }
                        }
                        // The page is sorted in place by SortComparator before the coroutine
                        // resumes.
                        sortConversationList(list)
                        it.resume(list)
                    }

                    override fun onError(code: Int, reason: String?) {
                        Toast.makeText(AppCache.getContext(),
                            "获取会话列表失败 :code：$code reason:$reason",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        // The thrown error is caught by both callers, which then return from their
                        // coroutine without calling back.
                        it.resumeWithException(Throwable("获取失败"))

                    }
                })
        }
    }


    /**
     * Requires value.lastMessage to be non-null. hasDraft is true for any non-null draft, even an
     * empty one. A non-null groupID on the last message makes a Group item with peer = groupID,
     * and otherwise a C2C item with peer = userID; the sender ID is copied the same way in both
     * cases.
     */
    fun parseConversationItem(value: V2TIMConversation): IMConversationItem {
        val item = IMConversationItem()
        item.unReadMessageNum = value.unreadCount.toLong()
        item.hasDraft = value.draftText != null

        // The last message is wrapped in a V2ImBean so the rest of the app can handle it as a
        // BaseIMMiddleBean.
        val message: BaseIMMiddleBean = V2ImBean().apply {
            timMessage = value.lastMessage
        }
        item.draftStr = value.draftText ?: ""
        item.message = getShowMsg(value.lastMessage)
        if (value.lastMessage.groupID != null) {
            item.imConversationType = IMConversationType.Group
            item.peer = value.groupID
            message.senderId = value.lastMessage.sender
        } else {
            item.imConversationType = IMConversationType.C2C
            item.peer = value.userID
            message.senderId = value.lastMessage.sender
        }
        item.bean = message
        item.userName = value.showName
        item.time = value.lastMessage.timestamp
        item.faceUrl = value.faceUrl
        LogUtil.d("parseConversationItem-->${item.userName} ${item.faceUrl}")

        return item
    }

    /**
     * Empty body: calBack is never invoked.
     */
    override fun getConversactionItem(
        groupId: String,
        imMessage: IMMessage<*>,
        calBack: (imConversationItem: IMConversationItem) -> Unit
    ) {


    }

    /**
     * Lists with zero or one item are left untouched.
     */
    fun sortConversationList(conversationList: ArrayList<IMConversationItem>) {
        if (conversationList.size > 1) {
            sort(conversationList)
        }
    }

    /**
     * Synchronized on this instance, so two sorts through the same tool never overlap. The list is
     * sorted in place despite its read-only List type, so callers must pass a mutable list.
     */
    @Synchronized
    fun sort(list: List<IMConversationItem>) {
        Collections.sort<IMConversationItem>(list, SortComparator())
    }

    /**
     * Deletes the single SDK message held in the bean of s and reports the result through
     * DeleteConversationAndLocalMsgsCallback.
     */
    override fun deleteConversationAndLocalMsgs(
        s: IMMessage<*>,
        callback: (Boolean) -> Unit
    ) {
        V2TIMManager.getMessageManager().deleteMessages(
            arrayListOf((s.baseIMMessageBean as V2ImBean).timMessage),
            DeleteConversationAndLocalMsgsCallback(callback))
    }

    /**
     * Each ElemOption is sent as a separate message to the same receiver, and elements that
     * createMsgElemt turns into null are skipped. callback is wired to every send, so three valid
     * elements can produce three callbacks.
     */
    override fun sendMessage4(
        imConversationType: IMConversationType,
        receiverId: String,
        elemList: List<ElemOption>,
        callback: (Boolean, Int, String) -> Unit
    ) {
        var userId = ""
        var groupId = ""
        // Types are compared by getType(); anything other than C2C or Group leaves both IDs empty.
        if (imConversationType.getType() == IMConversationType.C2C.getType()) {
            userId = receiverId
        } else if (imConversationType.getType() == IMConversationType.Group.getType()) {
            groupId = receiverId
        }
        for (params in elemList) {
            val msgResult = createMsgElemt(params)
            if (msgResult != null) { //消息创建成功才去发送消息
                V2TIMManager.getMessageManager().sendMessage(msgResult,
                    userId,
                    groupId,
                    0,
                    false,
                    null,
                    SendMessage4Callback(callback)
                )

            }
        }
    }

    /**
     * Marks the message as self-sent before building it. It then sends with priority 0,
     * onlineUserOnly false and no offline push info.
     */
    override fun sendC2CMessage(type: IMConversationType, peer: String, imMessage: IMMessage<*>, callback: (success: Boolean) -> Unit) {
        var userId = ""
        var groupId = ""
        if (type.getType() == IMConversationType.C2C.getType()) {
            userId = peer
        } else if (type.getType() == IMConversationType.Group.getType()) {
            groupId = peer
        }
        imMessage.baseIMMessageBean.selfSend = true
        V2TIMManager.getMessageManager().sendMessage(
            (imMessage.buildTimMsg() as V2ImBean).timMessage,
            userId,
            groupId,
            0,
            false,
            null,
            SendC2CMessageCallback(callback
            )
        )
    }

    /**
     * Does not send directly. It first fetches the friend list and hands peer, the message and the
     * resolved IDs to SendC2CMessage2Callback.
     */
    override fun sendC2CMessage2(type: IMConversationType, peer: String, imMessage: IMMessage<*>, callback: (success: Boolean) -> Unit) {
        var userId = ""
        var groupId = ""
        if (type.getType() == IMConversationType.C2C.getType()) {
            userId = peer
        } else if (type.getType() == IMConversationType.Group.getType()) {
            groupId = peer
        }
        V2TIMManager.getFriendshipManager().getFriendList(SendC2CMessage2Callback(peer, imMessage, userId, groupId, callback
        )
        )
    }

    /**
     * Unlike sendC2CMessage, this attaches offline push info whose ext is the bytes of the SDK
     * message's toString(), plus a channel ID and a category for vendor push.
     */
    override fun sendMessage(imMessage: IMMessage<*>, conversationType: IMConversationType, peer: String, callback: (Boolean) -> Unit) {
        imMessage.baseIMMessageBean.selfSend = true
        var userId = ""
        var groupId = ""
        if (conversationType.getType() == IMConversationType.C2C.getType()) {
            userId = peer
        } else if (conversationType.getType() == IMConversationType.Group.getType()) {
            groupId = peer
        }
        val info = V2TIMOfflinePushInfo()
        info.ext = (imMessage.buildTimMsg() as V2ImBean).timMessage.toString().toByteArray()
        info.androidOPPOChannelID = "msg_oppo"
        info.androidHuaWeiCategory = "IM"
        V2TIMManager.getMessageManager().sendMessage(
            (imMessage.buildTimMsg() as V2ImBean).timMessage,
            userId,
            groupId,
            0,
            false,
            info,
            SendMessageCallback(callback, imMessage, this
            )
        )
    }

    /**
     * The group ID list is passed through unchanged, and GroupsInfoCallback delivers the result to
     * callback.
     */
    override fun getGroupsInfo(groupId: List<String>, callback: (List<Any>) -> Unit) {
        V2TIMManager.getGroupManager().getGroupsInfo(groupId, GroupsInfoCallback(callback
        )
        )
    }

    /**
     * Answers only from IMManagerUser.userCache, whose entries are references read with get(). On
     * a cache miss, or when the reference is empty, callback is never called.
     */
    override fun getUserProfile(nickId: String, callback: (UserHomeBean) -> Unit) {
        if (IMManagerUser.userCache[nickId] != null) {
            val bean = IMManagerUser.userCache[nickId]
            if (bean != null && bean.get() != null) {
                LogUtil.d("im--缓存获取用户信息 ")
                callback(bean.get() as UserHomeBean)
            }
        }
    }

    /**
     * Does nothing.
     */
    override fun modifySelfProfile(nickName: String, imgHead: String) {
    }


    /**
     * True only when the SDK login status equals V2TIM_STATUS_LOGINED.
     */
    override fun getLoginState(): Boolean {
        return V2TIMManager.getInstance().loginStatus.equals(V2TIMManager.V2TIM_STATUS_LOGINED)
    }

    override fun applyJoinGroup(groupId: String, callback: (Boolean, Int, String) -> Unit) {
        V2TIMManager.getInstance().joinGroup(groupId,"", ApplyJoinGroupCallback(callback))
    }

    /**
     * Both outcomes are passed to every callback in IMMiddleInterface.mTCLoginCallbackList.
     */
    override fun imLogin(identify: String, userSig: String) {
        LogUtil.e("im login " + identify)
        V2TIMManager.getInstance().login(
            identify,
            userSig,
            object : V2TIMCallback {

                override fun onSuccess() {
                    LogUtil.e("im login onSuccess")
                    // If the list changes while being iterated, the
                    // ConcurrentModificationException ends the loop, and callbacks after that
                    // point are skipped.
                    try {
                        for (loginCallback in IMMiddleInterface.mTCLoginCallbackList) {
                            loginCallback.success()
                        }
                    } catch (e: ConcurrentModificationException) {
                        e.printStackTrace()
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    var error: String? = desc
                    // On code 6208 the SDK is uninitialized, and initIm runs again through
                    // IMManagerUser.iMMessageOperator before the user is sent to the exit flow.
                    // The replacement error text is only logged; the callbacks still receive desc.
                    if (code == 6208) {
                        error = "账号已被他人踢下线，请重新登录"
                        V2TIMManager.getInstance().unInitSDK()
                        val msgMiddle = IMManagerUser.iMMessageOperator
                        if (msgMiddle != null) {
                            msgMiddle.initIm(AppCache.getContext())
                        }
                        openLoginDialog()
                    }
                    LogUtil.e("im login error$code---$error")

                    for (loginCallback in IMMiddleInterface.mTCLoginCallbackList) {
                        loginCallback.onError(code, desc ?: "")
                    }

                }
            })
    }

    /**
     * The outcome only reaches QuitGroupCallback.
     */
    override fun quitGroup(groupId: String) {
        V2TIMManager.getInstance().quitGroup(groupId, QuitGroupCallback())
    }

    /**
     * ShowRedPointCallback receives the SDK's total unread count and reports a Boolean to
     * callback.
     */
    override fun showRedPoint(callback: (Boolean) -> Unit) {
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(ShowRedPointCallback(callback))
    }

    /**
     * Loads up to 20 messages older than the given one; a null imMessage starts from the newest
     * message.
     */
    override fun getChatListMessage(
        conversationType: IMConversationType,
        peer: String,
        imMessage: IMMessage<BaseIMMElem>?,
        callback: (ArrayList<IMMessage<BaseIMMElem>>) -> Unit
    ) {
        GlobalScope.launch(Dispatchers.Main) {
            val lastMessage = imMessage?.let { (it.baseIMMessageBean as V2ImBean).timMessage }
            val messageList = getC2CHistoryMessageList(conversationType, peer, lastMessage, 20)
            callback(messageList)
        }
    }

    /**
     * Group conversations use the group history call, and every other type, including null, uses
     * the C2C one. C2CHistoryMessageCallback resumes the continuation with the converted list.
     */
    suspend fun getC2CHistoryMessageList(
        conversationType: IMConversationType?,
        chatId: String?,
        lastMessage: V2TIMMessage?,
        count: Int
    ): ArrayList<IMMessage<BaseIMMElem>> {
        return suspendCoroutine {
            val callback = C2CHistoryMessageCallback(it)
            if (conversationType == IMConversationType.Group) {
                V2TIMManager.getMessageManager().getGroupHistoryMessageList(chatId, count, lastMessage, callback)
            } else {
                V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatId, count, lastMessage, callback)
            }
        }
    }

    /**
     * Starts the exitApp view intent with FLAG_ACTIVITY_NEW_TASK. On Android 10 and later, if
     * getAppSatus does not report foreground (1), all activities are finished and the process
     * exits right after that first intent. Otherwise the same intent is started a second time.
     */
    private fun openLoginDialog() {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val action = "exitApp"
        val uri = Uri.parse("yuquan://yubaby/$action")
        intent.data = uri
        mContext?.startActivity(intent)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val pageName: String = AppCache.getContext().getPackageName()
            val sts: Int = getAppSatus(AppCache.getContext(), pageName)
            if (sts != 1) {
                LogUtil.e("openLoginDialog-在后台杀进程")
                ActivityManager.get().finishAllActivity()
                AppCache.setContext(null)
                System.exit(0)
                //结束进程
                return
            }
        }
        LogUtil.e("openLoginDialog-退出登录")
        val intent1 = Intent()
        intent1.action = "android.intent.action.VIEW"
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val action1 = "exitApp"
        val uri1 = Uri.parse("yuquan://yubaby/$action1")
        intent1.data = uri1
        mContext!!.startActivity(intent1)
    }

    /**
     * Returns 1 when the top activity of the first of up to 20 running tasks belongs to pageName,
     * 2 when a later task's top activity does, and 3 when none does. For example, with the app's
     * activity on top of only the second task, the result is 2.
     */
    fun getAppSatus(context: Context, pageName: String): Int {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val list = am.getRunningTasks(20)
        val info = list[0]
        // 处于运行状态,首先判断处于前台还是后台
        if (info.topActivity!!.packageName.equals(pageName)) {
            return 1
        } else {
            for (info1 in list) {
                if (info1.topActivity!!.packageName.equals(pageName)) {
                    return 2 //后台
                }
            }
        }
        return 3 //杀死

    }


    /**
     * Routes each incoming message by conversation type, then by message type. C2C text, sound and
     * image go to receivePrivateMsg, C2C custom messages go to receiveCustomMsg, and every group
     * message goes to receiveGroupMsg. Other C2C types and messages MessageReceiver cannot parse
     * are dropped.
     */
    private val v2TIMAdvancedMsgListener: V2TIMAdvancedMsgListener =
        object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage?) {
                if (msg != null) {
                    val message = MessageReceiver.parseTimMessage(
                        msg
                    )
                    if (message != null) {
                        when (message.convType) {
                            IMConversationType.C2C -> {
                                when (message.msgType) {
                                    ImMessageType.Text -> middleInterface.receivePrivateMsg(
                                        message as IMMessage<BaseIMMElem>
                                    )
                                    ImMessageType.Sound -> middleInterface.receivePrivateMsg(
                                        message as IMMessage<BaseIMMElem>
                                    )
                                    ImMessageType.Image -> middleInterface.receivePrivateMsg(
                                        message as IMMessage<BaseIMMElem>
                                    )
                                    ImMessageType.Custom -> {
                                        val customMessage = message as BaseCustomMessage
                                        middleInterface.receiveCustomMsg(message)
                                    }
                                    else -> {}
                                }
                            }
                            IMConversationType.Group -> {
                                //群消息
                                middleInterface.receiveGroupMsg(message)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

    /**
     * Both overrides only call the superclass; initIm registers InitImConversationListener, not
     * this class.
     */
    private class ImConversationListener : V2TIMConversationListener() {
        override fun onNewConversation(conList: MutableList<V2TIMConversation?>?) {
            super.onNewConversation(conList)
        }

        override fun onConversationChanged(conList: MutableList<V2TIMConversation?>?) {
            super.onConversationChanged(conList)
        }
    }
}
