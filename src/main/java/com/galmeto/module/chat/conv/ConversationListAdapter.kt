package com.galmeto.module.chat.conv

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.im.IMConversationItem
import com.example.libv2im.SortComparator
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.ext.getTime
import com.galmeto.module.chat.R

/**
 * The conversation rows (peer's avatar, name, last message or draft, time and unread count) and,
 * between them, ad rows (item type 1) that show the ad's own view.
 */
class ConversationListAdapter : BaseMultiItemQuickAdapter<IMConversationItem, BaseViewHolder>(ArrayList()) {

    companion object {
        const val TYPE_CONVERSATION = 0
        const val TYPE_AD = 1
    }

    init {
        addItemType(TYPE_CONVERSATION, R.layout.item_message_head_sub)
        addItemType(TYPE_AD, R.layout.item_message_head_sub)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (viewType == TYPE_AD) {
            val container = FrameLayout(parent.context)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            return createBaseViewHolder(container)
        }
        return super.onCreateDefViewHolder(parent, viewType)
    }

    override fun convert(helper: BaseViewHolder, item: IMConversationItem) {
        if (helper.itemViewType == TYPE_AD) {
            val container = helper.itemView as FrameLayout
            container.removeAllViews()
            item.gmNativeAd?.expressAdView?.let { adView ->
                (adView.parent as? ViewGroup)?.removeView(adView)
                container.addView(adView)
            }
            return
        }
        val headIv = helper.itemView.findViewById<ImageView>(R.id.headIv)
        ImageLoader.with(mContext).url(item.faceUrl).into(headIv)
        val content = if (item.hasDraft && !item.draftStr.isNullOrEmpty()) item.draftStr else item.message
        helper.itemView.findViewById<TextView>(R.id.tvMsg).text = "${item.userName}\n$content"
        // Conversation times are in seconds.
        helper.itemView.findViewById<TextView>(R.id.tvTime).text =
            if (item.time > 0) getTime(item.time * 1000) else ""
        val unread = item.unReadMessageNum ?: 0L
        val tvUnread = helper.itemView.findViewById<TextView>(R.id.tvUnread)
        tvUnread.visibility = if (unread > 0) View.VISIBLE else View.GONE
        tvUnread.text = if (unread > 99) "99+" else unread.toString()
        helper.addOnClickListener(R.id.headIv)
    }

    /** Puts pinned conversations first, then the newest, and redraws the list. */
    fun sortAndNotifyChange() {
        val conversations = data.filter { it.itemType == TYPE_CONVERSATION }.sortedWith(SortComparator())
        var next = 0
        for (i in data.indices) {
            if (data[i].itemType == TYPE_CONVERSATION) data[i] = conversations[next++]
        }
        notifyDataSetChanged()
    }

    /** Redraws the row at adapter position [position] (header rows included). */
    fun refreshNotifyItemChanged(position: Int) {
        notifyItemChanged(position)
    }
}
