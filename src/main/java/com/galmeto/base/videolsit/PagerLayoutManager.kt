/*
 * Lays out the pages with a PagerSnapHelper and watches child attach and detach events and
 * scroll-state changes. When a scroll settles, or when the first child attaches, select() moves
 * the one player view into that page and calls the listener. When a child detaches, the listener
 * hears onDestroyPage, with the direction taken from the sign of the last scroll delta.
 * setViewGroup must be called before the first page attaches, or that page gets no player and no
 * report.
 */
package com.galmeto.base.videolsit

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * A one-page-at-a-time list of videos: it snaps to whole pages and reports pages that settle and
 * pages that leave, so the host can hand the shared player to the settled page. The first page is
 * reported once laid out with position -1000.
 */
class PagerLayoutManager(context: Context?, orientation: Int) :
    LinearLayoutManager(context, orientation, false) {

    interface IreloadInterface {
        /** A page settled at [position]. */
        fun onReload(position: Int, view: View?) {}

        /** A page settled at [position] (-1000: the first one after layout); [isBottom] for the last page. */
        fun onReloadPage(position: Int, isBottom: Boolean, v: View?) {}

        /** The page at [position] left the screen; [isNext] when the list moved forward. */
        fun onDestroyPage(isNext: Boolean, position: Int, v: View?) {}
    }

    /**
     * A snap helper can only be attached to a RecyclerView that has no fling listener of its own,
     * which is why onAttachedToWindow checks for one first.
     */
    private val snapHelper = PagerSnapHelper()
    private var player: ViewGroup? = null
    private var listener: IreloadInterface? = null
    private var recyclerView: RecyclerView? = null
    /**
     * This holds the sign of the last scroll step: positive toward later items, and 0 before any
     * scroll. onDestroyPage reads it to tell forward from backward.
     */
    private var drift = 0
    /**
     * This flag is never reset, so a later re-attach or data reload produces no further -1000
     * report. Only a settled scroll reports after that.
     */
    private var firstLaid = false

    /**
     * True once the list's items were added or removed since the last page settled, so the host
     * sets the settled page up again even when its position is unchanged.
     */
    var isDataSizeChanged = false
        private set

    fun setViewGroup(player: ViewGroup, listener: IreloadInterface) {
        this.player = player
        this.listener = listener
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // A child count of 1 means the first page has just been laid out. Later attaches
            // during scrolling see more children and are left to onScrollStateChanged.
            if (!firstLaid && childCount == 1) {
                firstLaid = true
                // onReload receives the real position, while onReloadPage receives -1000 so the
                // host can tell the initial page from a settled scroll.
                select(-1000, view, getPosition(view))
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // This fires for every page that leaves, including pages recycled during a long fling
            // that never settled.
            listener?.onDestroyPage(drift >= 0, getPosition(view), view)
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // PagerSnapHelper throws when the view already has an OnFlingListener, so an existing
        // listener is kept and no snapping is added.
        if (view.onFlingListener == null) {
            snapHelper.attachToRecyclerView(view)
        }
        view.addOnChildAttachStateChangeListener(childAttachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        super.onDetachedFromWindow(view, recycler)
        view.removeOnChildAttachStateChangeListener(childAttachListener)
        recyclerView = null
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // findSnapView returns null when there are no children, and the idle state is then
            // ignored.
            val view = snapHelper.findSnapView(this) ?: return
            val position = getPosition(view)
            select(position, view, position)
        }
    }

    /** Moves the shared player into the settled page, under its controls, then reports it. */
    private fun select(reported: Int, view: View, position: Int) {
        val page = view as? ViewGroup
        val p = player
        // The move is skipped when the player already sits in this page, so settling again on the
        // same page does not remove and re-add it.
        if (page != null && p != null && p.parent !== page) {
            (p.parent as? ViewGroup)?.removeView(p)
            // Index 0 places the player beneath the page's other children, so the page's controls
            // draw above it.
            page.addView(
                p, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
        listener?.onReload(position, view)
        // isBottom is true only for the last adapter position. For example, with 10 items,
        // position 9 reports true.
        listener?.onReloadPage(reported, position == itemCount - 1, view)
        // The flag is cleared only after both callbacks, so the listener still sees true while it
        // handles a page that follows a data change.
        isDataSizeChanged = false
    }

    override fun onItemsAdded(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsAdded(recyclerView, positionStart, itemCount)
        isDataSizeChanged = true
    }

    override fun onItemsRemoved(recyclerView: RecyclerView, positionStart: Int, itemCount: Int) {
        super.onItemsRemoved(recyclerView, positionStart, itemCount)
        isDataSizeChanged = true
    }

    /**
     * This is reached when the whole data set is reported as changed, and it counts as a size
     * change just like an add or a remove.
     */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        super.onItemsChanged(recyclerView)
        isDataSizeChanged = true
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        // With reverseLayout fixed to false, a positive dy means the list is moving toward later
        // items.
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dx
        return super.scrollHorizontallyBy(dx, recycler, state)
    }
}
