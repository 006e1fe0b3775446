/*
 * Supplies the banner's pages from a list of dramas, each page a full-size image view showing that
 * drama's cover.
 */
package com.fenterex.video.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.sdk.djx.model.DJXDrama
import com.quararen.imageloader.ImageLoader
import com.youth.banner.adapter.BannerAdapter

/**
 * The banner of the hot dramas: one page per drama, showing its cover.
 */
class BannerHotAdapter(datas: List<DJXDrama>?) :
    BannerAdapter<DJXDrama, BannerHotAdapter.BannerViewHolder>(datas) {

    /**
     * The image view is the holder's whole item view.
     */
    class BannerViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        // The banner needs its pages to fill it.
        imageView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        /**
         * Center crop fills the page without stretching and cuts off whatever overflows.
         */
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        return BannerViewHolder(imageView)
    }

    override fun onBindView(holder: BannerViewHolder, data: DJXDrama, position: Int, size: Int) {
        // Each bind loads the cover of this position's drama, so a recycled view gets its new
        // cover.
        ImageLoader.with(holder.imageView).url(data.coverImage).into(holder.imageView)
    }
}
