package com.galmeto.chatinput.voice

/**
 * What the chat input's hold-to-talk button asks of its screen.
 */
interface IVoiceRecord {
    /** The button was pressed: start recording. */
    fun startRecord()

    /** The finger moved off the button: releasing now would cancel. */
    fun cancelRecord()

    /** The finger came back onto the button: releasing now would send. */
    fun continueRecord()

    /** The button was released; send what was recorded when [isNeedSend]. */
    fun finishRecord(isNeedSend: Boolean)
}
