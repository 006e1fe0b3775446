/*
 * Shows a mixed list of nearby users and express ads, choosing the layout by item type: 0 for a
 * user card, 1 for an ad slot. A user card gets an avatar, nickname, age, a sex-styled badge, VIP,
 * WeChat and verified icons, relationship text, location and last login, each reset on every bind.
 * An ad slot renders the item's gmNativeAd and places the rendered view into the slot's container.
 * A dislike choice removes that ad row from the data and redraws the list.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.UserListSubBean
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.galmeto.base.adHelper.UIUtils
import com.galmeto.base.config.Util
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galbezo.sub.R

class NestAdapter : BaseMultiItemQuickAdapter<UserListSubBean, BaseViewHolder>(ArrayList()) {
    /**
     * Registers the two view types; each item's type decides which branch of convert runs.
     */
    init {
        addItemType(0, R.layout.item_nearby)
        addItemType(1,R.layout.listitem_ad_native_express)
    }

    override fun convert(helper: BaseViewHolder, item: UserListSubBean) {
        // Any view type other than 0 or 1 leaves the holder unbound.
        when (helper.itemViewType) {
            0 -> {
                helper.getView<ImageView>(R.id.rivAvatar).apply {
                    ImageLoader.with(mContext)
                        .url(item.avatar)
                        .placeHolder(R.drawable.default_circle_small)
                        .transform(CircleCrop())
                        .thumbnail(0.1f)
                        .into(this)
                }

                helper.setText(R.id.tv_nearby_nickname, item.nickName)
                    .setText(
                        R.id.tvAge,
                        Utility.getAge(Utility.formatTime(item.birthday)).toString()
                    )
                    .addOnClickListener(R.id.tv_nearby_message)
                    // Matches on substrings: a sex containing "男" gets the male style, one
                    // containing "女" the female style, anything else, including an empty string,
                    // the unknown style.
                    if (item.sex.contains("男")){
                        helper.setBackgroundRes(R.id.llAge,R.drawable.age_back_man)
                        helper.setImageResource(R.id.ivAge,R.drawable.meet_info_icon_man)
                    }else if (item.sex.contains("女")){
                        helper.setBackgroundRes(R.id.llAge,R.drawable.age_back)
                        helper.setImageResource(R.id.ivAge,R.drawable.meet_info_icon_female)
                    }else{
                        helper.setBackgroundRes(R.id.llAge,R.drawable.age_back_unknow)
                        helper.setImageResource(R.id.ivAge,R.drawable.meet_info_icon_unknow)
                    }

                // The VIP icon is shown when the parsed expiration is not earlier than
                // UserInfoManager.currentTime, and hidden when it has passed; setGone's boolean
                // means visible.
                val vip_expiration_time = item.vip_expiration_time
                var strToDate = Util.strToDate(vip_expiration_time)
                LogUtil.d("过期时间 $vip_expiration_time --- $strToDate")
                if (strToDate<UserInfoManager.currentTime){
                    helper.setGone(com.djs.tv.chat.R.id.ivVip,false)
                }else{
                    helper.setGone(com.djs.tv.chat.R.id.ivVip,true)
                }
                // The WeChat and verified icons each show only when their field is non-empty; null
                // counts as empty for TextUtils.isEmpty.
                if (TextUtils.isEmpty(item.we_chat_id)){
                    helper.setGone(R.id.ivWeixin,false)
                }else{
                    helper.setGone(R.id.ivWeixin,true)
                }
                if (TextUtils.isEmpty(item.sfz_code)){
                    helper.setGone(R.id.ivZhenren,false)
                }else{
                    helper.setGone(R.id.ivZhenren,true)
                }
                helper.setText(R.id.tvinfo,"情感："+item.qinggan)
                // An empty address falls back to a fixed placeholder text, and an empty last login
                // clears the field so a recycled row doesn't keep the old value.
                if (TextUtils.isEmpty(item.address)){
                    helper.setText(R.id.tv_nearby_distance,"来自火星")
                }else{
                    helper.setText(R.id.tv_nearby_distance,item.address)
                }
                if (!TextUtils.isEmpty(item.last_login)){
                    helper.setText(R.id.tvLastLogin,Util.timeExp(item.last_login))
                }else{
                    helper.setText(R.id.tvLastLogin,"")
                }
            }
            1->{
                // Any exception here, including a ClassCastException when mContext is not an
                // Activity, is printed and the container keeps whatever views it already had.
                try {
                    val adContainer = helper.getView<FrameLayout>(R.id.fm_ad_root)

                    val ad = item.gmNativeAd

                    // dislike的被动类型
                    ad.setDislikeCallback(mContext as Activity, object : TTAdDislike.DislikeInteractionCallback{
                        // Removes the row at the holder's current adapter position, then redraws
                        // the whole list.
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            LogUtil.d("点击 $value")
                            mData.removeAt(helper.adapterPosition)
                            notifyDataSetChanged()
                        }

                        override fun onCancel() {
                            LogUtil.d("dislike 点击了取消")
                        }

                        override fun onShow() {

                        }

                    })
                    ad.setExpressInteractionListener(object :TTNativeExpressAd.ExpressAdInteractionListener{
                        override fun onAdClicked(view: View?, type: Int) {

                        }

                        override fun onAdShow(view: View?, type: Int) {

                        }

                        // Rendering is asynchronous, so the container is filled here. The express
                        // view is detached from any earlier parent first, because Android rejects
                        // adding a view that already has one, then it replaces the container's old
                        // children.
                        override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                            val express: View = ad.expressAdView
                            UIUtils.removeFromParent(express)

                            // 移除老的，添加新的
                            adContainer.removeAllViews()
                            adContainer.addView(express)
                        }

                        override fun onRenderFail(view: View?, message: String?, code: Int) {

                        }

                    })
                    // Starts rendering only after both listeners are set, so the success callback
                    // finds them in place.
                    ad.render()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
