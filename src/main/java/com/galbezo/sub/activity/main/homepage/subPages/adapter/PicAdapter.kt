/*
 * Binds album pictures that start with a full list passed in, loading remote paths by URL and
 * local ones as files. It shows or hides a close button according to isEdit and registers it as a
 * child click, then labels the review state from the audio field.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AlbumBean
import com.galbezo.sub.R

class PicAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(
    R.layout.item_add_pic
) {
    /**
     * Read only during binding, so a change shows only on rows bound afterwards, for example after
     * a notifyDataSetChanged.
     */
    var isEdit = true
    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        val ivPic = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        helper.addOnClickListener(R.id.ivClose)
        // Paths starting with "http" load as URLs with a thumbnail; any other path is treated as a
        // local file. The !! throws when path is null.
        if (item.path!!.startsWith("http")) {
            ImageLoader.with(mContext)
                .url(item.path)
                .thumbnail(0.1f)
                .placeHolder(R.drawable.jennie_)
                .into(ivPic)
        } else {
            ImageLoader.with(mContext)
                .file(item.path)
                .placeHolder(R.drawable.jennie_)
                .into(ivPic)
        }
        // The close icon is visible while editing and GONE otherwise.
        if (isEdit) {
            helper.setGone(R.id.ivClose, true)
        } else {
            helper.setGone(R.id.ivClose, false)
        }
        // Audio 1 sets the approved text but hides the label; 0 or 2 shows "under review"; 3 shows
        // "rejected". Any other value leaves the label as the recycled holder last had it.
        if (item.audio == 1) {
            helper.setGone(com.djs.tv.chat.R.id.tvState, false)
                .setText(com.djs.tv.chat.R.id.tvState,"审核通过")
        } else if (item.audio == 0 || item.audio == 2) {
            helper.setGone(com.djs.tv.chat.R.id.tvState, true)
                .setText(com.djs.tv.chat.R.id.tvState,"审核中")
        }else if( item.audio == 3){
            helper.setGone(com.djs.tv.chat.R.id.tvState, true)
                .setText(com.djs.tv.chat.R.id.tvState,"审核未通过")
        }
    }
}
