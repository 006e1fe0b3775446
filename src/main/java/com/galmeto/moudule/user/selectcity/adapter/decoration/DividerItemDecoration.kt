package com.galmeto.moudule.user.selectcity.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A thin line under each row, indented from the left, except under the last row and under rows
 * that [hasDivider] rejects.
 */
abstract class DividerItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val mDividerHeight: Int
    private val mLeftInset: Int

    init {
        val metrics = (context?.resources ?: android.content.res.Resources.getSystem()).displayMetrics
        mDividerHeight = Math.max(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, metrics).toInt())
        mLeftInset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, metrics).toInt()
        mPaint.color = Color.parseColor("#EEEEEE")
    }

    protected open fun hasDivider(parent: RecyclerView, position: Int): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return position in 0 until count - 1
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = if (hasDivider(parent, position)) mDividerHeight else 0
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = (parent.paddingLeft + mLeftInset).toFloat()
        val right = (parent.width - parent.paddingRight).toFloat()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = (child.bottom + params.bottomMargin).toFloat()
            c.drawRect(left, top, right, top + mDividerHeight, mPaint)
        }
    }
}
