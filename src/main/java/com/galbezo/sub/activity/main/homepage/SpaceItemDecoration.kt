/*
 * Gives every item the same offsets whatever its position.
 */
package com.galbezo.sub.activity.main.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps [space] px between neighbouring labels of the chips list, across and down: each label
 * gets half of it on every side.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // An odd space splits unevenly: 5 gives 2 on the left and top and 3 on the right and
        // bottom, so two neighbours still total 5. The outer edges of the list get these insets
        // too.
        val half = space / 2
        outRect.set(half, half, space - half, space - half)
    }
}
