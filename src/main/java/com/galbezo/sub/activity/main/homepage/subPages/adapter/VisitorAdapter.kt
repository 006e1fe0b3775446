/*
 * Binds each visitor record to one list row: a circular avatar with a placeholder, the nickname, a
 * VIP badge chosen by comparing the parsed expiry date with the current time, a line with age,
 * sex, height and weight, and the visit time.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserInfoSubBeanWrap2
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.config.Util
import com.galmeto.base.ext.getTime
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class VisitorAdapter :
    BaseQuickAdapter<UserInfoSubBeanWrap2, BaseViewHolder>(R.layout.item_visite) {
    override fun convert(helper: BaseViewHolder, item: UserInfoSubBeanWrap2) {
        val iv = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        val tvName = helper.getView<TextView>(com.djs.tv.chat.R.id.tvName)
        ImageLoader.with(mContext)
            .url(item.avatar)
            .thumbnail(.1f)
            .transform(CircleCrop())
            .placeHolder(R.drawable.jennie_)
            .into(iv)
        tvName.text = item.nickName
        val expire_time: String = item.vip_expiration_time
        val value = Util.strToDate(expire_time)
        LogUtil.d("过期时间 $expire_time --- $value")
        // An expiry earlier than the current time takes the first branch, and an equal or later
        // one takes the second, which toggles the ivVip view the other way.
        if (value < UserInfoManager.getCurrentTime()) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        }

        // Age comes from the formatted birthday parsed with toLong, which throws
        // NumberFormatException if that formatted string is not numeric.
        val info = String.format("%s岁，%s，%s/%s",
            Utility.getAge(Utility.formatTime(item.birthday).toLong()),
            item.sex, item.height, item.weight)

        // visitorTime is treated as seconds, so a formatted value of 1700000000 becomes
        // 1700000000000 milliseconds before getTime turns it into text.
        helper.setText(R.id.tvInfo, info).setText(com.djs.tv.chat.R.id.tvTime,
            "访问时间 " + getTime(Utility.formatTime2(item.visitorTime).toLong() * 1000L))
    }

}
