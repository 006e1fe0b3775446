/*
 * Renders each medal as a row with an animated mask, name, how-to-get text and a progress bar, and
 * the percentage decides the status button. A fully completed medal gets a highlighted button
 * registered for child clicks, offering 取下 when worn (plus the current user's avatar) or 佩戴 when
 * not. Anything below 100 gets a grey 未获得 label and no click registration; the host handles
 * tvStatusTip clicks through the adapter's child-click listener.
 */
package com.galmeto.moudule.user.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.AchievementModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.SimpleWebpView
import com.galmeto.moudule.user.R

import de.hdodenhof.circleimageview.CircleImageView

class AchievementAdapter :
    BaseQuickAdapter<AchievementModel.MedalsItemsBean.ItemsBean, BaseViewHolder>(
        R.layout.item_achievement_list, mutableListOf()
    ) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: AchievementModel.MedalsItemsBean.ItemsBean) {
        val  webpView = helper.itemView.findViewById<SimpleWebpView>(R.id.webp_mask)
        // Shows, loads and autoplays the webp mask only when img has text.
        if(!TextUtils.isEmpty(item.img)){
            webpView.visibility = View.VISIBLE
            webpView.loadNet(item.img)
            webpView.setAutoPlay(true)
        }

        helper.itemView.findViewById<TextView>(R.id.tvAchieveName).text = item.medals
        helper.itemView.findViewById<TextView>(R.id.tvAchieveContent).text =
            "获取方式：${item.desctxt}"
        val percent = item.process
        // Scales the fraction in process to a whole percent and drops the decimals: 0.756 becomes
        // 75 and 1 becomes 100. The same number feeds the label and the bar.
        val intpercent = (percent.toDouble() * 100).toInt()
        helper.itemView.findViewById<TextView>(R.id.tvProgressNum).text = "$intpercent%"
        helper.itemView.findViewById<ProgressBar>(R.id.achieveProgressBar).progress = intpercent

        // Only an exact 100 counts as complete, so 0.999 (99) falls into the not-obtained branch.
        if (intpercent == 100) {

            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setTextColor(mContext.resources.getColor(R.color.white))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setBackgroundResource(R.drawable.bg_rectangle_efd56a_6)
            helper.addOnClickListener(R.id.tvStatusTip)

            if (item.isOnWeared) {

                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.VISIBLE
                // Uses the avatar from UserInfoManager, which can be null when no user info is
                // held; the small circle default covers loading and errors.
                ImageLoader.with(mContext).url(UserInfoManager.userInfo?.avatar)
                    .placeHolder(R.drawable.default_circle_small)
                    .error(R.drawable.default_circle_small).into(helper.itemView.findViewById(R.id.headImg))
                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "取下"

            } else {

                helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
                helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "佩戴"

            }
        } else {
            helper.itemView.findViewById<CircleImageView>(R.id.headImg).visibility = View.GONE
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip).text = "未获得"

            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setTextColor(mContext.resources.getColor(R.color.color_bcbcbc))
            helper.itemView.findViewById<TextView>(R.id.tvStatusTip)
                .setBackgroundResource(R.drawable.bg_rectangle_fff9f9f9_6)
        }
    }

}
