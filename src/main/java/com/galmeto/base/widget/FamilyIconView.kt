/*
 * Compound view for a family tag: the constructor inflates layout_family_icon and styles it from
 * the style attribute. setText sets the name and selects the text view when the text is wider than
 * the view.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.galmeto.base.R

class FamilyIconView : FrameLayout {


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(R.layout.layout_family_icon, this, true)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FamilyIconView)
        // Style 0, which is also the default when the attribute is absent, gives bg_family_icon
        // with white text; any other value gives bg_family_icon_two with a fixed hex color.
        if (typedArray.getInt(R.styleable.FamilyIconView_style, 0) == 0){
            findViewById<LinearLayout>(R.id.ll_root).setBackgroundResource(R.drawable.bg_family_icon)
            findViewById<TextView>(R.id.tvName).setTextColor(resources.getColor(R.color.white))
        } else {
            findViewById<LinearLayout>(R.id.ll_root).setBackgroundResource(R.drawable.bg_family_icon_two)
            findViewById<TextView>(R.id.tvName).setTextColor(Color.parseColor("#B9710A"))
        }
        typedArray.recycle()
    }

    fun setText(title: String){
        findViewById<TextView>(R.id.tvName).text = title
        // Before layout the width is 0, so any non-empty text selects the view; nothing here
        // clears the selection.
        if (findViewById<TextView>(R.id.tvName).paint.measureText(findViewById<TextView>(R.id.tvName).text.toString()) > findViewById<TextView>(R.id.tvName).width){
            findViewById<TextView>(R.id.tvName).isSelected = true;
        }
    }
}
