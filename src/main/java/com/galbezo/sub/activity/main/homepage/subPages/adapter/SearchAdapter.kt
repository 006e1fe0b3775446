/*
 * Binds one user per search-result row. The row shows the avatar, the age computed from birthday,
 * a WeChat mark, relationship status, a location with a fallback text, a badge styled by sex and a
 * VIP icon. The current keyWord is colored red inside the nickname and user id. keyWord is one
 * shared field read on every bind, so the caller sets it and then refreshes the list to
 * re-highlight.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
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
import java.util.Locale

/**
 * 搜索
 */

class SearchAdapter : BaseQuickAdapter<UserListSubBean, BaseViewHolder>(R.layout.item_search) {
    /**
     * An empty value turns highlighting off. A change only affects rows bound after it, for
     * example after notifyDataSetChanged.
     */
    var keyWord = ""
    override fun convert(helper: BaseViewHolder, item: UserListSubBean) {
        val imageView: ImageView = helper.getView(R.id.rivAvatar) as ImageView
        val nickName: TextView = helper.getView(R.id.tv_nearby_nickname) as TextView
        val tvUserId: TextView = helper.getView(com.djs.tv.chat.R.id.tvUid) as TextView
        ImageLoader.with(mContext).url(item.avatar)
            .thumbnail(0.1f)
            .transform(CircleCrop())
            .placeHolder(R.drawable.jennie_)
            .into(imageView)
        helper.setText(
            com.galbezo.sub.R.id.tvAge,
            "${Utility.getAge(Utility.formatTime(item.birthday))}"
        )
        // ivWeixin is visible only when we_chat_id is non-empty.
        if (TextUtils.isEmpty(item.we_chat_id)) {
            helper.setGone(R.id.ivWeixin, false)
        } else {
            helper.setGone(R.id.ivWeixin, true)
        }
        helper.setText(com.galbezo.sub.R.id.tvinfo, "情感：${item.qinggan}")

        // An empty address falls back to a fixed placeholder text.
        if (TextUtils.isEmpty(item.address)) {
            helper.setText(com.galbezo.sub.R.id.tv_nearby_distance, "来自火星")
        } else {
            helper.setText(com.galbezo.sub.R.id.tv_nearby_distance, item.address)
        }

        // Sex is matched by substring, with the male test first. A value containing neither
        // character gets the unknown background and icon.
        if (item.sex.contains("男")) {
            helper.setBackgroundRes(R.id.llAge, R.drawable.age_back_man)
            helper.setImageResource(R.id.ivAge, R.drawable.meet_info_icon_man)
        } else if (item.sex.contains("女")) {
            helper.setBackgroundRes(R.id.llAge, R.drawable.age_back)
            helper.setImageResource(R.id.ivAge, R.drawable.meet_info_icon_female)
        } else {
            helper.setBackgroundRes(R.id.llAge, R.drawable.age_back_unknow)
            helper.setImageResource(R.id.ivAge, R.drawable.meet_info_icon_unknow)
        }
        helper.addOnClickListener(com.galbezo.sub.R.id.tv_nearby_message)
        val mSpan = ForegroundColorSpan(mContext.getResources().getColor(R.color.red))
        val mSpStr = SpannableStringBuilder(item.nickName)
        val mSpStr2 = SpannableStringBuilder(item.userId)

        //空作判断，避免崩溃
        if (!TextUtils.isEmpty(keyWord)) { //获取关键字在昵称和用户ID中的位置，然后设置颜色
            // Nickname matching ignores case through Locale.ROOT lowercasing, and only the first
            // match is colored. For example, keyWord "ab" in "xAbc" gives index 1, and the span
            // covers "Ab".
            val index = item.nickName.lowercase(Locale.ROOT).indexOf(keyWord.lowercase(Locale.ROOT))
            if (index >= 0) {
                mSpStr.setSpan(mSpan, index, index + keyWord.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // User id matching is case-sensitive. For example, keyWord "23" in "1234" gives index2
            // 1, and the span covers characters 1 to 3.
            val index2 = item.userId.indexOf(keyWord)
            if (index2 >= 0) {
                mSpStr2.setSpan(
                    mSpan,
                    index2,
                    index2 + keyWord.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        nickName.text = mSpStr
        tvUserId.text = mSpStr2

        // The VIP icon shows when the parsed expiration time is not earlier than the current time,
        // so an equal time still counts as active.
        val str = item.vip_expiration_time
        val serverTime = Util.strToDate(str)
        LogUtil.d("过期时间 $str --- $serverTime")
        if (serverTime < UserInfoManager.getCurrentTime()) {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
        } else {
            helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
        }
    }
}
