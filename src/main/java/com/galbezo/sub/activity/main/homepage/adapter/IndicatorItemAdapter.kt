/*
 * Supplies the dots of a banner indicator. Each dot is inflated unselected. When the page changes,
 * the new dot is marked selected and set to 6dp square, and the previous dot is deselected and set
 * to 5dp square.
 */
package com.galbezo.sub.activity.main.homepage.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvetro.view.IndicatorAdapter
import com.quararen.ut.ViewUtil
import com.galbezo.sub.R

class IndicatorItemAdapter(private val context: Context) : IndicatorAdapter {

    override fun createIndicatorItem(position: Int, viewGroup: ViewGroup): View {
        val inflate: View = LayoutInflater.from(context).inflate(
            R.layout.item_indicator_banner,
            viewGroup,
            false
        )
        inflate.isSelected = false
        return inflate

    }

    override fun OnIndicatorItemSelect(
        position: Int,
        select: View,
        lastSelect: View
    ) {
        select.isSelected = true
        val selectLp = select.layoutParams
        selectLp.width = ViewUtil.dip2px(6f)
        selectLp.height = ViewUtil.dip2px(6f)
        lastSelect.isSelected = false
        val unSelectLp = lastSelect.layoutParams
        unSelectLp.width = ViewUtil.dip2px(5f)
        unSelectLp.height = ViewUtil.dip2px(5f)
        // The params are assigned back because changing their fields alone does not request a new
        // layout. Assigning layoutParams does, so the new sizes take effect.
        select.layoutParams = selectLp
        lastSelect.layoutParams = unSelectLp

    }

}
