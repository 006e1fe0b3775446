/*
 * Runs one chat screen's conversation with a single peer, whose id and conversation type come from
 * the Bundle keys "conv_peer" and "conv_type". History pages, the saved draft and incoming
 * messages flow from the IM message operator into LiveData fields that the screen observes.
 * Outgoing messages from users whose superManger is not 1 go through a content check on a worker
 * thread. Every send then passes the server check in sendMessage and reaches sendMessageStart,
 * which posts the message locally and sends it through IM only when IS_PRIVATE_CHAT is 0.
 * userInfoPeer must be loaded by requestUserInfo before gifts, server message records and the
 * post-send notification can use it.
 */
package com.galmeto.module.chat

import android.app.Activity
import android.app.Application
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Size

import androidx.lifecycle.MutableLiveData

import com.example.basebean.bean.ChatCheckBean
import com.example.basebean.bean.GrabValueBean
import com.example.basebean.bean.LastMomentBean
import com.example.basebean.bean.UserHomeBean
import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.IMMessageStatus
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.bean.im.msg.PicMessage
import com.example.basebean.bean.im.msg.TextMessage
import com.example.basebean.bean.im.msg.VoiceMessage
import com.example.basebean.msg.custom.GiftMessage
import com.im.libim.IMManagerUser
import com.quararen.json.JsonUtil
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaiduAudioMangerChat
import com.galmeto.base.CommonViewModel
import com.galmeto.base.RandomUtil
import com.galmeto.base.bean.PicMsgBean
import com.galmeto.base.bean.SendGiftBean
import com.galmeto.base.bean.VoiceMsgBean
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.secret.Md5
import com.galmeto.base.secret.UploadHelper
import com.galmeto.base.service.sub_http.HttpReposity
import com.galmeto.base.widget.VipChargeDialog
import com.galmeto.chatinput.ChatInputViewNew

import java.io.File

abstract class BaseMessageViewModel(application: Application, data: Bundle?) :
    CommonViewModel(application, data) {
    /**
     * Most IM calls pass this as "$peer", which becomes the text "null" when the key is absent,
     * while getMessageList, requestUserInfo and sendMessage assert it with !!.
     */
    val peer: String? = data!!.getString("conv_peer")

    /**
     * The cast runs at construction, so a bundle without "conv_type", or with a value of another
     * type, makes the constructor throw.
     */
    val conversationType: IMConversationType =
        data!!.getSerializable("conv_type") as IMConversationType
    /**
     * Set only when requestUserInfo gets err_code 0. addMsgMyData and realSendMessage check
     * isInitialized first; sendGift reads it directly and throws if it is still unset.
     */
    lateinit var userInfoPeer: UserHomeBean
    val userInfoChatLiveData by lazy {
        MutableLiveData<UserHomeBean>()
    }
    val draftMessageLiveData by lazy {
        MutableLiveData<String>()
    }
    /**
     * Paging cursor: null asks for the newest page, otherwise the page before this message.
     */
    private var anchor: IMMessage<BaseIMMElem>? = null
    /**
     * Each load posts only the page just fetched, not the pages accumulated so far, so observers
     * must merge pages themselves.
     */
    val msgListLiveData by lazy {
        MutableLiveData<List<IMMessage<*>>?>()
    }
    val newMsgLiveData by lazy {
        MutableLiveData<IMMessage<*>>()
    }
    val lastMomentLiveData by lazy {
        MutableLiveData<LastMomentBean>()
    }
    val errorChatLiveData by lazy {
        MutableLiveData<Throwable>()
    }
    /**
     * Loads the first history page (anchor is still null) and then asks for the stored draft; both
     * results arrive through their LiveData fields.
     */
    open fun startFetch() {
        getMessageList()
        readDraftMessage()
    }


    /**
     * Marking on both attach and detach clears the unread state when the screen is entered and
     * again when it is left.
     */
    open fun onAttach() {
        markMsgRead()
    }

    open fun onDetach() {
        markMsgRead()
    }

    fun markMsgRead() {
        IMManagerUser.getIMMessageOperator()?.markMessageRead(conversationType, "$peer")
    }

    private fun readDraftMessage() {
        IMManagerUser.getIMMessageOperator()?.readDraffContent(
            conversationType,
            "$peer",
            callback = {
                draftMessageLiveData.value = it
            })
    }

    /**
     * Draft storage is keyed by conversation type and peer, matching readDraftMessage.
     */
    fun saveDraftMessage(draftStr: String) {
        IMManagerUser.getIMMessageOperator()
            ?.saveDraffContent(conversationType, "$peer", draftStr)
    }


    /**
     * The first element of each non-empty page becomes the anchor for the next call, so repeated
     * calls walk back through history; a null or empty page leaves anchor unchanged and the next
     * call repeats the same request.
     */
    fun getMessageList() {
        IMManagerUser.getIMMessageOperator()?.getChatListMessage(
            conversationType,
            peer!!,
            imMessage = anchor
        ) { list ->
            msgListLiveData.value = list
            if (!list.isNullOrEmpty()) {
                anchor = list[0]
            }
        }
    }

    /**
     * Used both for incoming messages and for the user's own outgoing ones. Only messages the user
     * did not send are marked read. Assigning value requires the main thread.
     */
    @Synchronized
    fun newMessageCome(imMessage: IMMessage<*>?) {
        imMessage?.let {
            if (!it.baseIMMessageBean.selfSend) {
                it.setRead()
            }
            newMsgLiveData.value = it
        }
    }

    /**
     * err_code 0 posts the profile and stores it in userInfoPeer; any other code or a failed
     * request posts null and leaves userInfoPeer as it was.
     */
    fun requestUserInfo() {
        getRepo(HttpReposity::class.java)
            .getUserHome("YOUR_API_KEY", peer!!)
            .subscribe({
                val response = parseXiaobaiApi(it, UserHomeBean::class.java)
                if (response.err_code==0){
                    userInfoChatLiveData.value = response?.data
                    userInfoPeer = response?.data!!
                }else{
                    userInfoChatLiveData.value = null

                }
            }, {
                userInfoChatLiveData.value = null
                it.printStackTrace()
            })
    }


    /**
     * Users with superManger 1 send at once. Anyone else waits for audioText on a new thread. If
     * it returns true, the input is cleared and the message sent back on the UI thread; if false,
     * a toast is shown and the input keeps its text.
     */
    fun sendTextMessage(text: String, activity: Activity, view: ChatInputViewNew) {
        if (UserInfoManager.getSubUserInfo()?.superManger==1){
            val textMessage = TextMessage(text)
            view.setInputText("")
            sendMessage(textMessage,activity)
        }else{
            val thread =Thread(Runnable {
                if (BaiduAudioMangerChat.getInstance().audioText(text)){
                    activity.runOnUiThread {
                        view.setInputText("")
                        val textMessage = TextMessage(text)
                        sendMessage(textMessage,activity)
                    }
                }else{
                    ToastUtil.show(AppCache.getContext(),"\u60a8\u53d1\u9001\u7684\u6d88\u606f\u5305\u542b\u654f\u611f\u8bcd\uff0c\u8bf7\u8fd4\u56de\u4fee\u6539!!!")
                }
            })
            thread.start()
        }
    }

    fun sendPicMessage(path: String?, activity: Activity) {
        val file = File(path)
        if (file.exists()){
            // The limit is 1024*1024*10 = 10,485,760 bytes: a file of exactly that length passes,
            // one byte more is rejected before any check or upload.
            if (file.length()>1024*1024*10){
                ToastUtil.show(AppCache.getContext(),"\u56fe\u7247\u8fc7\u5927\uff0c\u53d1\u9001\u5931\u8d25")
                return
            }
            // Same split as sendTextMessage, with audioPic on the file as the check for users
            // whose superManger is not 1.
            if (UserInfoManager.getSubUserInfo()?.superManger==1){
                val picMessage = PicMessage(path, false)
                sendMessage(picMessage,activity)
            }else{
                val thread=Thread(Runnable {
                    if (BaiduAudioMangerChat.getInstance().audioPic(file)){
                        activity.runOnUiThread {
                            val picMessage = PicMessage(path, false)
                            sendMessage(picMessage,activity)
                        }
                    }else{
                        ToastUtil.show(AppCache.getContext(),"\u56fe\u7247\u53d1\u9001\u5931\u8d25\uff0c\u56fe\u7247\u5305\u542b\u8fdd\u89c4\u4fe1\u606f\uff01")
                    }

                })
                thread.start()
            }
        }else{
            ToastUtil.show(AppCache.getContext(),"\u6587\u4ef6\u4e0d\u5b58\u5728\uff0c\u53d1\u9001\u5931\u8d25")
        }
    }

    /**
     * Voice messages skip the content check and go straight to the server permission check.
     */
    fun sendVoiceMessage(path: String, duration: Long, activity: Activity) {
        val voiceMessage = VoiceMessage(path, duration)
        sendMessage(voiceMessage,activity)
    }

    /**
     * 赠送礼物
     */
    fun sendGift(
        giftMessage: GiftMessage,
        activity: Activity,
        grabsBean: GrabValueBean,
        selectNum: Int,
        call: CallBack
    ) {
        // The server gift call comes first. Only when it returns err_code 0 is the IM gift message
        // sent and call.sendGiftSucc given the remaining coin. Other codes and failed requests
        // produce no callback.
        val subUserInfo = UserInfoManager.getSubUserInfo()
        getRepo(HttpReposity::class.java).sendGift(
            "YOUR_API_KEY",
            subUserInfo!!.userId,
            userInfoPeer.userId,
            grabsBean.id,
            selectNum,
            grabsBean.grab_name,
            grabsBean.grab_price
        )
            .subscribe({
                var resp = parseXiaobaiApi(it, SendGiftBean::class.java)
                if (resp.err_code == 0) {
                    sendGiftMessage(giftMessage, activity)
                    val remain_coin = resp?.data?.remain_coin
                    call.sendGiftSucc(remain_coin!!)
                }
            }, {
                it.printStackTrace()
            })

    }

    /**
     * 赠送礼物成功后，IM发送礼物
     */
    private fun sendGiftMessage(giftMessage: GiftMessage, activity: Activity) {
        sendMessage(giftMessage,activity)
    }

    /**
     * A message reaches sendMessageStart only when the check returns err_code 0 and isIsChat is
     * true. err_code 101, or 0 with isIsChat false, shows the VIP dialog instead. Any other code
     * drops the message silently; a failed request shows a toast.
     */
    fun sendMessage(imMessage: IMMessage<*>,activity: Activity){
        //判断能否发送消息
        getRepo(HttpReposity::class.java)
            .isPrivateChat("YOUR_API_KEY",UserInfoManager.getSubUserInfo()!!.userId,peer!!)
            .subscribe({
                val response =parseXiaobaiApi(it, ChatCheckBean::class.java)
                if (response.err_code==101) {
                    //免费聊天次数用完，弹出会员充值提示
                    VipChargeDialog(activity,"\u514d\u8d39\u804a\u5929\u6b21\u6570\u5df2\u7528\u5b8c","\u6210\u4e3a\u4f1a\u5458\u7545\u4eab\u65e0\u9650\u804a\u5929").show()
                }else if (response.err_code==0){
                    val chatData =response.data
                    if (chatData.isIsChat){
                        sendMessageStart(imMessage, activity)
                    }else{
                        //免费聊天次数用完，弹出会员充值提示
                        VipChargeDialog(activity,"\u514d\u8d39\u804a\u5929\u6b21\u6570\u5df2\u7528\u5b8c","\u6210\u4e3a\u4f1a\u5458\u7545\u4eab\u65e0\u9650\u804a\u5929").show()
                    }
                }
            },{
                it.printStackTrace()
                showToastLiveData.value = "消息发送失败"
            })
    }

    /**
     * For C2C conversations the message is also recorded on the server through addMsgMyData, as
     * type 0 for text, 1 for picture JSON and 2 for voice JSON. Media records are written only
     * after their upload completes. The local post and IM send below do not wait for the upload.
     */
    fun sendMessageStart(
        imMessage: IMMessage<*>,
        activity: Activity
    ) {
        if (conversationType == IMConversationType.C2C) {
            if (imMessage is com.example.basebean.bean.im.msg.TextMessage) {
                val siliao18 = (imMessage as TextMessage).text
                addMsgMyData(siliao18, 0)
            } else if (imMessage is com.example.basebean.bean.im.msg.PicMessage) {
                //上传图片
                imMessage as PicMessage
                val file: File = File((imMessage as PicMessage).path)
                val friendImgPath: String = activity.getCacheDir().getAbsolutePath()

                // The upload helper receives the activity's cache directory as a working path; an
                // upload error is ignored, so no picture record is written.
                UploadHelper.upPicWithluban(
                    file, "msg_pic_", object : UploadHelper.CallBack {
                        override fun onComplete(url: String) {
                            //上传成功
                            val bean = PicMsgBean()
                            //获取图片类型
                            val string: String = (imMessage as PicMessage).path
                            // Suffix match on the lowercased path: "IMG_01.JPG" gives 1 and
                            // "a.gif" gives 2, but "a.jpeg" ends in "jpeg", not "jpg", and gets
                            // 255.
                            if (string.lowercase().endsWith("jpg")) {
                                //jpg
                                bean.imageFormat = 1
                            } else if (string.lowercase().endsWith("png")) {
                                //png
                                bean.imageFormat = 3
                            } else if (string.lowercase().endsWith("gif")) {
                                //gif
                                bean.imageFormat = 2
                            } else if (string.lowercase().endsWith("bmp")) {
                                //bmp
                                bean.imageFormat = 4
                            } else {
                                bean.imageFormat = 255
                            }
                            // Hash, size and dimensions all come from the local file at the
                            // message path, not from the uploaded result; only url comes from the
                            // upload.
                            bean.uuid = Md5.md5(file)
                            val listTemp: MutableList<PicMsgBean.ImageInfoArrayBean> =
                                ArrayList()
                            val bean01 = PicMsgBean.ImageInfoArrayBean()
                            bean01.type = 1
                            bean01.size = file.length()
                            bean01.url = url
                            val wh: Size = getWH((imMessage as PicMessage).path)
                            bean01.width = wh.width
                            bean01.height = wh.height
                            listTemp.add(bean01)
                            bean.imageInfoArray = listTemp
                            val json: String = JsonUtil.toJson(bean)
                            addMsgMyData(json, 1)
                        }

                        override fun onProcess(percent: String) {
                            LogUtil.d("\u4e0a\u4f20\u8fdb\u5ea6-->$percent")
                        }

                        override fun error() {}
                    }, friendImgPath
                )
            } else if (imMessage is com.example.basebean.bean.im.msg.VoiceMessage) {
                //上传语音
                imMessage as VoiceMessage
                val file: File = File((imMessage as VoiceMessage).path)
                UploadHelper.startUploadPic(
                    file,
                    "msg_voice_",
                    object : UploadHelper.CallBack {
                        override fun onComplete(url: String) {
                            //上传成功
                            val info = VoiceMsgBean()
                            info.url = url
                            info.download_Flag = 2
                            info.size = file.length()
                            // The uuid is the file hash with the RandomUtil.getNumSize(3) value
                            // appended.
                            info.uuid = Md5.md5(file) + RandomUtil.getNumSize(3)
                            // Seconds are read back from the file, so the duration given to
                            // sendVoiceMessage is not used in this record.
                            info.second =
                                getDuration((imMessage as VoiceMessage).path)
                            val json: String = JsonUtil.toJson(info)
                            addMsgMyData(json, 2)
                        }

                        override fun onProcess(percent: String) {
                            LogUtil.d("\u4e0a\u4f20\u8fdb\u5ea6-->$percent")
                        }

                        override fun error() {
                        }
                    },
                )
            }
            // Marked Sending before it is posted, so the screen shows it as pending until the IM
            // send reports back.
            imMessage.baseIMMessageBean.imMessageStatus = (IMMessageStatus.Sending)
            LogUtil.d("\u53d1\u9001\u6d88\u606f")
            // TextUtils.isEmpty is true for null, so a missing peer, an empty one or "0" ends here
            // with a toast. The server record or upload above has already been started by then.
            if (TextUtils.isEmpty(peer) || peer.equals("0")) {
                LogUtil.e("\u53d1\u9001\u6d88\u606ferror peer\u4e3anull")
                ToastUtil.show(AppCache.getContext(), "\u53d1\u9001\u6d88\u606f\u5931\u8d25\uff0c\u627e\u4e0d\u5230\u63a5\u6536\u4eba")
                return
            }
            newMessageCome(imMessage)
            // When IS_PRIVATE_CHAT is not 0, the message is only shown locally and never handed to
            // IM.
            if (EnvironmentConfig.IS_PRIVATE_CHAT == 0) {
                realSendMessage(imMessage)
            }
        } else {
            newMessageCome(imMessage)
            if (EnvironmentConfig.IS_PRIVATE_CHAT == 0) {
                realSendMessage(imMessage)
            }
        }
    }
    /**
     * A bounds-only decode fills outWidth and outHeight without allocating pixels. If the file
     * cannot be decoded, BitmapFactory leaves both at -1.
     */
    fun getWH(picPath:String): Size {
        val opts = BitmapFactory.Options()
        opts.inJustDecodeBounds = true
        BitmapFactory.decodeFile(picPath, opts)
        opts.inSampleSize = 1
        opts.inJustDecodeBounds = false
        var width = opts.outWidth
        var height = opts.outHeight
        return Size(width, height)
    }
     /**
      * Metadata duration is in milliseconds and is cut down by integer division, so 2,900 ms gives
      * 2. Any exception, such as an unreadable file or missing metadata, gives 1.
      */
     fun getDuration(videoPath: String): Int {
        try {
            val retriever = MediaMetadataRetriever()
            retriever.setDataSource(videoPath)
            return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                .toInt() / 1000
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 1
    }
    /**
     * Returns without recording when userInfoPeer is not loaded yet. The request is subscribed
     * without handlers, so its result and any error are not used.
     */
    fun addMsgMyData(msg: String, msgType: Int) {
        if (!::userInfoPeer.isInitialized) return
        val subUserInfo = UserInfoManager.getSubUserInfo()
        getRepo(HttpReposity::class.java).addMessageData(
            "YOUR_API_KEY",
            msg,
            subUserInfo!!.userId, subUserInfo.nickName,
            userInfoPeer.userId, userInfoPeer.nickName,
            msgType
        ).subscribe()


    }
    /**
     * The follow-up sendMsgOver runs only when the IM send reports success. It reads userInfoPeer
     * and is skipped when requestUserInfo has not yet succeeded.
     */
    fun realSendMessage(imMessage:IMMessage<*>){
        IMManagerUser.getIMMessageOperator()
            ?.sendMessage(imMessage, conversationType, "$peer") {
                if (it && ::userInfoPeer.isInitialized){
                    val subUserInfo = UserInfoManager.getSubUserInfo()
                    getRepo(HttpReposity::class.java).sendMsgOver("YOUR_API_KEY"
                       ,subUserInfo!!.userId,userInfoPeer.userId,"1")
                        .subscribe()

                }

            }
    }

    /**
     * Resends through IM only. It skips the permission check, the server record and the
     * sendMsgOver follow-up, and it ignores the send result.
     */
    fun reSendMessage(imMessage: IMMessage<*>) {
        IMManagerUser.getIMMessageOperator()
            ?.sendMessage(imMessage, conversationType, "$peer") {

            }

    }

    /**
     * The default just runs the given action; subclasses can override it to add steps around it.
     */
    open fun addFriend(addFriendFun:()->Unit){
        addFriendFun.invoke()
    }

    fun getMomentThreeBefore(){
    }
    /**
     * Implemented by the gift caller; the remaining coin arrives as the String the gift API
     * returned.
     */
    interface CallBack {
        fun sendGiftSucc(coin: String)
    }
}
