/*
 * Binds UserListSubBean rows with a circle-cropped avatar, the nickname and the shared VIP-expiry
 * badge check. It adds a summary line built from birthday, sex, height and weight, and a second
 * line from qinggan.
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
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class FansAdapter : BaseQuickAdapter<UserListSubBean, BaseViewHolder>(R.layout.item_fans) {

    override fun convert(helper: BaseViewHolder, item: UserListSubBean) {
        val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        val tvName = helper.getView<TextView>(com.djs.tv.chat.R.id.tvName)
        ImageLoader.with(mContext).url(item.avatar).thumbnail(0.1f).
            transform(CircleCrop()).placeHolder(R.drawable.jennie_).into(ivAvatar)
        tvName.text = item.nickName
        val vip_expiration_time = item.vip_expiration_time
        val strToDate = Util.strToDate(vip_expiration_time)
        LogUtil.d("过期时间 $vip_expiration_time --- $strToDate")
        // An expiry before the current time hides ivVip; any other value shows it.
        if (strToDate < UserInfoManager.getCurrentTime()) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        }

        // birthday is converted by formatTime and then getAge. The %s formats accept any value, so
        // a null field prints as "null"; for example, age 25, sex 女, height 165 and weight 50 give
        // "25岁，女，165/50".
        val age = Utility.getAge(Utility.formatTime(item.birthday))
        val info = String.format("%s岁，%s，%s/%s", age, item.sex, item.height, item.weight)
        helper.setText(R.id.tvInfo, info)
        helper.setText(R.id.tvShuxing, item.qinggan)
    }
}
