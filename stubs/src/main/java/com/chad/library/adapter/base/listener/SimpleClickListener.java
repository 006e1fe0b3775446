// Stand-in for BaseRecyclerViewAdapterHelper 2.x: com.chad.library.adapter.base.listener.SimpleClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Set;

/**
 * Touch listener added to a RecyclerView (addOnItemTouchListener) that turns taps and long presses on
 * a BaseQuickAdapter's rows into item / item-child callbacks. Header, footer and paging rows are skipped.
 */
public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        if (recyclerView != rv) {
            recyclerView = rv;
            // Unlike the library's listener, which also shows the touched row or child as pressed
            // while the finger is down and gives haptic feedback on a long press, this stub only
            // turns taps and long presses into the four callbacks.
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    dispatch(e, false);
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    dispatch(e, true);
                }
            });
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void dispatch(MotionEvent e, boolean longPress) {
        View row = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (row == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) return;
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(row);
        int type = vh.getItemViewType();
        if (type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.FOOTER_VIEW
                || type == BaseQuickAdapter.LOADING_VIEW) {
            return;
        }
        int adapterPosition = vh.getAdapterPosition();
        if (adapterPosition == RecyclerView.NO_POSITION) return;
        int position = adapterPosition - adapter.getHeaderLayoutCount();
        if (vh instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) vh;
            Set<Integer> ids = longPress ? holder.getItemChildLongClickViewIds() : holder.getChildClickViewIds();
            for (int id : ids) {
                View child = row.findViewById(id);
                if (child != null && child.isShown() && hit(child, e)) {
                    if (longPress) {
                        onItemChildLongClick(adapter, child, position);
                    } else {
                        onItemChildClick(adapter, child, position);
                    }
                    return;
                }
            }
        }
        if (longPress) {
            onItemLongClick(adapter, row, position);
        } else {
            onItemClick(adapter, row, position);
        }
    }

    private static boolean hit(View child, MotionEvent e) {
        int[] location = new int[2];
        child.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + child.getWidth(), location[1] + child.getHeight());
        return rect.contains((int) e.getRawX(), (int) e.getRawY());
    }

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemLongClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position);
}
