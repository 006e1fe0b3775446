/*
 * Backs a card feed with two row types. Type 0 rows are user profiles and type 1 rows carry a
 * native express ad in the same bean. A profile row fills in the avatar, name, city, age, a
 * sex-styled age badge, VIP state, verification badges, an album audio preview and a label strip.
 * An ad row attaches dislike and render callbacks, then starts rendering. The rendered view
 * replaces the row container's content, and a dislike removes that item and refreshes the whole
 * list.
 */
package com.galbezo.sub.activity.main.homepage.reswipecard

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.adHelper.UIUtils
import com.galmeto.base.bean.AdUserBean
import com.galmeto.base.bean.AlbumBean
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.LableView
import com.galbezo.sub.R

/**
 * Starts with an empty list. Each row's type comes from its bean and must be 0 or 1 to match the
 * layouts registered in init.
 */
class NewCardAdapter : BaseMultiItemQuickAdapter<AdUserBean, BaseViewHolder>(ArrayList()) {
    init {
        addItemType(0, R.layout.item_home_sub)
        addItemType(1, R.layout.listitem_ad_native_express2)
    }

    override fun convert(helper: BaseViewHolder, item: AdUserBean) {
        when (helper.itemViewType) {
            0 -> {
                helper.addOnClickListener(com.djs.tv.chat.R.id.ivCover)

                ImageLoader.with(mContext).url(item.avatar).placeHolder(R.mipmap.demo).thumbnail(0.1f)
                        .into(helper.getView(com.djs.tv.chat.R.id.ivCover))
                val nickname = item.nickName
                helper.setText(com.djs.tv.chat.R.id.tvName, nickname)
                helper.setText(com.djs.tv.chat.R.id.tv_city, item.address)
                val age = Utility.getAge(Utility.formatTime(item.birthday))
                helper.setText(com.djs.tv.chat.R.id.tv_age, age.toString())
                val mapptvAge: TextView = helper.getView(com.djs.tv.chat.R.id.tv_age)
                // Sex is matched by substring, with "男" checked first. A value containing neither,
                // such as an empty string, gets the unknown style. The bounds must be set because
                // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing for
                // a drawable with empty bounds.
                if (item.sex.contains("男")) {
                    helper.setBackgroundRes(com.djs.tv.chat.R.id.tv_age, R.drawable.age_back_man)
                    val drawable = mContext.resources.getDrawable(R.drawable.meet_info_icon_man)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mapptvAge.setCompoundDrawables(drawable, null, null, null)
                } else if (item.sex.contains("女")) {
                    helper.setBackgroundRes(com.djs.tv.chat.R.id.tv_age, R.drawable.age_back)
                    val drawable = mContext.resources.getDrawable(R.drawable.meet_info_icon_female)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mapptvAge.setCompoundDrawables(drawable, null, null, null)
                } else {
                    helper.setBackgroundRes(com.djs.tv.chat.R.id.tv_age, R.drawable.age_back_unknow)
                    val drawable = mContext.resources.getDrawable(R.drawable.meet_info_icon_unknow_mini)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    mapptvAge.setCompoundDrawables(drawable, null, null, null)
                }


                val timemm = item.vip_expiration_time
                val strToDate = Util.strToDate(timemm)
                LogUtil.d("过期时间 $timemm --- $strToDate")
                // setGone(id, true) shows the view in this library. The VIP badge is hidden only
                // when the expiry is strictly earlier than now, so an expiry equal to now still
                // shows it.
                if (strToDate < UserInfoManager.getCurrentTime()) {
                    //过期了
                    helper.setGone(com.djs.tv.chat.R.id.ivVip, false)
                } else {
                    //没过期
                    helper.setGone(com.djs.tv.chat.R.id.ivVip, true)
                }

                // Height and weight are joined with a slash, so 170 and 55 give "170/55". A null
                // value would print as "null".
                val format = String.format("%s/%s", item.height, item.weight)

                helper.setText(com.djs.tv.chat.R.id.tvHeight, format)
                // Each of the three badges below is shown only when its field is set: a non-empty
                // WeChat id, a non-zero real-avatar flag, or a non-empty sfz_code.
                if (TextUtils.isEmpty(item.we_chat_id)) {
                    helper.setGone(com.djs.tv.chat.R.id.rlWeixin, false)
                } else {
                    helper.setGone(com.djs.tv.chat.R.id.rlWeixin, true)
                }
                if (item.is_real_avatar == 0) {
                    helper.setGone(com.djs.tv.chat.R.id.llRealAvatar, false)
                } else {
                    helper.setGone(com.djs.tv.chat.R.id.llRealAvatar, true)
                }
                if (TextUtils.isEmpty(item.sfz_code)) {
                    helper.setGone(com.djs.tv.chat.R.id.llZhenren, false)
                } else {
                    helper.setGone(com.djs.tv.chat.R.id.llZhenren, true)
                }

                // The album is parsed as a JSON array of AlbumBean. The cover block shows only if
                // some entry has audio == 1. The count is the number of such entries, and the
                // image is the path of the last one. For example, flagged entries at positions 0
                // and 2 show "2" with the path from position 2.
                val albumStr = item.album
                if (TextUtils.isEmpty(albumStr)) {
                    helper.setGone(R.id.rlCover, false)
                } else {
                    val list = JSON.parseArray(albumStr, AlbumBean::class.java)

                    if (list.size == 0) {
                        helper.setGone(R.id.rlCover, false)
                    } else {
                        var audioPath = ""
                        var audioCount = 0
                        for (bean in list) {
                            if (bean.audio == 1) {
                                audioCount++
                                audioPath = bean.path
                            }
                        }

                        if (audioCount > 0) {
                            helper.setGone(R.id.rlCover, true)
                            ImageLoader.with(mContext).url(audioPath).placeHolder(R.mipmap.demo).thumbnail(0.1f).into(helper.getView(R.id.iv_face))
                            helper.setText(R.id.ivCount, "$audioCount")
                        } else {
                            helper.setGone(R.id.rlCover, false)
                        }

                    }
                }

                // The strip always gets three entries in this order: current state, purpose after
                // the "目的：" prefix, and tag. Values are passed in unchecked.
                val lableView = helper.getView<LableView>(R.id.lbLabel)
                val list = ArrayList<String>()

                list.add(item.currState)
                list.add("目的：" + item.purpose)
                list.add(item.myTag)

                lableView.setContent((list))

            }
            1 -> {
                // Any failure here is caught and only printed, and the container is left as
                // inflated. Examples are gmNativeAd not being a TTNativeExpressAd or the context
                // not being an Activity.
                try {
                    val adContainer: FrameLayout = helper.getView<FrameLayout>(R.id.fm_ad_root)
                    val ad = item.gmNativeAd as TTNativeExpressAd
                    //设置点击dislike弹窗
                    ad.setDislikeCallback(mContext as Activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String, enforce: Boolean) {
                            //用户选择不喜欢原因后，移除广告展示
                            LogUtil.d("点击 $value")
                            // The position is read when the dislike fires, not when the row was
                            // bound, so it reflects any earlier removals.
                            mData.removeAt(helper.adapterPosition)
                            notifyDataSetChanged();
                        }

                        override fun onCancel() {
                            LogUtil.d("dislike 点击了取消")
                        }

                        override fun onShow() {

                        }

                    })

                    ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(toutiaoadview: View, type: Int) {
                        }

                        override fun onAdShow(toutiaoadview: View, type: Int) {

                        }

                        // The ad view is detached from any previous parent first, because adding a
                        // view that already has a parent throws.
                        override fun onRenderSuccess(toutiaoadview: View, width: Float, height: Float) {
                            val expressAdView = ad.expressAdView
                            UIUtils.removeFromParent(expressAdView)
                            adContainer.removeAllViews()
                            adContainer.addView(expressAdView)
                        }

                        override fun onRenderFail(p0: View?, p1: String?, p2: Int) {

                        }
                    })

                    // The container is filled only from onRenderSuccess, and onRenderFail leaves
                    // it as it was.
                    ad.render()
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }
        }
    }

    /**
     * The count is the data size alone, ad rows included, with nothing added for headers or
     * footers.
     */
    override fun getItemCount(): Int {
        return data.size
    }
}
