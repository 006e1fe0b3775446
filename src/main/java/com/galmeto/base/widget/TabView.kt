/*
 * Serves as a tab title for the magicindicator common navigator, combining a title text with an
 * unread-count badge. It keeps the last title and count in public string fields and pushes them to
 * the inflated views. The navigator's selection callbacks switch the title between two fixed
 * colours. Swipe progress callbacks only log.
 */
package com.galmeto.base.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.quararen.logger.LogUtil
import com.galmeto.base.R

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), IPagerTitleView {
    var tvTitle: TextView? = null
    var tvUnread: TextView? = null
    var msg : String = ""
    var count : String = ""

    init {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.tab_layout, this, true)
        tvTitle = findViewById(R.id.tvTitle)
        tvUnread = findViewById(R.id.tvUnread)
        // msg and count are declared above the init block, so both are still empty here. The title
        // therefore starts blank and the badge starts hidden until setText and setUnread are
        // called.
        tvTitle!!.text = msg
        if(!TextUtils.isEmpty(count)){
            tvUnread!!.visibility = View.VISIBLE
            tvUnread!!.text = count
        }else{
            tvUnread!!.visibility = View.GONE
        }
    }

    /**
     * tvTitle is assigned during init, so the safe call always reaches the view.
     */
    fun setText(msg: String){
        this.msg = msg
        tvTitle?.text = msg
    }

    fun setUnread(msg : String){
        count = msg
        // Both empty and "0" hide the badge. Any other text, such as "3" or "99+", is shown
        // exactly as given.
        if(TextUtils.isEmpty(count) || count == "0"){
            tvUnread!!.visibility = View.GONE
        }else{
            tvUnread!!.visibility = View.VISIBLE
            tvUnread!!.text = count
        }
    }

    override fun onSelected(index: Int, totalCount: Int) {
        LogUtil.d("TabView--onSelected")
        // Only selection changes the colour. onLeave and onEnter do not blend colours during a
        // swipe, so the colour switches at once.
        tvTitle?.setTextColor(resources.getColor(R.color.color_4b4b4b))

    }

    override fun onDeselected(index: Int, totalCount: Int) {
        LogUtil.d("TabView--onDeselected")
        tvTitle?.setTextColor(resources.getColor(R.color.color_ff9b9b9b))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        LogUtil.d("TabView--onLeave")

    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        LogUtil.d("TabView--onEnter")

    }
}
