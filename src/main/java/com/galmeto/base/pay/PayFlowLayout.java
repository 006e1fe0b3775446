/*
 * Lays out its children in a fixed three-column grid and manages selection among AmountButtonView
 * tiles. onViewAdded wires a click listener onto each tile as it is added. select updates the
 * selected flag of every child and then reports to the ChangeCallback. onMeasure and onLayout
 * share COLUMNS and spacing, so the grid measured is the grid laid out.
 */
package com.galmeto.base.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The amount tiles of the pay sheet, three to a row. Tapping a tile selects it alone and tells the
 * change listener which tile it is and its index; nothing is selected until the user taps.
 */
public class PayFlowLayout extends ViewGroup {

    private static final int COLUMNS = 3;

    /**
     * The 8dp gap, in pixels, used both between columns and between rows.
     */
    private final int spacing;
    private ChangeCallback changeListener;

    public PayFlowLayout(Context context) {
        this(context, null);
    }

    public PayFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setChangeListener(ChangeCallback changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AmountButtonView) {
            // Setting a click listener also makes the tile clickable; other child types get no
            // listener and cannot be picked by tap.
            child.setOnClickListener(v -> select((AmountButtonView) v));
        }
    }

    private void select(AmountButtonView view) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is set, including non-tile ones; tapping the selected tile again keeps
            // it selected and calls the listener again.
            getChildAt(i).setSelected(getChildAt(i) == view);
        }
        if (changeListener != null) {
            changeListener.onChangeSelect(view, indexOfChild(view));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Width left after padding and two gaps, split three ways; e.g. 1000px with no padding and
        // 24px spacing gives (1000 - 48) / 3 = 317px. max(0) keeps a narrow width from going
        // negative.
        int cellWidth = Math.max(0, (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (i % COLUMNS == COLUMNS - 1 || i == getChildCount() - 1) {
                // A gap is added before every row except the first; e.g. seven tiles 100px high
                // with 24px spacing close rows at i = 2, 5 and 6, giving 100 + 124 + 124 = 348
                // plus padding.
                height += rowHeight + (i >= COLUMNS ? spacing : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int column = i % COLUMNS;
            if (column == 0 && i > 0) {
                top += rowHeight + spacing;
                rowHeight = 0;
            }
            // onMeasure gave every child the same width, so columns line up; e.g. column 2 with
            // 317px cells and 24px spacing starts 2 * 341 = 682px past the left padding.
            int left = getPaddingLeft() + column * (child.getMeasuredWidth() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }

    public interface ChangeCallback {
        void onChangeSelect(AmountButtonView view, int Select);
    }
}
