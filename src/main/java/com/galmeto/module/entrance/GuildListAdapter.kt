/*
 * Binds one guild row per GuildListModel: the rounded cover, an optional animated webp badge, the
 * name, the member count, the statement with an expand toggle, the apply button and the level
 * icon. Rows are recycled, so each bind first resets the badge, the toggle and the statement line
 * mode before applying the item's values. Taps on the apply button and on the row content reach
 * the host through BaseQuickAdapter's child-click listener.
 */
package com.galmeto.module.entrance

import android.text.TextUtils
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GuildListModel
import com.fenrinor.player.utils.LogUtil
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.module.R

class GuildListAdapter(layoutResId: Int, data: List<GuildListModel>, isShowApply: Boolean) :
    BaseQuickAdapter<GuildListModel, BaseViewHolder>(layoutResId, data) {
    /**
     * Set from the constructor in init and read on every bind, so changing it affects only rows
     * bound afterwards.
     */
    var is_ShowApply = true

    init {
        is_ShowApply = isShowApply
    }

    override fun convert(helper: BaseViewHolder, item: GuildListModel) {
        ImageLoader.with(mContext)
            .url(item.cover)
            .transform(RoundedCorners(15))
            .error(R.drawable.defult_cover)
            .into(helper.getView<ImageView>(R.id.iv_guild_header))
        var webpUrl = item.webpUrl

        (helper.getView<SimpleWebpView>(R.id.webpView)).apply {
            // The badge is hidden first so a recycled row does not keep the previous item's badge.
            // TextUtils.isEmpty also treats a null URL as empty.
            visibility = GONE
            if (!TextUtils.isEmpty(webpUrl)) {
                visibility = VISIBLE
                loadNet(webpUrl)
                setAutoPlay(true)
            }
        }

        helper.setText(R.id.tvGuildName, item.name)
        helper.setText(R.id.tv_guild_membernum, item.membernum)
        val tv_apply = helper.getView<TextView>(R.id.tv_apply)
        val cb_expand = helper.getView<CheckBox>(R.id.cb_expand)
        val tv_sign = helper.getView<TextView>(R.id.tv_sign)
        tv_sign.text = "公会宣言： ${item.statement}"
        LogUtil.d("tv_sign.text-->${tv_sign.text}")
        cb_expand.visibility = View.GONE
        // The old listener is cleared before unchecking, so resetting the box does not fire the
        // previous bind's listener.
        cb_expand.setOnCheckedChangeListener(null)
        cb_expand.isChecked = false
        tv_sign.isSingleLine = true
        // Show the expand toggle only once the statement has been laid out and is ellipsized
        tv_sign.post(java.lang.Runnable {
            val l = tv_sign.getLayout()
            if (l != null) {
                val lines = l.lineCount
                LogUtil.d("lines = $lines")
                // In single-line mode the layout has one line. For example, with lineCount 1 and
                // getEllipsisCount(0) > 0 the statement is cut off, so the toggle appears. If the
                // layout is still null, the toggle stays hidden.
                if (lines > 0) if (l.getEllipsisCount(lines - 1) > 0) {
                    LogUtil.d("Text is ellipsized")
                    cb_expand.visibility = View.VISIBLE
                }
            } else {
                LogUtil.d("Layout is null")
            }
        })

        // The listener is replaced on each bind. The box and the line mode are reset above, so
        // they start collapsed together.
        cb_expand.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                tv_sign.setSingleLine(false)
            } else {
                tv_sign.isSingleLine = true
            }
        }
        if (is_ShowApply)
        {
            tv_apply.visibility = VISIBLE
        }else{
            tv_apply.visibility = GONE
        }

        // Status "0" leaves the button tappable with the apply background. Statuses "1" and "2"
        // disable it with the full background and differ only in label.
        if (item.status == "0") {
            tv_apply.isEnabled = true
            tv_apply.setBackgroundResource(R.drawable.guild_apply_back)
            tv_apply.text = "申请"
        } else if (item.status == "1") {
            tv_apply.isEnabled = false
            tv_apply.setBackgroundResource(R.drawable.guild_apply_full_back)
            tv_apply.text = "已申请"
        } else if (item.status == "2") {
            tv_apply.isEnabled = false
            tv_apply.setBackgroundResource(R.drawable.guild_apply_full_back)
            tv_apply.text = "已满"
        }


        // The icon is made visible first and is hidden only in the last branch. A level outside
        // "1" to "4", such as "0" or "5", shows no icon.
        helper.setVisible(R.id.iv_guild_level, true)

        if (item.level == "1") {
            helper.setImageResource(R.id.iv_guild_level, R.drawable.guild_level1_small)
        } else if (item.level == "2") {
            helper.setImageResource(R.id.iv_guild_level, R.drawable.guild_level2_small)
        } else if (item.level == "3") {
            helper.setImageResource(R.id.iv_guild_level, R.drawable.guild_level3_small)
        } else if (item.level == "4") {
            helper.setImageResource(R.id.iv_guild_level, R.drawable.guild_level4_small)
        } else {
            helper.setVisible(R.id.iv_guild_level, false)
        }

        // Registers both views for child clicks, so the host's item-child-click listener receives
        // taps on the apply button and on the row body.
        helper.addOnClickListener(R.id.tv_apply)
        helper.addOnClickListener(R.id.rl_content)
    }
}
