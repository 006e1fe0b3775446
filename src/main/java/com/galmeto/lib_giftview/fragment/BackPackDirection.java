/*
 * Gives every cell the same inset on all four sides, so neighbouring cells sit twice that inset
 * apart and the outer cells sit one inset from the edge.
 */
package com.galmeto.lib_giftview.fragment;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing around each cell of a backpack page's grid.
 */
public class BackPackDirection extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Converted on each call with the view's display metrics; 2 dp at density 3.0 is 6 px.
        int space = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, view.getResources().getDisplayMetrics());
        outRect.set(space, space, space, space);
    }
}
