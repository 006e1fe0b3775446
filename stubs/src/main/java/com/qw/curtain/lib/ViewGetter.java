// Stand-in for Curtain: com.qw.curtain.lib.ViewGetter.
package com.qw.curtain.lib;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Finds views to highlight. */
public final class ViewGetter {
    private ViewGetter() {
    }

    /** The laid-out row at this adapter position, or null when it is not on screen (or not laid out yet). */
    public static View getFromRecyclerView(RecyclerView recyclerView, int position) {
        if (recyclerView == null) return null;
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        return lm == null ? null : lm.findViewByPosition(position);
    }
}
