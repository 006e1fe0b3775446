/*
 * Binds each UserListSubBean row from item_black. convert loads a circle-cropped avatar with a
 * placeholder, sets the nickname and shows or hides the VIP badge from the parsed expiry value. It
 * also registers ivMore as a child click, which the adapter's item-child click listener receives.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserListSubBean
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R

class BlackAdapter : BaseQuickAdapter<UserListSubBean, BaseViewHolder>(R.layout.item_black) {

    override fun convert(helper: BaseViewHolder, item: UserListSubBean) {
        val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        val tvName = helper.getView<TextView>(com.djs.tv.chat.R.id.tvName)
        ImageLoader.with(mContext).url(item.avatar).thumbnail(0.1f).transform(
            CircleCrop()).placeHolder(R.drawable.jennie_).into(ivAvatar)
        tvName.text = item.nickName
        val vip_expiration_time = item.vip_expiration_time
        val strToDate = Util.strToDate(vip_expiration_time)
        LogUtil.d("过期时间 $vip_expiration_time --- $strToDate")
        // An expiry value below UserInfoManager's current time hides ivVip, since setGone with
        // false makes it GONE. An equal or later value shows it, and because both branches set the
        // badge, a recycled row never keeps the previous row's state.
        if (strToDate < UserInfoManager.getCurrentTime()) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        }
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivMore)
    }
}
