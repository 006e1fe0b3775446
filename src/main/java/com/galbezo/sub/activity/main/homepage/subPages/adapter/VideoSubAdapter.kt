/*
 * Shows MomentVideo items in two row types: type 0 is a video cover card and type 1 is a ByteDance
 * native express ad. Every row's height is set to 1.1 times half the screen width before
 * type-specific binding. An ad row registers a dislike callback, which removes the item and
 * refreshes the list. It also registers a render callback, which moves the rendered express view
 * into fm_ad_root. render() is called only after both listeners are set.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.MomentVideo
import com.quararen.logger.LogUtil
import com.galmeto.base.adHelper.UIUtils
import com.galmeto.base.utils.ScreenUtils
import com.galbezo.sub.R

class VideoSubAdapter() :
    BaseMultiItemQuickAdapter<MomentVideo, BaseViewHolder>(ArrayList<MomentVideo>()) {

    /**
     * These keys must match the itemType that each MomentVideo reports as a MultiItemEntity. An
     * unregistered type has no layout to inflate.
     */
    init {
        // 0: 视频, 1: 信息流广告
        addItemType(0, R.layout.item_video_new)
        addItemType(1, R.layout.listitem_ad_native_express2)
    }

    override fun convert(helper: BaseViewHolder, item: MomentVideo) {

        // The width is halved with integer division, then scaled by 1.1. For example, width 1080
        // gives 540, then 594.0, then 594 px.
        var params: ViewGroup.LayoutParams = helper.itemView.getLayoutParams()
        params.height =
            (ScreenUtils.getScreenWidth(mContext) / 2 * 1.1).toInt()
        helper.itemView.setLayoutParams(params)
        when (helper.itemViewType) {
            0 -> {
                val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
                // videoUrl is handed to Glide as the cover source, center-cropped, with jennie_
                // shown while it loads.
                Glide.with(mContext).load(item.videoUrl).placeholder(R.drawable.jennie_).centerCrop()
                    .into(ivCover)
                helper.setText(R.id.tvAnchorName, item.nickName)
                helper.setText(R.id.tvAnchorLocation, item.msg)
            }
            1 -> {
                // Casting gmNativeAd to TTNativeExpressAd or mContext to Activity can throw. Any
                // exception is printed, and the ad container is left as it was.
                try {
                    val mAdContainerView = helper.getView<FrameLayout>(R.id.fm_ad_root)
                    (item.gmNativeAd as TTNativeExpressAd).let { advertisementB ->
                        advertisementB.setDislikeCallback(mContext as Activity, object : TTAdDislike.DislikeInteractionCallback {
                            override fun onCancel() {
                                LogUtil.d("dislike 点击了取消")
                            }

                            // Choosing a dislike reason removes the item at this holder's current
                            // position from mData and refreshes the whole list.
                            override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                                LogUtil.d("点击 "+p1)
                                mData.removeAt(helper.adapterPosition)
                                notifyDataSetChanged()
                            }

                            override fun onShow() {
                            }

                        })
                        advertisementB.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(p0: View?, p1: Int) {
                            }

                            override fun onAdShow(p0: View?, p1: Int) {
                            }

                            override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                            }

                            // The express view is detached from any previous parent and then
                            // becomes the only child of fm_ad_root.
                            override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                                val expressAdView: View = advertisementB.expressAdView

                                UIUtils.removeFromParent(expressAdView)
                                mAdContainerView.removeAllViews()
                                mAdContainerView.addView(expressAdView)

                            }
                        })
                        // Rendering starts only after both listeners are registered, so
                        // onRenderSuccess reaches the code that places the view.
                        advertisementB.render()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()

                }
            }


        }
    }
}
