/*
 * Shows album pictures with their review status and agree/reject buttons. Taps on either button go
 * to the owner's item-child click listener with the row position.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AlbumBean
import com.galbezo.sub.R

class PicAudioAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_audio_pic) {
    override fun convert(helper: BaseViewHolder, item: AlbumBean) {
        val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        helper.addOnClickListener(R.id.btnAgree)
        helper.addOnClickListener(R.id.btnReject)
        // The path is always loaded as a URL; this adapter has no local-file branch.
        ImageLoader.with(mContext).url(item.path).thumbnail(0.1f)
            .placeHolder(R.drawable.jennie_)
            .into(ivCover)
        // Maps the audio code to a status label: 0 under review, 1 passed, 2 machine pre-review
        // passed, 3 not passed. Any other value leaves tvState's text unchanged.
        if (item.audio==0){
            helper.setText(com.djs.tv.chat.R.id.tvState,"正在审核")
        }else if (item.audio==1){
            helper.setText(com.djs.tv.chat.R.id.tvState,"审核通过")
        }else if (item.audio==3){
            helper.setText(com.djs.tv.chat.R.id.tvState,"审核未通过")
        }else if (item.audio ==2){
            helper.setText(com.djs.tv.chat.R.id.tvState,"机器预审通过")
        }
    }
}
