package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ToDoBean
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.config.Util
import com.galmeto.base.ext.getTime
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class LikeAdapter : BaseQuickAdapter<ToDoBean, BaseViewHolder>(R.layout.item_like) {

    override fun convert(helper: BaseViewHolder, item: ToDoBean) {
        val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        val tvName = helper.getView<TextView>(com.djs.tv.chat.R.id.tvName)
        ImageLoader.with(mContext).url(item.peerUserAvatar).thumbnail(0.1f).transform(CircleCrop()).placeHolder(R.drawable.jennie_).into(ivAvatar)
        ImageLoader.with(mContext).url(item.moment_cover).thumbnail(0.1f).transform(CircleCrop()).placeHolder(R.drawable.jennie_).into(ivCover)
        tvName.text = item.peerUserName
        val vip_expiration_time = item.vip_expiration_time
        val strToDate = Util.strToDate(vip_expiration_time)
        LogUtil.d("过期时间 $vip_expiration_time --- $strToDate")
        // When the parsed expiry is earlier than the current time, ivVip is set GONE; otherwise it
        // is made visible, so every bind resets the badge on recycled rows.
        if (strToDate < UserInfoManager.getCurrentTime()) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        }
        helper.setText(R.id.tvInfo, "点赞了你的动态")
        // formatTime2's result is multiplied by 1000 before getTime formats it for display.
        helper.setText(com.djs.tv.chat.R.id.tvTime, getTime(Utility.formatTime2(item.add_time) * 1000))
    }
}
