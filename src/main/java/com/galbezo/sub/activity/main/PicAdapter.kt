/*
 * Binds AlbumBean items to picture cells: paths starting with "http" load as URLs with a 0.1
 * thumbnail, any other path loads as a local file, and jennie_ is the placeholder. ivClose is
 * shown according to isEdit, its clicks reach the adapter's child-click listener, and tvState
 * labels the review state taken from audio.
 */
package com.galbezo.sub.activity.main

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galmeto.base.bean.AlbumBean
import com.galbezo.sub.R

class PicAdapter : BaseQuickAdapter<AlbumBean, BaseViewHolder>(R.layout.item_add_pic) {
    /**
     * Read in convert, so a change shows only once the items are bound again.
     */
    var isEdit = true
    override fun convert(helper: BaseViewHolder?, item: AlbumBean) {
        var imageView = helper?.getView<ImageView>(R.id.ivCover)
        helper?.addOnClickListener(R.id.ivClose)
        if (item.path.startsWith("http")){
            ImageLoader.with(mContext).url(item.path).thumbnail(0.1f).placeHolder(R.drawable.jennie_).into(imageView!!)
        }else{
            ImageLoader.with(mContext).file(item.path).placeHolder(R.drawable.jennie_).into(imageView!!)
        }
        if (isEdit){
            helper?.setGone(R.id.ivClose,true)
        }else{
            helper?.setGone(R.id.ivClose,false)
        }

        item.apply {
            // setGone(id, true) makes the view visible: audio 1 hides the label, 0 or 2 shows the
            // under-review text, 3 shows the rejected text, and any other value changes neither
            // the label's visibility nor its text.
            if(audio == 1){
                helper?.setGone(R.id.tvState,false)
                helper?.setText(R.id.tvState,"审核通过")
            }else if(audio == 0||audio == 2){
                helper?.setGone(R.id.tvState,true)
                helper?.setText(R.id.tvState,"审核中")
            }else if(audio == 3){
                helper?.setGone(R.id.tvState,true)
                helper?.setText(R.id.tvState,"审核未通过")
            }
        }
    }
}
