/*
 * Resumes a suspended caller with the one-to-one message history that an SDK query returns,
 * converted to the app's message type. Success keeps only messages with the sent-successfully
 * status and drops those that the parser returns null for. Error logs the failure and resumes with
 * an empty list.
 */
package com.example.libv2im

import com.example.basebean.bean.im.BaseIMMElem
import com.example.basebean.bean.im.msg.IMMessage
import com.quararen.logger.LogUtil
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class C2CHistoryMessageCallback(
    private val continuation: Continuation<java.util.ArrayList<IMMessage<BaseIMMElem>>>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(listV2Message: List<V2TIMMessage>) {
        // Copies the SDK's list first, so the loop walks its own snapshot.
        val list = CopyOnWriteArrayList<V2TIMMessage>(listV2Message)
        val newList = ArrayList<IMMessage<BaseIMMElem>>()
        list.forEach { item ->
            // only successfully sent messages are kept
            if (item.status == V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                MessageReceiver.parseTimMessage(item)?.apply {
                    newList.add(this)
                }
            }
        }
        // Reverses the kept messages, so an input of [c, b, a] is returned as [a, b, c].
        newList.reverse()
        continuation.resume(newList)
    }


    /**
     * The continuation is resumed with an empty list here, so a suspended caller continues after an error.
     */
    override fun onError(code: Int, desc: String?) {
        LogUtil.e("getC2CHistoryMessageList getC2CHistoryMessageList-->$code $desc")
        continuation.resume(ArrayList())
    }
}
