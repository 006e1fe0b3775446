package com.galmeto.module.chat

import android.view.View
import com.example.basebean.bean.im.msg.IMMessage
import com.galmeto.module.chat.vh.MsgViewHolderBase
import com.galmeto.module.chat.vh.MsgViewHolderFactory
import com.galmeto.module.chat.vh.RecyclerViewHolder

/**
 * The rows of a chat: each message is drawn by the holder MsgViewHolderFactory names for it, in
 * the shared chat_message_item frame. A message shows its time when it is the first one or comes
 * more than five minutes after the last message that showed a time.
 */
class ChatAdapter : BaseMsgMultiTypeAdapter(ArrayList()) {

    companion object {
        /** Seconds between two shown times. */
        private const val SHOW_TIME_INTERVAL = 5 * 60L
    }

    /** What a row reports to the chat screen. */
    interface ViewHolderEventListener {
        fun onViewHolderLongClick(clickView: View, viewHolder: MsgViewHolderBase<*>, item: IMMessage<*>): Boolean

        fun onFailedBtnClick(resendMessage: IMMessage<*>)
    }

    private var listener: ViewHolderEventListener? = null
    private val viewTypes = HashMap<Class<out RecyclerViewHolder<*, *, *>>, Int>()
    private val showTimeIds = HashSet<String>()

    /** The id of the last message the other side has read; none while unknown. */
    private var readMessageId: String? = null

    init {
        for (holderClass in MsgViewHolderFactory.getAllViewHolders().distinct()) {
            val type = viewTypes.size
            viewTypes[holderClass] = type
            addItemType(type, R.layout.chat_message_item, holderClass)
        }
    }

    fun setEventListener(listener: ViewHolderEventListener?) {
        this.listener = listener
    }

    fun getEventListener(): ViewHolderEventListener? = listener

    fun getMessageId(): String? = readMessageId

    override fun getDefItemViewType(position: Int): Int {
        val holderClass = MsgViewHolderFactory.getViewHolderByType(getItem(position))
        return viewTypes[holderClass] ?: viewTypes[com.galmeto.module.chat.vh.MsgViewHolderUnknown::class.java]!!
    }

    fun needShowTime(message: IMMessage<*>): Boolean = showTimeIds.contains(message.msgId)

    /**
     * Works out again which messages show their time after [items] were added (at the top when
     * [addedListItemOnTop]); with [updateInsert] the rows already shown whose time label changed
     * are redrawn.
     */
    fun updateShowTimeItem(items: List<IMMessage<*>>, addedListItemOnTop: Boolean, updateInsert: Boolean) {
        val changed = relocateShowTime()
        if (!updateInsert) return
        val addedIds = items.mapTo(HashSet()) { it.msgId }
        for (position in changed) {
            if (!addedIds.contains(data[position].msgId)) {
                notifyItemChanged(position + headerLayoutCount)
            }
        }
    }

    /**
     * Takes [item] out of the list; with [isRelocateTime] the time labels are worked out again so
     * the next message can take over the removed one's time.
     */
    fun deleteItem(item: IMMessage<*>, isRelocateTime: Boolean) {
        val position = data.indexOfFirst { it.msgId == item.msgId }
        if (position < 0) return
        remove(position)
        if (isRelocateTime) {
            for (changed in relocateShowTime()) {
                notifyItemChanged(changed + headerLayoutCount)
            }
        }
    }

    /** Recomputes which messages show their time; returns the positions whose label changed. */
    private fun relocateShowTime(): List<Int> {
        val changed = ArrayList<Int>()
        var lastShownTime: Long? = null
        val newIds = HashSet<String>()
        data.forEachIndexed { index, message ->
            val time = message.baseIMMessageBean.timestamp
            val show = lastShownTime == null || time - lastShownTime!! >= SHOW_TIME_INTERVAL
            if (show) {
                lastShownTime = time
                newIds.add(message.msgId)
            }
            if (show != showTimeIds.contains(message.msgId)) changed.add(index)
        }
        showTimeIds.clear()
        showTimeIds.addAll(newIds)
        return changed
    }
}
