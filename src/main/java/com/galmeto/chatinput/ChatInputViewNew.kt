/*
 * Chat input bar that switches between a text field, a hold-to-talk voice panel and a banned
 * notice. It swaps the voice/keyboard and add/send buttons to match. The view is the click and
 * touch listener for its own children. Clicks change mode and hand the send action to an
 * OperateActionClickListener. Touches on the voice panel drive an IVoiceRecord through start,
 * continue, cancel and finish. A PanelSwitchHelper supplied by the host is reset or moved to
 * keyboard state on mode changes, and the isBanned flag stops each handled click and touch with a
 * toast.
 */
package com.galmeto.chatinput

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import com.effective.android.panel.PanelSwitchHelper
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.chatinput.voice.IVoiceRecord
import kotlinx.android.synthetic.main.base_chat_input_new.view.*

class ChatInputViewNew @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, View.OnTouchListener {
    // One shared action is passed to the listener on every send tap; it is lazy so the Intent is
    // built only on first use.
    private val textOperateAction: OperateAction by lazy { OperateAction("", 0, Intent("action_input_text")) }
    private var operateClickListener: OperateActionClickListener? = null
    private var mHelper: PanelSwitchHelper? = null
    private var isBanned = false
    // True from an ACTION_DOWN on the voice panel until the recording is finished; UP and MOVE
    // events are ignored while it is false.
    private var recordEnable = false
    // Decides whether lifting the finger sends the recording; it is cleared while the finger is
    // dragged into the cancel zone.
    private var isNeedSend = false
    private var voiceRecord: IVoiceRecord? = null

    fun isBanned(): Boolean {
        return isBanned
    }

    // Only sets the flag, without changing any views, unlike bannedInput.
    fun setBanned(banned: Boolean) {
        isBanned = banned
    }

    fun setOperateActionClickListener(listener: OperateActionClickListener?) {
        operateClickListener = listener
    }

    fun setPanelHelper(helper: PanelSwitchHelper) {
        mHelper = helper
    }

    fun setInputText(text: CharSequence?) {
        inputEt.setText(text)
        // The cursor goes to the trimmed length, so for "hi  " it lands after "i", not at the very
        // end.
        inputEt.setSelection(inputEt.text.toString().trim().length)
    }

    fun getInputText(): String {
        return inputEt.text.toString().trim()
    }

    val inputEditView: EditText
        get() = inputEt
    val ivGift: ImageView
        get() = ivChatGift
    // Either way the voice button and the add button are shown, and the panel state is reset
    // before and after the views change.
    fun bannedInput(isBanned: Boolean) {
        this.isBanned = isBanned
        mHelper?.resetState()
        if (isBanned) {
            showVoiceOrKeybordBtn(true)
            showBannedView()
            showMoreOrSendBtn(true, false)
            mHelper?.resetState()
        } else {
            showVoiceOrKeybordBtn(true)
            showInputEt()
            showMoreOrSendBtn(true, false)
            mHelper?.resetState()
        }
    }

    fun updateBannedText(bannedText: String) {
        bannedPanel.text = bannedText
    }

    private fun showBannedView() {
        voice_panel.visibility = GONE
        bannedPanel.visibility = VISIBLE
        text_panel.visibility = GONE
    }

    private fun showInputEt() {
        voice_panel.visibility = GONE
        bannedPanel.visibility = GONE
        text_panel.visibility = VISIBLE
    }

    // The add and send buttons are always opposite each other: exactly one of them is visible.
    private fun showMoreOrSendBtn(show: Boolean, byInputText: Boolean) {
        var show: Boolean = show
        if (show && byInputText) {
            // When driven by the text, add shows only if the trimmed input is empty, e.g. "  "
            // keeps add and "hi" shows send.
            show = TextUtils.isEmpty(inputEt.text.toString().trim())
        }
        btn_chat_add.visibility = if (show) VISIBLE else GONE
        btn_send.visibility = if (show) GONE else VISIBLE
    }

    /**
     * 录音/键盘切换按钮替换
     *
     * @param showVoice
     */
    private fun showVoiceOrKeybordBtn(showVoice: Boolean) {
        btn_voice.visibility = if (showVoice) VISIBLE else GONE
        btn_keyboard.visibility = if (showVoice) GONE else VISIBLE
    }

    private fun showVoiceRecordView() {
        voice_panel.visibility = VISIBLE
        bannedPanel.visibility = GONE
        text_panel.visibility = GONE
    }

    private fun check(): Boolean {
        return false
    }

    fun showEmotionPic() {
        btnChatEmoticon?.setImageResource(R.drawable.ic_face_input)
    }

    fun showKeyBoardPic() {
        btnChatEmoticon?.setImageResource(R.drawable.ic_keyboard_input)
    }

    fun onBackPress(): Boolean {
        return false
    }

    override fun onClick(v: View?) {
        if (isBanned) {
            ToastUtil.show(context, "您已被禁言，请稍后重试!")
            return
        }
        if (v === btn_voice) {
            //show按钮 1.替换图标  2.隐藏键盘 ，收起功能panel
            mHelper?.resetState()
            showVoiceOrKeybordBtn(false)
            showVoiceRecordView()
            showMoreOrSendBtn(true, false)
        } else if (v === btn_keyboard) {
            mHelper?.toKeyboardState(true)
            showVoiceOrKeybordBtn(true)
            showInputEt()
            showMoreOrSendBtn(true, true)
        } else if (v === btn_send) {
            // Sending is delegated to the listener with the shared text action; a null listener
            // makes the condition false.
            if (operateClickListener?.onOperateItemClick(textOperateAction) ?: false) {
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (isBanned) {
            // The toast appears once per gesture, on ACTION_DOWN, but every event is still
            // consumed so no recording starts.
            if (event.action == MotionEvent.ACTION_DOWN) {
                ToastUtil.show(context, "您已被禁言，请稍后重试!")
            }
            return true
        }
        if (v === voice_panel) {
            LogUtil.tag("voice_panel").e("action:" + event.action)
            when (event.action) {
                // Each press starts a new recording that will be sent by default, and the panel
                // switches to its pressed text and background.
                MotionEvent.ACTION_DOWN -> {
                    recordEnable = true
                    isNeedSend = true
                    voice_panel.setText(R.string.voice_record_release_end)
                    voice_panel.setBackgroundResource(R.drawable.btn_voice_pressed)
                    voiceRecord?.startRecord()
                }
                MotionEvent.ACTION_UP -> if (recordEnable) {
                    finishRecord(isNeedSend)
                }
                MotionEvent.ACTION_MOVE -> if (recordEnable) {
                    // This holds when y < -200, i.e. more than 200 px above the panel's top edge;
                    // e.g. y = -250 gives 150, which cancels.
                    if (-100 - event.y > 100) {
                        //语音状态取消
                        isNeedSend = false
                        voiceRecord?.cancelRecord()
                    } else {
                        //语音状态
                        isNeedSend = true
                        // Dragging back below that line makes the recording sendable again.
                        voiceRecord?.continueRecord()
                    }
                }
                // A cancelled gesture always finishes without sending.
                MotionEvent.ACTION_CANCEL -> {
                    stopRecord()
                }
            }
            // Returning true, including on ACTION_DOWN, is what keeps MOVE and UP events coming to
            // this listener.
            return true
        }
        return false
    }

    fun stopRecord() {
        finishRecord(false)
    }

    // Restores the idle text and background and clears recordEnable, so that stray UP or MOVE
    // events after this are ignored.
    private fun finishRecord(send: Boolean) {
        recordEnable = false
        voice_panel.setText(R.string.voice_record_press_talk)
        voice_panel.setBackgroundResource(R.drawable.btn_voice_normal)
        voiceRecord?.finishRecord(send)
    }

    fun isRecordEnable(): Boolean {
        return recordEnable
    }

    fun setIVoiceRecord(voiceRecord: IVoiceRecord) {
        this.voiceRecord = voiceRecord
    }

    // The host implements this; in the code shown, only the send button dispatches through it.
    interface OperateActionClickListener {
        fun onOperateItemClick(item: OperateAction): Boolean
    }

    init {
        // Inflation must come first, because the synthetic child references used below resolve
        // into this layout.
        View.inflate(context, R.layout.base_chat_input_new, this)
        orientation = VERTICAL
        // The emptiness of the raw text decides the buttons: empty text shows add, and any text,
        // even spaces, shows send.
        RxTextView.textChanges(inputEt)
                .map { charSequence: CharSequence -> TextUtils.isEmpty(charSequence) }
                .subscribe { showMoreOrSendBtn(it, true) }
        voice_panel.setOnTouchListener(this)
        btn_voice.setOnClickListener(this)
        btn_keyboard.setOnClickListener(this)
        btn_send.setOnClickListener(this)
        // A click on the banned notice reaches onClick, which shows the ban toast while isBanned
        // is set.
        bannedPanel.setOnClickListener(this)
    }
}
