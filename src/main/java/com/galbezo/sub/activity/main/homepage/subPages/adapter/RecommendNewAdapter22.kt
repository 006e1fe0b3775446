/*
 * Binds one moment per row of item_my_moment. A row shows either a nested grid of pictures, parsed
 * from the JSON array in pics, or a single cover image. It also shows the avatar, text fields and
 * a review-state label chosen by isAudio. Tapping a grid picture opens the album route with every
 * picture of that moment and the tapped index. Taps on ivMore and llComment go to the adapter's
 * child-click listener, which is set elsewhere.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.PhotoOrVideoBeen
import com.quararen.imageloader.ImageLoader
import com.quararen.prouter.PRouter
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.PicRecommendAdapter2

class RecommendNewAdapter22 :
    BaseQuickAdapter<MomentBean, BaseViewHolder>(R.layout.item_my_moment, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: MomentBean) {
        val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerView)
        // When pics is a non-empty string, the grid is shown and ivCover is hidden. Otherwise the
        // reverse happens, so each row shows exactly one of the two.
        if (!TextUtils.isEmpty(item.pics)) {
     
            recyclerView.visibility = View.VISIBLE
            ivCover.visibility = View.GONE
            val pics = JSON.parseArray(item.pics, String::class.java)
            var recommendGoodsImgAdapter1: BaseQuickAdapter<*, *>? = null

            // More than four pictures use three columns, and four or fewer use two. For example, 5
            // pictures fill two rows of three slots, and 4 pictures form a 2x2 grid.
            if (pics.size > 4) {

                recommendGoodsImgAdapter1 = PicRecommendAdapter2()
                recyclerView.layoutManager = GridLayoutManager(mContext, 3)
            } else {
                recommendGoodsImgAdapter1 = PicRecommendAdapter2()
                recyclerView.layoutManager = GridLayoutManager(mContext, 2)
            }
            // A fresh nested adapter and layout manager are attached on every bind, so a recycled
            // row does not keep the previous moment's pictures.
            recyclerView.adapter = recommendGoodsImgAdapter1

            (recommendGoodsImgAdapter1 as PicRecommendAdapter2)?.setNewData(pics)
            // Every path in the nested adapter's data is wrapped in a PhotoOrVideoBeen. The viewer
            // therefore receives the whole picture set, not just the tapped image.
            recommendGoodsImgAdapter1?.setOnItemClickListener({ adapter, view, position ->
                val mSerList: ArrayList<PhotoOrVideoBeen>? = arrayListOf()
                adapter.data.forEach {
                        mSerList?.add(PhotoOrVideoBeen().apply {
                            path = it as String
                        })
                    }

                // The list goes out under "img_lists" and the tapped index under "position", so
                // the viewer can open at the picture that was clicked.
                PRouter.openUrl(
                    mContext,
                    ARouter.getInstance().build("/ImgList/albumPhotoList")
                        .withParcelableArrayList("img_lists",mSerList).withInt("position",position)
                )


            })
        } else {
            recyclerView.visibility = View.GONE
            ivCover.visibility = View.VISIBLE
            // With no pictures, the cover loads center-cropped, and jennie_ is shown while it
            // loads.
            Glide.with(mContext).load(item.cover).placeholder(R.drawable.jennie_).centerCrop()
                .into(ivCover)
        }
        // The avatar is circle-cropped, and a 10% size thumbnail is shown first.
        ImageLoader.with(mContext).url(item.avatar)
            .transform(CircleCrop())
            .thumbnail(0.1f)
            .into(ivAvatar)
        // These only register the views for child clicks; the handling is done by whoever sets the
        // adapter's child-click listener.
        helper.addOnClickListener(com.djs.tv.chat.R.id.ivMore)
        helper.addOnClickListener(R.id.llComment)
        helper.setText(R.id.tvTitle, item.title)
        helper.setText(com.djs.tv.chat.R.id.tvContent, item.msg)
        helper.setText(R.id.nickName, item.nickName)
        helper.setText(com.djs.tv.chat.R.id.tvTime, item.add_time)
        // The count is turned into text so it is shown as a number, not taken as a string resource
        // id by the Int overload of setText.
        helper.setText(R.id.tvComment, item.comment_nmb.toString())
        // isAudio: 0=未审核, 1=审核通过, 2=审核未通过, 3=等待人工审核
        if (item.isAudio == 0) {
            if (!UserInfoManager.isVip()) {
                helper.setText(com.djs.tv.chat.R.id.tvState, "正在审核")
            } else {
                helper.setText(com.djs.tv.chat.R.id.tvState, "VIP极速审核中")
            }
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFFD843"))
        } else if (item.isAudio == 1) {
            helper.setText(com.djs.tv.chat.R.id.tvState, "审核通过，已发布")
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFFD843"))
        } else if (item.isAudio == 2) {
            helper.setText(com.djs.tv.chat.R.id.tvState, "审核未通过 " + item.reject_reason)
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFe300b"))
        } else if (item.isAudio == 3) {
            helper.setText(com.djs.tv.chat.R.id.tvState, "等待人工审核 ")
            helper.setTextColor(com.djs.tv.chat.R.id.tvState, Color.parseColor("#ffFe300b"))
        }
    }
}
