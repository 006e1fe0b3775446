package com.example.libv2im

import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Text a conversation row shows for its last message: the parsed message's own summary, or "" when
 * the message cannot be parsed.
 */
fun getShowMsg(lastMessage: V2TIMMessage): String {
    return MessageReceiver.parseTimMessage(lastMessage)?.convShowContent ?: ""
}
