/*
 * A RecyclerView smooth scroller that lines up the target item's start with the list's start edge,
 * on both axes. The companion hands out one lazily created shared instance.
 */
package com.galmeto.base.widget

import android.content.Context

import androidx.recyclerview.widget.LinearSmoothScroller

import com.quararen.ut.AppCache

/**
 * RecyclerView 平滑滚动到顶部
 *
 */
class TopSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    companion object {
        fun get(): TopSmoothScroller {
            return Holder.instance
        }
    }

    /**
     * The instance is built on the first get() call, using the context from AppCache, and every
     * later call returns that same object.
     */
    private object Holder {
       val instance =
            TopSmoothScroller(AppCache.getContext())
    }
}
