/*
 * Runs a chat screen whose message list, text input, emoji and gift panels, voice recording, image
 * sending and gift animations are all driven by a subclass-supplied BaseMessageViewModel. initView
 * builds the PanelSwitchHelper that switches between keyboard and panels, and setViewData then
 * wires the list, input listeners and operate grid before calling viewModel.onAttach and
 * startFetch. View-model LiveData flows back in: history pages are prepended, new messages are
 * appended and may trigger gift animations, and a saved draft refills the input. Every switch
 * between keyboard and panel, input focus and new message calls moveToBottom. newMsgObserver is
 * registered with observeForever, so onDestroy has to remove it.
 */
package com.galmeto.module.chat

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.PermissionChecker
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.effective.android.panel.PanelSwitchHelper
import com.effective.android.panel.interfaces.ContentScrollMeasurer
import com.effective.android.panel.interfaces.PanelHeightMeasurer
import com.effective.android.panel.view.panel.PanelView
import com.example.basebean.bean.GrabValueBean
import com.example.basebean.bean.event.MessageEvent
import com.example.basebean.bean.im.IMConversationType
import com.example.basebean.bean.im.ImMessageType
import com.example.basebean.bean.im.msg.IMMessage
import com.example.basebean.bean.im.msg.TextMessage
import com.example.basebean.msg.custom.GiftMessage
import com.im.libim.IMManagerUser
import com.quararen.frame.FinalActivity
import com.quararen.logger.LogUtil
import com.quararen.permission.PermissionCallback
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.ClipboardUtil
import com.quararen.widget.PopMenuSupport
import com.galmeto.base.BaseActivity
import com.galmeto.base.bridge.GiftCallBack
import com.galmeto.base.bridge.IOutGifProvider
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.OutGiftAniHelper
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.PhotoUtil
import com.galmeto.base.utils.ScreenUtils
import com.galmeto.chatinput.ChatInputViewNew
import com.galmeto.chatinput.OperateActionAdapter
import com.galmeto.chatinput.bean.OperateAction
import com.galmeto.chatinput.voice.IVoiceRecord
import com.galmeto.chatinput.voice.PlayEngine
import com.galmeto.chatinput.voice.RecorderHelper
import com.galmeto.chatinput.voice.VoiceRecordView
import com.galmeto.emoji.EmotionAdapter
import com.galmeto.emoji.EmotionHelper
import com.galmeto.emoji.EmotionKindViewPager
import com.galmeto.module.chat.dialog.CallMemberDialog
import com.galmeto.module.chat.vh.MsgViewHolderBase
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import java.io.File
import java.util.Collections
import java.util.Locale
import java.util.regex.Pattern

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

abstract class BaseChatActivity<M : BaseMessageViewModel> : BaseActivity<M>(), IVoiceRecord,
    ChatInputViewNew.OperateActionClickListener, ChatAdapter.ViewHolderEventListener {
    /**
     * Built once in initView and shared with the input view and the message list; onBackPressed
     * and a successful gift send also use it to collapse panels.
     */
    internal var mHelper: PanelSwitchHelper? = null
    /**
     * Created on first use with this activity as its event listener, so long clicks and
     * failed-send taps on message rows come back to onViewHolderLongClick and onFailedBtnClick.
     */
    protected val mAdapter: ChatAdapter by lazy { ChatAdapter().apply { setEventListener(this@BaseChatActivity) } }
    /**
     * One recorder serves the whole screen; startRecord starts it and finishRecord stops it and
     * reads its filePath and timeInterval.
     */
    private val recorder: RecorderHelper by lazy { RecorderHelper() }
    /**
     * Kept in a field so that moveToBottom can scroll without looking up the RecyclerView's layout
     * manager again.
     */
    private var layoutManager: LinearLayoutManager? = null


    override fun requestLayoutId(): Int {
        return R.layout.chat_chat_detail
    }

    /**
     * Connects the four view-model streams. Three of them are lifecycle-bound, but the new-message
     * stream uses a forever observer that onDestroy removes.
     */
    override fun observeLiveData() {
        // Restores a draft saved in onPause, converting emoji codes in the text back into images
        // before putting it into the input.
        viewModel.draftMessageLiveData.observe(this) { inputText ->
            findViewById<ChatInputViewNew>(R.id.inputView).setInputText(
                EmotionHelper.parseEmojiText(
                    this,
                    SpannableStringBuilder(inputText)
                )
            )
        }
        // Each emission is one page of older messages. It is inserted at index 0 so that it sits
        // above what is already shown, and the pull-to-refresh spinner is stopped whether or not
        // the page is null.
        viewModel.msgListLiveData.observe(this) { list ->
            findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
            // Measured before the insert. Only the first page, loaded into an empty adapter, jumps
            // to the bottom; later pages keep the user's scroll position.
            var isEmpty = mAdapter.dataSize == 0
            if (list != null) {
                mAdapter.addData(0, list)
                // The two true flags are the addedListItemOnTop and updateInsert arguments,
                // telling the adapter that the batch went in at the top when it recomputes which
                // rows show a timestamp.
                mAdapter.updateShowTimeItem(list, true, true)
            }
            if (isEmpty) {
                moveToBottom()
                if (viewModel.conversationType == IMConversationType.C2C) {

                }
            }
        }
        // Uses observeForever rather than a lifecycle owner, so messages that arrive while the
        // screen is paused are still added; the matching removeObserver call is in onDestroy.
        viewModel.newMsgLiveData.observeForever(newMsgObserver)

        viewModel.showToastLiveData.observe(this) {
            ToastUtil.show(this, it)
        }

    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        operateRv = findViewById(R.id.operateRv)
        tv_none = findViewById(R.id.tv_none)
        // The null check makes the panel helper get built only once, even if initView is called
        // again.
        if (null == mHelper) {
            mHelper = PanelSwitchHelper.Builder(this)
                .addEditTextFocusChangeListener {
                    // Focusing the text field scrolls the list to the newest message so the latest
                    // messages stay visible when the keyboard opens.
                    onFocusChange { _, hasFocus ->
                        if (hasFocus) {
                            moveToBottom()
                        }
                    }
                }
                //可选
                .addViewClickListener {
                    onClickBefore { view ->
                        val viewId = view!!.id
                        // Taps on the input field, the add button or the emoji button scroll to
                        // the newest message before the panel helper reacts to them.
                        if (viewId == R.id.inputEt || viewId == R.id.btn_chat_add || viewId == R.id.btnChatEmoticon) {
                            moveToBottom()
                        }
                    }
                }

                //可选
                .addPanelChangeListener {
                    // When the keyboard or no panel is showing, the input shows the emoji icon, so
                    // tapping it opens the emoji panel.
                    onKeyboard {
                        findViewById<ChatInputViewNew>(R.id.inputView).showEmotionPic()
                        moveToBottom()
                    }

                    onNone {
                        findViewById<ChatInputViewNew>(R.id.inputView).showEmotionPic()

                    }

                    // With the emoji panel open, the toggle shows a keyboard icon instead. Any
                    // other panel, such as the gift panel, keeps the emoji icon.
                    onPanel { view ->
                        if (view is PanelView) {
                            if (view.id == R.id.panel_emotion) {
                                findViewById<ChatInputViewNew>(R.id.inputView).showKeyBoardPic()

                            } else {
                                findViewById<ChatInputViewNew>(R.id.inputView).showEmotionPic()

                            }
                            moveToBottom()
                        }
                    }

                    // Resizes the emoji pager to the panel's new height and then rebuilds its
                    // pages for the input's edit view.
                    onPanelSizeChange { view, portrait, oldWidth, oldHeight, width, height ->
                        if (view is PanelView) {
                            if (view.id == R.id.panel_emotion) {
                                val mEmotionKindVp = findViewById<EmotionKindViewPager>(R.id.emotionView)
                                val lp = mEmotionKindVp.layoutParams

                                // The cast requires the emoji pager's parent to be a
                                // RelativeLayout; any other parent makes it throw
                                // ClassCastException.
                                val rl_lp = lp as RelativeLayout.LayoutParams
                                rl_lp.height = height
                                mEmotionKindVp.layoutParams = rl_lp

                                mEmotionKindVp.showEmojiView(
                                    supportFM,
                                    findViewById<ChatInputViewNew>(R.id.inputView).inputEditView
                                )
                            }
                        }
                    }
                }

                .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    override fun getPanelTriggerId(): Int {
                        return R.id.btnChatEmoticon
                    }

                    // Opened by the emoji button, the emoji panel has a fixed 220 dp height
                    // instead of taking the keyboard's height.
                    override fun getTargetPanelDefaultHeight(): Int {
                        return ScreenUtils.dip2px(this@BaseChatActivity, 220f)
                    }

                    override fun synchronizeKeyboardHeight(): Boolean {
                        return false
                    }
                })
                .addPanelHeightMeasurer(object : PanelHeightMeasurer {
                    override fun getPanelTriggerId(): Int {
                        return R.id.ivChatGift
                    }

                    // Opened by the gift button, the gift panel has a fixed 305 dp height that is
                    // also independent of the keyboard.
                    override fun getTargetPanelDefaultHeight(): Int {
                        return ScreenUtils.dip2px(this@BaseChatActivity, 305f)
                    }

                    override fun synchronizeKeyboardHeight(): Boolean {
                        return false
                    }
                })
                .addContentScrollMeasurer(object : ContentScrollMeasurer {
                    // Takes off the blank space under the last message so a short list is not
                    // pushed out of view. Example: default 700 px with an unfilled 400 px scrolls
                    // only 300 px.
                    override fun getScrollDistance(defaultDistance: Int): Int {
                        //可以滚动的距离等于 “聊天列表总高度 - unfilledHeight” ，unfilledHeight表示“聊天列表未被填充的高度”
                        return defaultDistance - unfilledHeight
                    }

                    override fun getScrollViewId(): Int {
                        return R.id.messageRv
                    }
                })
                .logTrack(false)
                .build()
        }
        // The input view and the message list both need the helper. The list uses it to hide an
        // open panel, as its class name suggests.
        findViewById<ChatInputViewNew>(R.id.inputView).setPanelHelper(mHelper!!)
        findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).setPanelSwitchHelper(mHelper!!)

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Pull-to-refresh asks the view model for an older page, which comes back through
        // msgListLiveData.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener {
            viewModel.getMessageList()
        }

        // The cast requires subclasses to return an ArrayList from inputOperateOptions, or it
        // throws. It has to run before initOperateView, which hands this same list to the grid
        // adapter.
        operaActionList=inputOperateOptions() as ArrayList<OperateAction>
        initOperateView()
        // This is the first access to the lazy helper, so it is created here, bound to clRoot, and
        // starts following the activity lifecycle.
        lifecycle.addObserver(outGiftAniHelper)
        layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).layoutManager = layoutManager
        findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).adapter = mAdapter
        findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // Keeps unfilledHeight up to date for the content scroll measurer. Example: a list
            // 1000 px tall with no bottom padding whose last visible row ends at 600 px gives 400.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val childCount = recyclerView.childCount
                    if (childCount > 0) {
                        val lastIndex = childCount - 1
                        val lastItemView = recyclerView.getChildAt(lastIndex)
                        val lastItemViewBottom = lastItemView.bottom
                        val recyclerBottom =
                            findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).height - findViewById<AutoHidePanelRecyclerView>(
                                R.id.messageRv
                            ).paddingBottom
                        unfilledHeight = recyclerBottom - lastItemViewBottom
                    }
                }
            }
        })

        findViewById<ChatInputViewNew>(R.id.inputView).setIVoiceRecord(this)
        findViewById<ChatInputViewNew>(R.id.inputView).setOperateActionClickListener(this)
        findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only the characters just inserted, from start to start + count, are checked, so an
            // "@" typed or pasted at the end of a change opens the member picker.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val sub = s?.subSequence(start, start + count)
                if (sub?.endsWith("@") == true) {
                    CallMemberDialog().apply {
                        setDefaultListener(object : BaseDialogFragment.BaseDialogListener {

                            override fun onDialogPositiveClick(
                                dialog: DialogFragment,
                                any: Any
                            ) {
                                if (any is String) {
                                    // Swaps the typed "@" at index start + count - 1 for "@name ".
                                    // Example: "@" typed at start 3 with count 1 and name "Tom"
                                    // replaces range 3..4 with "@Tom ", and the cursor goes to 3 +
                                    // 3 + 2 = 8, just after the trailing space.
                                    val inputText = s!!.replaceRange(
                                        start + count - 1,
                                        start + count, "@" + any + " "
                                    )
                                    findViewById<ChatInputViewNew>(R.id.inputView).setInputText(
                                        inputText
                                    )
                                    findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.setSelection(
                                        start + any.length + 2
                                    )
                                }
                                super.onDialogPositiveClick(dialog, any)
                            }
                        })
                    }.show(this@BaseChatActivity.supportFragmentManager)

                }
            }


            override fun afterTextChanged(s: Editable?) {

            }
        })
        findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.setOnKeyListener(object :
            View.OnKeyListener {
            // Makes a mention delete as one unit. The key event is consumed only when the caret
            // has no selection and the text before it ends in "@name ". All other keys and cases
            // return false and are handled normally.
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (event!!.action == KeyEvent.ACTION_DOWN) {
                        val text =
                            findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.text.toString()
                        val selectionStart =
                            findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.selectionStart
                        val selectionEnd =
                            findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.selectionEnd

                        if (selectionStart == selectionEnd) {
                            var textStart = text.substring(0, selectionStart)
                            var textEnd = text.substring(selectionStart)

                            // Uses the lazy pattern, which matches "@", one or more non-space
                            // characters and one space at the very end of the text before the
                            // caret.
                            val matcher = pattern.matcher(textStart)
                            if (matcher.find()) {
                                // groupCount() is 1 for this pattern, so this reads group 0, the
                                // whole match, which is the same text as the single capture.
                                // Example: "hi @Tom " loses "@Tom ", leaving "hi ", and the caret
                                // goes to 3.
                                val subTarget = matcher.group(matcher.groupCount() - 1)
                                textStart = textStart.removeSuffix(subTarget)
                                val selectionPos = textStart.length
                                findViewById<ChatInputViewNew>(R.id.inputView).setInputText(textStart + textEnd)
                                findViewById<ChatInputViewNew>(R.id.inputView).inputEditView.setSelection(
                                    selectionPos
                                )
                                return true
                            }
                        }

                    }
                }
                return false

            }

        })

        // Needed so that playAnimation receives MessageEvent posts. onDestroy unregisters it.
        registerEventBus(this)
        // The view model is attached and starts fetching only after all observers and listeners
        // are in place, so the first results have a screen to land in.
        viewModel.onAttach()
        viewModel.startFetch()
        EmotionAdapter.isInRoom = false
    }

    /**
     * Appends each live message at the bottom, updates the timestamp rows for that single item,
     * and scrolls down.
     */
    private val newMsgObserver = Observer<IMMessage<*>> { msg ->
        if (msg != null) {
            mAdapter.addData(msg)
            mAdapter.updateShowTimeItem(Collections.singletonList(msg), addedListItemOnTop = false, updateInsert = true)
            moveToBottom()
            // Incoming messages from other users whose userAction is 66 are treated as gifts. The
            // cast throws if such a message is not a GiftMessage.
            if (msg.isSelf.not() && msg.baseIMMessageBean.userAction==66) {
                (msg as GiftMessage).let {
                    val animation = it.animation
                    val svga = it.svga
                    if (!TextUtils.isEmpty(animation)){
                        // An animation ending in "mp4" takes priority and returns early. Otherwise
                        // a non-empty svga is played, and with neither, no animation is shown.
                        if (animation.endsWith("mp4")){
                            outGiftAniHelper.onNewAnima(animation)
                            return@Observer
                        }
                    }

                    if (!TextUtils.isEmpty(svga)){
                        outGiftAniHelper.onNewAnima(svga)
                    }

                }

            }

        }
    }
    private var tv_none: TextView? =null
    private var operateRv: RecyclerView? =null
    /**
     * Fills the same list object the grid adapter already holds, so notifyDataSetChanged is enough
     * for the grid to show the new entries. A null list leaves the grid empty.
     */
    fun updateOperateAction(list: List<OperateAction>?){
        operaActionList.clear()
        list?.let {
            operaActionList.addAll(it)
        }
        operateRv?.adapter?.notifyDataSetChanged()
    }
    private var operaActionList:ArrayList<OperateAction> = ArrayList()
    protected abstract fun inputOperateOptions():List<OperateAction>
    /**
     * Lays out the operate actions four per row and shows the tv_none placeholder when the list is
     * empty at setup.
     */
    private fun initOperateView() {
        operateRv?.let {
            it.layoutManager = GridLayoutManager(it.context,4)
            it.adapter = OperateActionAdapter(operaActionList)
            if (operaActionList.size==0){
                tv_none?.visibility = View.VISIBLE
            }else{
                tv_none?.visibility = View.GONE
            }
            it.addOnItemTouchListener(object : OnItemClickListener() {
                override fun onSimpleItemClick(
                    adapter: BaseQuickAdapter<*, *>,
                    view: View,
                    position: Int
                ) {
                    val operateAction = operaActionList[position]
                    // The hook gets the first chance at each tap. Only when it returns false is
                    // the action's intent launched as an activity.
                    if (onOperateItemClick(operateAction)) {
                        return
                    }
                    it.context.startActivity(operateAction.intent)
                }
            })
        }
    }

    /**
     * Delivered on the main thread. Only events with message "animationUrl" are handled: a model
     * of "showGift" opens the gift panel by simulating a tap on the gift button, and any other
     * model is played as an animation URL.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun playAnimation(messageEvent: MessageEvent) {
        if (messageEvent.message.equals("animationUrl")) {
            val urlPath = messageEvent.model.toString()
            if(urlPath == "showGift"){
                LogUtil.d("弹出礼物栏")
                findViewById<ChatInputViewNew>(R.id.inputView).ivGift.performClick()
            }else{
                outGiftAniHelper.onNewAnima(urlPath)
            }
        }
    }
    /**
     * Pausing stops voice playback and any recording in progress, then saves the typed text as a
     * draft that draftMessageLiveData gives back on a later load.
     */
    override fun onPause() {
        PlayEngine.pausePlay()
        super.onPause()
        val chat = findViewById<ChatInputViewNew>(R.id.inputView)
        if (null != chat) {
            chat.stopRecord()
            viewModel.saveDraftMessage(chat.getInputText())
        }
    }


    /**
     * Removes the forever observer before the view model detaches, so no new messages reach this
     * destroyed activity.
     */
    override fun onDestroy() {
        viewModel.newMsgLiveData.removeObserver(newMsgObserver)
        viewModel.onDetach()
        unregisterEventBus(this)

        PlayEngine.destoryMedia()
        super.onDestroy()
    }


    /**
     * Does nothing when UserInfoManager.isAudio() is true. Otherwise it shows the gift button and
     * puts the gift picker, obtained through the router path, into fl_giftroot.
     */
    protected fun initGift(peer: String) {

        if (UserInfoManager.isAudio()) return

        findViewById<ChatInputViewNew>(R.id.inputView).ivGift.visibility = View.VISIBLE
        val provider: IOutGifProvider =
            PRouter.requestServer("/giftview/outRoomGiftDialog") as IOutGifProvider
        val giftFragment: Fragment = provider.newOutRoomGiftFragment(object : GiftCallBack {
            override fun send(grabsBean: GrabValueBean, selectNum: Int, tvCoin: TextView) {
                // The chosen gift becomes a GiftMessage, and buildTimMsg is called before it is
                // handed to the view model.
                val message =
                    GiftMessage(grabsBean.grab_name, grabsBean.img, grabsBean.svga, grabsBean.animation, selectNum)
                message.buildTimMsg()
                viewModel.sendGift(message, this@BaseChatActivity, grabsBean, selectNum, object : BaseMessageViewModel.CallBack {
                    // On success the balance view shows the returned coin text and the send
                    // animation plays. When the gift's cid is "2", the panel helper is also reset.
                    override fun sendGiftSucc(coin: String) {
                        LogUtil.d("礼物发送成功")
                        tvCoin.text = coin
                        outGiftAniHelper.onNewAnima(grabsBean, selectNum, viewModel.userInfoPeer)
                        if (grabsBean.cid == "2") {
                            mHelper?.resetState()
                        }
                    }
                })
            }
        })
        supportFM.beginTransaction().replace(R.id.fl_giftroot, giftFragment).commit()
    }

    /**
     * Posting puts the scroll after the pending layout pass, so rows just added are counted in
     * itemCount when the jump to the last one happens.
     */
    internal fun moveToBottom() {
        if (findViewById<AutoHidePanelRecyclerView>(R.id.messageRv) != null) {
            findViewById<AutoHidePanelRecyclerView>(R.id.messageRv).post {
                layoutManager?.scrollToPosition(mAdapter.itemCount - 1)
            }
        }
    }

    /**
     * Needs both storage and microphone permission. With both granted, recording starts only if
     * the input view allows it; otherwise the two permissions are requested and any denial tip is
     * shown as a toast.
     */
    override fun startRecord() {
        if (PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            if (findViewById<ChatInputViewNew>(R.id.inputView).isRecordEnable()) {
                findViewById<VoiceRecordView>(R.id.voiceRecordView).visibility = View.VISIBLE
                findViewById<VoiceRecordView>(R.id.voiceRecordView).showRecording()
                recorder.startRecording()
            }

        } else {
            val permissions = setOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
            )
            permissionHelper.request(permissions, object : PermissionCallback {
                override fun onGranted() {}

                override fun onDenied(permission: String?, tips: String?) {
                    if (!TextUtils.isEmpty(tips)) {
                        Toast.makeText(this@BaseChatActivity, tips!!, Toast.LENGTH_SHORT).show()
                    }

                }
            })
        }
    }

    /**
     * With both permissions granted, this switches the overlay to its cancel state. The recorder
     * keeps running until finishRecord.
     */
    override fun cancelRecord() {
        if (PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            findViewById<VoiceRecordView>(R.id.voiceRecordView).visibility = View.VISIBLE
            findViewById<VoiceRecordView>(R.id.voiceRecordView).showCancel()
        }
    }

    override fun continueRecord() {
        if (PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PermissionChecker.PERMISSION_GRANTED &&
            PermissionChecker.checkSelfPermission(
                this@BaseChatActivity,
                Manifest.permission.RECORD_AUDIO
            ) == PermissionChecker.PERMISSION_GRANTED
        ) {
            findViewById<VoiceRecordView>(R.id.voiceRecordView).visibility = View.VISIBLE
            findViewById<VoiceRecordView>(R.id.voiceRecordView).showRecording()
        }
    }

    /**
     * Does nothing unless a recording is running. It always hides the overlay and stops the
     * recorder, and sends the clip only when isNeedSend is true and timeInterval is at least 1;
     * otherwise it shows the too-short message.
     */
    override fun finishRecord(isNeedSend: Boolean) {
        if (!recorder.isRecording) {
            return
        }
        findViewById<VoiceRecordView>(R.id.voiceRecordView).release()
        findViewById<VoiceRecordView>(R.id.voiceRecordView).visibility = View.GONE
        recorder.stopRecording()

        if (!isNeedSend) {
            return
        }

        if (recorder.timeInterval < 1) {
            ToastUtil.show(this, getString(R.string.chat_audio_too_short))
        } else {
            viewModel.sendVoiceMessage(recorder.filePath, recorder.timeInterval, this)
        }
    }

    /**
     * Handles the text-send, camera and photo-library actions and returns true for them. Any other
     * action returns false, so the grid launches its intent instead.
     */
    override fun onOperateItemClick(item: OperateAction): Boolean {
        when (item.intent.action) {
            "action_input_text" -> {
                val text = findViewById<ChatInputViewNew>(R.id.inputView).getInputText()
                // Text that is only whitespace is not sent. The check uses a trimmed copy, while
                // the untrimmed text is what gets sent.
                if (!TextUtils.isEmpty(text.trim())) {
                    viewModel.sendTextMessage(
                        text,
                        this@BaseChatActivity,
                        findViewById<ChatInputViewNew>(R.id.inputView)
                    )
                } else {
                    ToastUtil.show(this, "请输入内容")
                }
                return true
            }
            "action_camare" -> {
                PhotoUtil.requestPermissionCamera(this, false)
                return true
            }
            "action_pic" -> {
                PhotoUtil.getPhotoLib(this, false, "发送图片需要获取您手机的文件夹读取权限")
                return true
            }
        }

        return false
    }

    /**
     * PhotoUtil turns the camera or gallery result into a file. A null or missing file shows a
     * toast and stops; otherwise the image is compressed into cacheDir before it is sent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var targetFile: File?
        targetFile = PhotoUtil.onActivityResult(requestCode, resultCode, data, this, "")
        if (null == targetFile) {
            ToastUtil.show(AppCache.getContext(), "文件不存在")
            return
        }
        LogUtil.d("file--->" + targetFile.path)
        if (!targetFile.exists()) {
            ToastUtil.show(AppCache.getContext(), "文件无法找到")
            return
        }
        val list = ArrayList<String>()
        val path = targetFile!!.path
        list.add(path)
        val finalTargetFile = targetFile
        LogUtil.d("Luban-->size_start " + targetFile.length())
        // ignoreBy(1000) sets Luban's size threshold below which files are left uncompressed, and
        // the filter keeps empty paths and GIFs out of compression.
        Luban.with(this@BaseChatActivity)
            .load(list)
            .ignoreBy(1000)
            .setTargetDir(cacheDir.absolutePath)
            .filter { path -> !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault()).endsWith(".gif")) }
            .setCompressListener(object : OnCompressListener {
                override fun onStart() {
                    LogUtil.d("Luban-->onStart")
                }

                override fun onSuccess(file1: File?) {
                    LogUtil.d("Luban-->onSuccess")
                    LogUtil.d("Luban1-->size onSuccess " + file1?.length())
                    viewModel.sendPicMessage(file1?.path, this@BaseChatActivity)

                }

                // If compression fails, the original uncompressed file is sent instead, so the
                // image still goes out.
                override fun onError(e: Throwable) {
                    viewModel.sendPicMessage(finalTargetFile.path, this@BaseChatActivity)
                    LogUtil.d("Luban-->onError")
                    e.printStackTrace()
                }
            }).launch()
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }
    private val pattern: Pattern by lazy {
        Pattern.compile("(@[^\\s]{1,}\\s)$")
    }


    private var unfilledHeight = 0

    /**
     * Long-pressing a message opens a menu whose copy entry is visible only for text messages.
     * Delete removes the message through the IM operator and takes it out of the adapter only when
     * that reports success. Returning true consumes the long press.
     */
    override fun onViewHolderLongClick(
        clickView: View,
        viewHolder: MsgViewHolderBase<*>,
        item: IMMessage<*>
    ): Boolean {
        val supportPop = PopMenuSupport(this, clickView)
        supportPop.setMenuResId(R.menu.chat_menu_message)
        supportPop.setMenuVisiable(R.id.copyMenu, item.msgType == ImMessageType.Text)
        supportPop.setOnMenuItemClickListener { menuItem ->
            val itemId = menuItem.itemId
            if (itemId == R.id.copyMenu) {
                if (item is TextMessage) {
                    ClipboardUtil.saveTextToClipboard(this@BaseChatActivity, item.text)
                }
            } else if (itemId == R.id.deleteMenu) {
                IMManagerUser.getIMMessageOperator()?.deleteConversationAndLocalMsgs(item) { result ->
                    if (result) {
                        mAdapter.deleteItem(item, true)
                    }
                }
            }
            true
        }
        supportPop.show(0, 0)

        return true
    }

    private fun showMessagePopMenu(anchor: View) {}

    override fun onFailedBtnClick(resendMessage: IMMessage<*>) {
        viewModel.reSendMessage(resendMessage)
    }

    /**
     * An open panel or keyboard is closed first, and the back press is consumed. Only when the
     * helper does not handle it does the activity go back.
     */
    override fun onBackPressed() {
        if (mHelper?.hookSystemBackByPanelSwitcher() == true) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Created lazily on its first use in setViewData. It needs the layout to contain clRoot and
     * requires this activity to be a FinalActivity, or the cast throws.
     */
    internal val outGiftAniHelper: OutGiftAniHelper by lazy {
        OutGiftAniHelper(findViewById<ConstraintLayout>(R.id.clRoot), this as FinalActivity)
    }
}
