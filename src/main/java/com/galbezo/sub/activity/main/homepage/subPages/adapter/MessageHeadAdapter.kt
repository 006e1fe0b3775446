/*
 * Binds a row of user heads from an initially empty list, showing each user's nickname and a
 * circle-cropped avatar with a placeholder.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserInfoSubBean
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class MessageHeadAdapter : BaseQuickAdapter<UserInfoSubBean, BaseViewHolder>(
    R.layout.item_message_head,
    ArrayList()
) {
    override fun convert(helper: BaseViewHolder, item: UserInfoSubBean) {
        helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar).apply {
            // This call uses helper, not the ImageView receiver of apply, so it fills tvRole
            // whatever view the apply block targets.
            helper.setText(R.id.tvRole, item.nickName)
            ImageLoader.with(mContext)
                .url(item.avatar)
                .placeHolder(R.drawable.default_circle_small)
                .transform(CircleCrop())
                .thumbnail(0.1f)
                .into(this)
        }
    }
}
