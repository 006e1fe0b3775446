/*
 * Binds each comment row with a circle-cropped avatar, the nickname, the comment text and a VIP
 * badge. It registers the avatar as a child click target so the adapter's child-click listener
 * receives avatar taps.
 */
package com.galbezo.sub.activity.main.homepage.adapter

import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.CommentNewBean
import com.galbezo.sub.R

class MomentDetailAdapter : BaseQuickAdapter<CommentNewBean, BaseViewHolder>(R.layout.item_mo_comment) {
    override fun convert(helper: BaseViewHolder, item: CommentNewBean) {

        val img = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        ImageLoader.with(mContext).url(item.avatar).transform(CircleCrop()).into(img)
        helper.setText(com.djs.tv.chat.R.id.tvName, item.nickName)
        helper.setText(com.djs.tv.chat.R.id.tvMsg, item.content)

        // In this library, setGone(id, true) makes the view visible and false hides it, so the
        // badge shows only for VIP comments.
        if (item.isVip) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        }
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivAvatar)
    }
}
