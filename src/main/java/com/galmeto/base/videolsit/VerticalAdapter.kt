/*
 * Makes a list scroll endlessly: it reports Int.MAX_VALUE items and maps each position back into
 * the data with modulo.
 */
package com.galmeto.base.videolsit

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class VerticalAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId, ArrayList()) {

    override fun getItemCount(): Int {
        if (data.isEmpty()) {
            return 0
        }
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        if (data.isEmpty()) {
            return 0
        }
        return super.getItemViewType(position % data.size)
    }

    override fun getItem(position: Int): T? {
        if (data.isEmpty()) {
            return null
        }
        // For example, with 3 items, position 7 maps to index 1.
        return data[position % data.size]
    }

}
