/*
 * Shows picture paths in a grid for a picture-picking list, loading each path into ivCover.
 * Whether each row shows the ivClose button is controlled by isEdit.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class PicAdapter2 : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_pic) {

    /**
     * Read on every bind, so changing it only affects rows that are bound afterwards. When it is
     * true, ivClose is shown; when it is false, ivClose is hidden.
     */
    var isEdit = true

    override fun convert(helper: BaseViewHolder, item: String) {
        val ivCover = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivCover)
        helper.addOnClickListener(R.id.ivClose)
        // A string starting with "http" is loaded with url() and a 0.1 thumbnail; any other string
        // is loaded with file().
        if (item.startsWith("http"))
            ImageLoader.with(mContext).url(item).thumbnail(0.1f)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)
        else
            ImageLoader.with(mContext).file(item)
                .placeHolder(R.drawable.jennie_)
                .into(ivCover)

        if (isEdit) {
            helper.setGone(R.id.ivClose, true)
        } else {
            helper.setGone(R.id.ivClose, false)
        }
        // tvState is hidden on every row.
        helper.setGone(com.djs.tv.chat.R.id.tvState, false)
    }
}
