/*
 * Adapter for a label list in which the text and icon views show each label's selected flag.
 * select leaves exactly one label selected, and getSelsted reads back its key.
 */
package com.kd.base.adapterBaseQuickAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.djs.tv.chat.R
import com.galmeto.base.bean.LabelModel

import android.widget.ImageView
import android.widget.TextView

class LabelAdapter : BaseQuickAdapter<LabelModel, BaseViewHolder>(R.layout.item_label, ArrayList()) {
    override fun convert(helper: BaseViewHolder, item: LabelModel) {
        helper.getView<TextView>(R.id.label_tv).isSelected = item.isSelect
        helper.getView<ImageView>(R.id.label_iv).isSelected = item.isSelect
        helper.setText(R.id.label_tv, item.value)
        // Taps on the icon are delivered through the adapter's child-click listener.
        helper.addOnClickListener(R.id.label_iv)
    }

    fun select(pos: Int){
        data.forEach {
            it.isSelect = false
        }
        // A pos outside the data range throws after every flag has already been cleared.
        data[pos].isSelect = true
        notifyDataSetChanged()
    }

    fun getSelsted():Int{
        data.forEach {
            if(it.isSelect){
                return it.key
            }
        }
        // 0 is also returned when nothing is selected, which callers cannot tell apart from a
        // selected label whose key is 0.
        return 0
    }
}
