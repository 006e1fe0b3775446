/*
 * Extends MomentVideoAdapter so that a MomentVideoAd carrying an adView shows that view in
 * flAdContent. Every other item hides and empties the container, then falls back to the parent's
 * normal video binding.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.MomentVideo
import com.fenrinor.player.video.LifecycleVideoView
import com.galmeto.base.bean.MomentVideoAd
import com.galbezo.sub.R

open class VideoAndAdAdapter(videoPlayer: LifecycleVideoView) : MomentVideoAdapter(videoPlayer) {
    override fun convert(helper: BaseViewHolder, item: MomentVideo) {
        if (item is MomentVideoAd && item.adView != null) {
            val view = helper.itemView as ViewGroup?
            val flAdContent: FrameLayout = view!!.findViewById(R.id.flAdContent)
            // The container is cleared first so a recycled row does not keep an earlier ad view.
            flAdContent.removeAllViews()
            val adView = item.adView!!
            // A View can have only one parent, so it is detached from any earlier row first;
            // otherwise addView throws IllegalStateException.
            if (adView.parent != null) {
                val vg = adView.parent as ViewGroup
                vg.removeView(adView)
            }
            flAdContent.visibility = View.VISIBLE
            flAdContent.addView(adView)
        } else {
            val view = helper.itemView as ViewGroup?

            val flAdContent: FrameLayout = view!!.findViewById(R.id.flAdContent)
            // The container is hidden and emptied before delegating, so an ad left from a previous
            // bind of this holder cannot cover the video content.
            flAdContent.visibility = View.GONE
            flAdContent.removeAllViews()

            super.convert(helper, item)
        }
    }
}
