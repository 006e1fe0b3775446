/*
 * Binds a feed of moments mixed with express native ads: view type 0 draws a post, and type 1
 * renders the ad carried in the item. For posts, the JSON list in pics decides between a single
 * cover image and a nested picture grid. Taps on the grid open a full-screen image list through
 * openImageList. Likes are counted from the parsed like_users list and matched against the
 * logged-in sub user's id. An ad row removes itself from the data when the user picks a dislike
 * reason.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PhotoOrVideoBeen
import com.quararen.imageloader.ImageLoader
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.galmeto.base.adHelper.UIUtils
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.ItemRecommendAdapter
import com.galbezo.sub.activity.main.PicRecommendAdapter2

class RecommendAdapter : BaseMultiItemQuickAdapter<MomentBean, BaseViewHolder>(ArrayList()) {

    /**
     * Type 0 uses the post layout and type 1 the ad container layout; convert switches on the same
     * two numbers.
     */
    init {
        addItemType(0, R.layout.item_recommend_new)
        addItemType(1, R.layout.listitem_ad_native_express)
    }
    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        when (helper.itemViewType) {
            0 -> {
                val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
                val cover = helper.getView<ImageView>(R.id.cover)
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                // A null or empty pics string shows only the cover image; otherwise the grid
                // replaces it. Both visibilities are set on every bind because rows are recycled
                // between posts with and without pictures.
                if (TextUtils.isEmpty(item.pics)) {
                    recyclerView.visibility = View.GONE
                    ivCover.visibility = View.VISIBLE
                    Glide.with(mContext).load(item.cover).placeholder(R.drawable.jennie_)
                        .centerCrop().into(ivCover)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    ivCover.visibility = View.GONE
                    // Example: five URLs give size 5, so the grid uses three columns; four or
                    // fewer give two columns. A new nested adapter and layout manager are created
                    // on every bind.
                    val images = JSON.parseArray(item.pics, String::class.java)
                    val adapter = if (images.size > 4) {
                        val picRecommendAdapter = ItemRecommendAdapter()
                        recyclerView.layoutManager = GridLayoutManager(mContext, 3)
                        picRecommendAdapter
                    } else {
                        val picRecommendAdapter =
                            PicRecommendAdapter2()
                        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
                        picRecommendAdapter
                    }
                    recyclerView.adapter = adapter
                    adapter.setNewData(images)
                    // The nested adapter reports its own data and the tapped index, so position
                    // refers to the picture inside the grid, not the feed row.
                    adapter.setOnItemClickListener { clickedAdapter, view, position ->
                        openImageList(
                            this,
                            clickedAdapter,
                            view,
                            position
                        )
                    }
                }
                // The avatar is cropped to a circle, with a 0.1 thumbnail pass.
                ImageLoader.with(mContext).url(item.avatar)
                    .transform(CircleCrop())
                    .thumbnail(0.1f)
                    .into(cover)
                helper.setText(R.id.time, item.add_time)
                helper.setText(com.djs.tv.chat.R.id.tvContent, item.title + "\n" + item.msg)
                helper.setText(R.id.nickName, item.nickName)
                helper.setText(R.id.tvComment, item.comment_nmb.toString())
                // An empty like_users string skips parsing and gives an empty list, so the count
                // shows 0 and the unliked icon is used. Duplicate ids in the list each add to the
                // count.
                val likeUsers = if (item.like_users.isNotEmpty()) {
                    JSON.parseArray(item.like_users, String::class.java)
                } else {
                    ArrayList()
                }
                helper.setText(R.id.tvLikeNum, likeUsers.size.toString())

                // This is a lookup in the parsed list of liker ids, and it requires a logged-in
                // sub user because of the non-null assertion.
                if (likeUsers.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
                    helper.setImageResource(com.djs.tv.chat.R.id.ivLike, R.drawable.moment_comment_liked)
                } else {
                    helper.setImageResource(com.djs.tv.chat.R.id.ivLike, R.drawable.moment_comment_like)
                }
                // These registrations let the owner's item-child click listener receive taps on
                // the avatar, the cover and the like area; taps on grid pictures are handled by
                // the nested listener above.
                helper.addOnClickListener(R.id.cover)
                helper.addOnClickListener(com.djs.tv.chat.R.id.ivCover)
                helper.addOnClickListener(com.djs.tv.chat.R.id.llLike)
                // ivWx is shown only when we_chat_id is non-empty.
                if (TextUtils.isEmpty(item.we_chat_id)){
                    helper.setGone(R.id.ivWx,false)
                }else{
                    helper.setGone(R.id.ivWx,true)
                }
            }
            1 -> {
                // Any exception here is caught and printed, and the ad container is left as it
                // was. Examples are gmNativeAd not being a TTNativeExpressAd, or mContext not
                // being an Activity.
                try {
                    val mAdContainerView = helper.getView<FrameLayout>(R.id.fm_ad_root)
                    val ad = item.gmNativeAd as TTNativeExpressAd
                    ad.setDislikeCallback(mContext as Activity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                            LogUtil.d("点击 " + value)
                            // the user picked a dislike reason: drop the ad item
                            mData.removeAt(helper.adapterPosition)
                            // A full refresh redraws every row after the removal.
                            notifyDataSetChanged()
                        }

                        override fun onCancel() {
                            LogUtil.d("dislike 点击了取消")
                        }

                        override fun onShow() {
                        }
                    })
                    ad.setExpressInteractionListener(object :
                        TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onRenderSuccess(p0: View?, p1: Float, p2: Float) {
                            // The express view is detached from any previous parent before it is
                            // added, because Android refuses to add a view that already has a
                            // parent. Clearing the container first keeps a single ad view in this
                            // row.
                            val expressAdView = ad.expressAdView
                            UIUtils.removeFromParent(expressAdView)
                            mAdContainerView.removeAllViews()
                            mAdContainerView.addView(expressAdView)
                        }

                        override fun onAdClicked(p0: View?, p1: Int) {
                        }

                        override fun onAdShow(p0: View?, p1: Int) {
                        }

                        override fun onRenderFail(p0: View?, p1: String?, p2: Int) {
                        }
                    })
                    // Rendering starts only after both callbacks are attached, so onRenderSuccess
                    // can place the view into this row's container.
                    ad.render()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }


    /**
     * 打开预览图
     */
    private fun openImageList(
        recommendAdapter: RecommendAdapter,
        adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // Builds one PhotoOrVideoBeen per entry of the tapped grid's data; each entry must be a
        // String, or the cast throws.
        val imgs = ArrayList<PhotoOrVideoBeen>()
        adapter.data.forEach {
            val bean = PhotoOrVideoBeen()
            bean.path = it as String
            imgs.add(bean)
        }
        // The route receives the whole list and the tapped index, so the viewer opens at that
        // picture. For example, tapping the third of five pictures passes position 2.
        val postcard = ARouter.getInstance().build("/ImgList/albumPhotoList")
            .withParcelableArrayList("img_lists", imgs)
            .withInt("position", position)
        // Navigation uses the outer feed adapter's context, not the nested grid's.
        PRouter.openUrl(recommendAdapter.mContext, postcard)
    }
}
