/*
 * Binds DirtyBean rows showing the sender, time, source app, offending content and reason. The
 * content is loaded as an image only when it is a link and data_type is 0. The avatar and the
 * delete button are registered as child clicks for the adapter's listener.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.DirtyBean
import com.quararen.imageloader.ImageLoader
import com.galbezo.sub.R

class DirtyAdapter : BaseQuickAdapter<DirtyBean, BaseViewHolder>(R.layout.item_dirty, arrayListOf()) {
    override fun convert(helper: BaseViewHolder, item: DirtyBean) {
        helper.setText(R.id.tvSender, "${item.sender_name} ID:${item.sender_id}")
        helper.setText(com.djs.tv.chat.R.id.tvTime, "修改时间${item.add_time}")
        helper.setText(R.id.tvSource, "来源：${item.source_app}")
        val ivAvatar = helper.getView<ImageView>(com.djs.tv.chat.R.id.ivAvatar)
        // Resetting to the default image first keeps a recycled view from showing the previous
        // row's picture when this row loads nothing.
        ivAvatar.setImageResource(R.drawable.default_square_middle)
        if (item.data_type == 0 && !TextUtils.isEmpty(item.content) && item.content.startsWith("http")) {
            ImageLoader.with(ivAvatar).url(item.content).placeHolder(R.drawable.default_square_middle).thumbnail(0.1f).into(ivAvatar)
        }
        helper.setText(com.djs.tv.chat.R.id.tvContent, "违规内容：${item.content}")
        helper.setText(R.id.tvAbout, item.reason)

        helper.addOnClickListener(com.djs.tv.chat.R.id.ivAvatar)
        helper.addOnClickListener(R.id.btnDelete)
    }
}
