/*
 * Adds spacing between the cells of a two-column RecyclerView grid, using one spacing value for
 * outer edges and between rows. Its one method works out left, right and top offsets from the
 * item's adapter position.
 */
package com.galbezo.sub.activity.main.homepage.subPages.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {

        // Example with space 20 and position 3 (right column, second row): right 20, left 10, top
        // 20.
        int position = parent.getChildAdapterPosition(view);

        //每行2个，偶数位置在左列，奇数位置在右列
        if (position % 2 == 0) {
            outRect.left = space;
            outRect.right = space / 2;
        } else {
            outRect.right = space;
            outRect.left = space / 2;
        }
        // With no bottom offset, the gap between rows comes only from the top offset of the row
        // below.
        outRect.bottom = 0;

        //第一行（0和1）不设顶部间距
        if (position == 0 || position == 1) {
            outRect.top = 0;
        } else {
            outRect.top = space;
        }
    }
}
