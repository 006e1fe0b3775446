/*
 * Compound view that shows a user level number over a stage badge: it inflates view_user_leve_big
 * and gives the number a bundled bold font. setLevel picks the badge from the level, and onMeasure
 * scales the number's text size to the measured width.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.galmeto.base.R
import com.galmeto.base.utils.ScreenUtils
import kotlinx.android.synthetic.main.view_user_leve_big.view.*

class BigUserLevelView : FrameLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_user_leve_big, this, true)
        // Each instance loads DINCond-Bold.otf from the app assets for the level number.
        var typeFace = Typeface.createFromAsset(context.assets, "DINCond-Bold.otf")
        tvLevel.typeface = typeFace
    }

    fun setLevel(level: String) {
        tvLevel.text = level
        // level must be a decimal integer string, otherwise toInt throws NumberFormatException.
        val levelint = level.toInt()
        // Checks run from the highest threshold down and the first match wins: 75 fails 90 and
        // matches 60, giving stage_big_3, while 101 and above each get their own badge and hide
        // the number.
        when {
            levelint >= 105 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_9)
                tvLevel.visibility = View.GONE
            }
            levelint >= 104 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_8)
                tvLevel.visibility = View.GONE
            }
            levelint >= 103 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_7)
                tvLevel.visibility = View.GONE
            }
            levelint >= 102 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_6)
                tvLevel.visibility = View.GONE
            }
            levelint >= 101 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_5)
                tvLevel.visibility = View.GONE
            }
            // Branches below 101 never touch tvLevel's visibility, so it stays as it was last set.
            levelint >= 90 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_4)
            }
            levelint >= 60 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_3)
            }
            levelint >= 30 -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_2)
            }
            else -> {
                ivCover.setImageResource(R.drawable.flag_icon_level_stage_big_1)
            }
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (parent != null) {
            //按控件宽度设置字号大小
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            //宽度 84dp 对应字号 20，按等比例适应字号大小
            val dpSize = ScreenUtils.px2dip(context, widthSpecSize) / 84f * 20
            tvLevel.textSize = dpSize
        }
    }

}
