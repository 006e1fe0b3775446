/*
 * Adds long-press reporting, with the touch position, to the adapter library's row click listener.
 * A GestureDetector made for the RecyclerView being listened to sees every touch the list passes
 * on. On a long press, the row under the finger is looked up and header, footer and loading rows
 * are skipped. The adapter position is then turned into a data position before onItemLongClick
 * runs.
 */
package com.quararen.widget.util;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * The framework's row-click touch listener for BaseQuickAdapter lists: the adapter library's own
 * SimpleClickListener (item, item-child and long clicks of the rows). A long press on a row is
 * also handed to {@link #onItemLongClick(BaseQuickAdapter, View, MotionEvent, int)} with the
 * press's touch event, so a subclass can place a menu where the finger is.
 */
public abstract class SimpleClickListener extends com.chad.library.adapter.base.listener.SimpleClickListener {
    private GestureDetector longPressDetector;
    private RecyclerView longPressRecycler;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // The detector is made on the first touch, and made again if the listener is moved to
        // another RecyclerView, so a long press is always looked up in the list being touched.
        if (longPressRecycler != rv) {
            longPressRecycler = rv;
            longPressDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatchLongPress(e);
                }
            });
        }
        // The detector is fed here and in onTouchEvent. Once the list intercepts a gesture, its
        // later events arrive only in onTouchEvent.
        longPressDetector.onTouchEvent(e);
        return super.onInterceptTouchEvent(rv, e);
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (longPressDetector != null) {
            longPressDetector.onTouchEvent(e);
        }
        super.onTouchEvent(rv, e);
    }

    private void dispatchLongPress(MotionEvent e) {
        View row = longPressRecycler.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(longPressRecycler.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) longPressRecycler.getAdapter();
        RecyclerView.ViewHolder vh = longPressRecycler.getChildViewHolder(row);
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        int adapterPosition = vh.getAdapterPosition();
        // NO_POSITION while the row's adapter data is changing, such as when the row is being
        // removed.
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        // Header rows come before the data in adapter positions; for example, with one header, the
        // row at adapter position 3 is data item 2.
        onItemLongClick(adapter, row, e, adapterPosition - adapter.getHeaderLayoutCount());
    }

    /**
     * A long press on a row, with the touch event of the press (its x and y are relative to the
     * list). Nothing by default.
     */
    public void onItemLongClick(BaseQuickAdapter adapter, View view, MotionEvent event, int position) {
    }
}
