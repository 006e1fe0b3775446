/*
 * Binds a moment feed with a single post view type, laid out like RecommendAdapter's post rows.
 * The pics JSON picks either one cover or a nested grid: more than four pictures use
 * PicRecommendAdapter4 in three columns, and fewer use PicRecommendAdapter2 in two. Grid taps open
 * the image list route through openImageList. Taps on the user area, cover, comment and like views
 * go to the owner's item-child click listener. The like count and icon come from the parsed
 * like_users list and the logged-in sub user's id.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PhotoOrVideoBeen
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.PicRecommendAdapter2

class RecommendNewAdapter : BaseMultiItemQuickAdapter<MomentBean, BaseViewHolder>(ArrayList()) {

    /**
     * Only view type 0 has a layout here, and convert draws nothing for any other type.
     */
    init {
        addItemType(0, R.layout.item_recommend_new)
    }

    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        when (helper.itemViewType) {
            0 -> {
                val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
                val cover = helper.getView<ImageView>(R.id.cover)
                val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
                // A null or empty pics string shows the cover instead of the grid. Both
                // visibilities are set on every bind because rows are recycled.
                if (TextUtils.isEmpty(item.pics)) {
                    recyclerView.visibility = View.GONE
                    ivCover.visibility = View.VISIBLE
                    Glide.with(mContext).load(item.cover).placeholder(R.drawable.jennie_)
                        .centerCrop().into(ivCover)
                } else {
                    recyclerView.visibility = View.VISIBLE
                    ivCover.visibility = View.GONE
                    val images = JSON.parseArray(item.pics, String::class.java)
                    // Example: six pictures select PicRecommendAdapter4 with three columns; four
                    // or fewer select PicRecommendAdapter2 with two.
                    val adapter = if (images.size > 4) {
                        val picRecommendAdapter = PicRecommendAdapter4()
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
                    // position is the index inside the nested grid, and openImageList forwards it
                    // as the starting picture.
                    adapter.setOnItemClickListener { clickedAdapter, view, position ->
                        openImageList(
                            this,
                            clickedAdapter,
                            view,
                            position
                        )
                    }
                }
                // An empty like_users string skips parsing, so 0 likes are counted.
                val likeUsers = if (item.like_users.isNotEmpty()) {
                    JSON.parseArray(item.like_users, String::class.java)
                } else {
                    ArrayList()
                }
                helper.setText(R.id.tvLikeNum, likeUsers.size.toString())

                // This checks the parsed like_users list for the user id and throws if no sub user is
                // logged in.
                if (likeUsers.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
                    helper.setImageResource(com.djs.tv.chat.R.id.ivLike, R.drawable.moment_comment_liked)
                } else {
                    helper.setImageResource(com.djs.tv.chat.R.id.ivLike, R.drawable.moment_comment_like)
                }
                // Unlike RecommendAdapter, this row registers llUser and llComment for clicks,
                // rather than the avatar image itself.
                helper.addOnClickListener(R.id.llUser)

                ImageLoader.with(mContext).url(item.avatar)
                    .transform(CircleCrop())
                    .thumbnail(0.1f)
                    .into(cover)
                helper.setText(R.id.time, item.add_time)
                helper.setText(com.djs.tv.chat.R.id.tvContent, item.title + "\n" + item.msg)
                helper.setText(R.id.nickName, item.nickName)
                helper.setText(R.id.tvComment, item.comment_nmb.toString())
                helper.addOnClickListener(com.djs.tv.chat.R.id.ivCover)
                helper.addOnClickListener(R.id.llComment)
                helper.addOnClickListener(com.djs.tv.chat.R.id.llLike)
                // ivWx appears only for a non-empty we_chat_id.
                if (TextUtils.isEmpty(item.we_chat_id)){
                    helper.setGone(R.id.ivWx,false)
                }else{
                    helper.setGone(R.id.ivWx,true)
                }
            }
        }
    }


    /**
     * 打开预览图
     */
    private fun openImageList(
        recommendAdapter: RecommendNewAdapter,
        adapter: BaseQuickAdapter<out Any?, out BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // Each entry of the grid's data becomes the path of one PhotoOrVideoBeen; a non-String
        // entry makes the cast throw.
        val imgs = ArrayList<PhotoOrVideoBeen>()
        adapter.data.forEach {
            val bean = PhotoOrVideoBeen()
            bean.path = it as String
            imgs.add(bean)
        }
        // The full list and the tapped index are passed, so the viewer starts at the chosen
        // picture.
        val postcard = ARouter.getInstance().build("/ImgList/albumPhotoList")
            .withParcelableArrayList("img_lists", imgs)
            .withInt("position", position)
        PRouter.openUrl(recommendAdapter.mContext, postcard)
    }
}
