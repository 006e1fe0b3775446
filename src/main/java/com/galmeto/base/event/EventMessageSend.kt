package com.galmeto.base.event

import com.example.basebean.bean.im.msg.IMMessage

/**
 * EventBus: a message was sent (from outside the chat screen) and belongs in the open chat.
 */
class EventMessageSend(val imMessage: IMMessage<*>?)
