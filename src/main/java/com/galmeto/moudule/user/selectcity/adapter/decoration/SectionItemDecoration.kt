/*
 * Draws grey title bars over a list whose rows line up with mData by adapter position.
 * getItemOffsets opens a gap above each row that starts a section, onDraw paints the title into
 * that gap, and onDrawOver paints the top row's title pinned over the list. All three use the same
 * isSectionStart rule, and subclasses can exempt rows through hasSection.
 */
package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galmeto.moudule.user.selectcity.AreaBean

/**
 * Draws the section title (the row's letter, "#" when it has none) above the first row of each
 * section, and keeps the title of the top row's section pinned at the top of the list. Rows that
 * [hasSection] rejects get no title.
 */
abstract class SectionItemDecoration(context: Context?, data: List<AreaBean>) :
    RecyclerView.ItemDecoration() {

    /**
     * Indexed by adapter position, so it must hold the same rows in the same order as the adapter.
     */
    private var mData: List<AreaBean> = data
    private val mSectionHeight: Int
    private val mTextOffsetX: Int
    private val mBgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mTextBounds = Rect()

    init {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        // Sizes are in pixels: at density 3, the 28dp bar is 84px high and the 16dp text inset is
        // 48px.
        mSectionHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28f, metrics).toInt()
        mTextOffsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        mBgPaint.color = Color.parseColor("#F5F5F5")
        mTextPaint.color = Color.parseColor("#999999")
        mTextPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, metrics)
    }

    fun setData(data: List<AreaBean>) {
        mData = data
    }

    /** Whether the row at [item] may carry a section title. */
    protected open fun hasSection(item: AreaBean): Boolean = true

    /**
     * Example: with sections A, A, B at positions 0 to 2, position 0 starts a section as the first
     * row, 1 does not, and 2 does. A row right after a rejected row also starts a section, even
     * with the same letter. Out-of-range positions never start one, such as the -1 of a row being
     * removed.
     */
    private fun isSectionStart(position: Int): Boolean {
        if (position < 0 || position >= mData.size || !hasSection(mData[position])) return false
        if (position == 0) return true
        return mData[position].section != mData[position - 1].section ||
                !hasSection(mData[position - 1])
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        // Only section starts get the extra space that onDraw fills.
        outRect.top = if (isSectionStart(position)) mSectionHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (!isSectionStart(position)) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            // The bar ends where the row's top margin begins, inside the space reserved above.
            val bottom = child.top - params.topMargin
            drawSection(c, left, bottom - mSectionHeight, right, bottom, mData[position].section)
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.childCount == 0) return
        val first = parent.getChildAt(0)
        val position = parent.getChildAdapterPosition(first)
        // Nothing is pinned while the top row is rejected or has no known position.
        if (position < 0 || position >= mData.size || !hasSection(mData[position])) return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        var top = parent.paddingTop
        // The next section's title pushes the pinned one up as it arrives.
        if (isSectionStart(position + 1) && first.bottom < top + mSectionHeight) {
            // Example: with an 84px bar, no top padding and the top row's bottom at 50px, the bar
            // is drawn from -34 to 50 and slides off as the next title rises.
            top = first.bottom - mSectionHeight
        }
        drawSection(c, left, top, right, top + mSectionHeight, mData[position].section)
    }

    private fun drawSection(c: Canvas, left: Int, top: Int, right: Int, bottom: Int, title: String) {
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mBgPaint)
        mTextPaint.getTextBounds(title, 0, title.length, mTextBounds)
        // Centers the text's bound height in the bar: for an 84px bar and text 30px high, the
        // baseline lies 57px below top.
        val baseline = top + (mSectionHeight + mTextBounds.height()) / 2f
        c.drawText(title, (left + mTextOffsetX).toFloat(), baseline, mTextPaint)
    }
}
