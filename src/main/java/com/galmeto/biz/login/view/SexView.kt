/*
 * Custom RelativeLayout that, as soon as it is constructed, inflates the view_sex layout into
 * itself.
 */
package com.galmeto.biz.login.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.galmeto.biz.login.R

class SexView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        initViewView()
    }

    private fun initViewView() {
        // Passing true for attachToRoot puts the inflated children directly under this view.
        LayoutInflater.from(context).inflate(R.layout.view_sex, this, true)
    }
}
