/*
 * Shows a list of gift items as cards and tracks one selected item. `convert` binds each card's
 * image, price, name and selected look from its `GrabsBean`. The card's click handler moves the
 * selection from the previous item to this one. It then reports the chosen item through
 * `clickItemCall`. The `isSelection` flag on each model carries the selection across rebinds.
 */
package com.galmeto.lib_giftview.outroom

import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.GiftModel
import com.quararen.imageloader.ImageLoader
import com.galmeto.lib_giftview.R

class OutRoomGiftItemAdapter() :
    BaseQuickAdapter<GiftModel.GrabsBean, BaseViewHolder>(
        R.layout.item_outroom_gift,
        mutableListOf<GiftModel.GrabsBean>()
    ) {

    /**
     * The currently chosen model. It starts as null until the first click, so the first click has
     * no earlier flag to clear.
     */
    var select: GiftModel.GrabsBean? = null
    var clickItemCall: ((GiftModel.GrabsBean) -> Unit)? = null
    /**
     * Holder whose card was last shown as selected. Clearing its view directly updates the old
     * card without notifying the adapter.
     */
    private var selectHelper: BaseViewHolder? = null


    override fun convert(helper: BaseViewHolder, item: GiftModel.GrabsBean) {
        ImageLoader.with(mContext)
            .url(item.img).into(helper.itemView.findViewById<ImageView>(R.id.ivGiftImg))
        // The price is shown as `grab_price` followed by a fixed unit suffix, for example 50
        // becomes "50" plus that suffix.
        helper.itemView.findViewById<TextView>(R.id.tvGiftPrice).text ="${item.grab_price}金币"
        helper.itemView.findViewById<TextView>(R.id.tvGiftName).text = item.grab_name
        helper.itemView.findViewById<ConstraintLayout>(R.id.clItem).isSelected =
            item.isSelection


        helper.itemView.findViewById<ConstraintLayout>(R.id.clItem).setOnClickListener {
            // Clears the old model's flag first, so that only one model has `isSelection` true
            // when its card is rebound later.
            this@OutRoomGiftItemAdapter.select?.isSelection = false
            this@OutRoomGiftItemAdapter.select = item
            item.isSelection = true
            this@OutRoomGiftItemAdapter.selectHelper?.itemView?.findViewById<ConstraintLayout>(
                R.id.clItem
            )?.isSelected = false
            helper.itemView.findViewById<ConstraintLayout>(R.id.clItem).isSelected =
                item.isSelection
            this@OutRoomGiftItemAdapter.selectHelper = helper

            clickItemCall?.invoke(item)
        }
    }

}
