package com.example.libv2im

import com.example.basebean.bean.im.IMMessageStatus
import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

import android.text.TextUtils

/**
 * Updates the message's status from the send result, shows toasts for known error codes and
 * deletes the failed message locally for the content-check codes.
 */
class SendMessageCallback(
    private val callback: (Boolean) -> Unit,
    private val imMessage: IMMessage<*>,
    private val messageTool: V2MessageTool
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        // A null message on success leaves both the callback and the status untouched.
        message?.let {
            LogUtil.e("realSendMessage--发送消息成功")
            callback(true)
            imMessage.baseIMMessageBean.imMessageStatus = IMMessageStatus.SendSucc
        }
    }

    /**
     * The caller's callback receives false on failure; the status and the UI react as well.
     */
    override fun onError(code: Int, desc: String?) {
        LogUtil.e("realSendMessage--发送消息失败--> $code--$desc")
        imMessage.baseIMMessageBean.imMessageStatus = IMMessageStatus.SendFail
        callback(false)
        when (code) {
            10016,
            80001, 20006,
            -> if (!TextUtils.isEmpty(desc) && desc!!.contains("dirty word")) {
                ToastUtil.show(AppCache.getContext(), "内容包含敏感词汇，请重新提交")
                messageTool.deleteConversationAndLocalMsgs(
                    imMessage,
                    DirtyWordDeleteCallback
                )
            } else {
                if (!TextUtils.isEmpty(desc) && desc!!.contains("Fail to send this message")) {
                    ToastUtil.show(AppCache.getContext(), "消息发送失败 $desc")
                } else {
                    ToastUtil.show(AppCache.getContext(), "输入内容包含敏感词，请重新输入。")
                }
                messageTool.deleteConversationAndLocalMsgs(
                    imMessage,
                    DirtyWordDeleteCallback
                )
            }
            // Codes 20007 and 20012 only show a toast and keep the local conversation.
            20007 -> {
                ToastUtil.show(AppCache.getContext(), "消息发送失败，您已被对方拉黑！")
            }
            20012 -> {
                ToastUtil.show(AppCache.getContext(), "您的发言存在违规行为，已被禁言！")
            }
            else -> {
                // Any other code, a network timeout say, keeps the failed message, so it can be
                // sent again.
            }
        }

    }


    override fun onProgress(progress: Int) {

    }
}
