/*
 * Binds one conversation summary per row: a circle-cropped avatar with a placeholder, the sender
 * name, the message text, a formatted time and an unread badge. The adapter starts with an empty
 * list, and its view ids come from the com.djs.tv.chat R class, so item_message_sub must define
 * views with those ids.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.MessageSubBean
import com.galmeto.base.ext.getTime
import com.galbezo.sub.R

class MessageAdapter : BaseQuickAdapter<MessageSubBean, BaseViewHolder>(
    R.layout.item_message_sub,
    ArrayList()
) {

    override fun convert(helper: BaseViewHolder, item: MessageSubBean) {
        helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar).apply {
            ImageLoader.with(mContext)
                .url(item.faceUrl)
                .placeHolder(R.drawable.default_circle_small)
                .transform(CircleCrop())
                .thumbnail(0.1f)
                .into(this)
        }
        // The badge view is kept in a local because both branches below change it after the text
        // fields are set.
        val tvUnread = helper.getView<TextView>(com.djs.tv.chat.R.id.tvUnread)
        helper.setText(com.djs.tv.chat.R.id.tvName, item.userName)
            .setText(com.djs.tv.chat.R.id.tvMsg, item.message)
            .setText(com.djs.tv.chat.R.id.tvTime, getTime(item.time))
        // Both branches set visibility because a recycled holder keeps the previous row's state. A
        // count of 0 uses GONE so the badge takes no space; any other value, for example 3, shows
        // "3".
        if (item.unReadCount == 0) {
            tvUnread.visibility = View.GONE
        } else {
            tvUnread.visibility = View.VISIBLE
            tvUnread.text = item.unReadCount.toString()
        }
    }
}
