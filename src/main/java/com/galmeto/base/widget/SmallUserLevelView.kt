/*
 * Shows a user's level as a badge: an image chosen by level range, with the level number drawn
 * over it in a condensed bold font. The layout is inflated and the font is applied once, when the
 * view is constructed. After that, each setLevel call does three things. It parses the string,
 * sets the text's end margin from the digit count, and picks the cover image from fixed
 * thresholds. For levels 101 and above it hides the number and shows only the image.
 */
package com.galmeto.base.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.quararen.ut.ViewUtil
import com.galmeto.base.R

class SmallUserLevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    init {
        initViewView()
    }

    private fun initViewView() {
        LayoutInflater.from(context).inflate(R.layout.view_user_leve, this, true)
        // A new Typeface is loaded from assets for every instance, and construction throws if the
        // font file is not in assets.
        val typeface = Typeface.createFromAsset(context.assets, "DINCond-Bold.otf")
        findViewById<TextView>(R.id.tvLevel).typeface = typeface
    }

    fun setLevel(level: String){
        // Parsing happens before any view is touched, so an empty or non-numeric string throws
        // NumberFormatException and leaves the badge unchanged.
        val levelInt = level.toInt()
        // The cast assumes tvLevel's parent in the inflated layout gives it FrameLayout params;
        // any other parent type fails here.
        var params = findViewById<TextView>(R.id.tvLevel).layoutParams as LayoutParams

        // The margin shrinks as the number gets longer: "105" gets 2dp, "42" gets 5dp and "7" gets
        // 8dp. Length counts characters, so "007" is treated like a three-digit level.
        if(level.length>2){
            params.marginEnd = ViewUtil.dip2px(2f)
        }else if(level.length>1){
            params.marginEnd = ViewUtil.dip2px(5f)
        }else{
            params.marginEnd = ViewUtil.dip2px(8f)
        }

        // Assigning the params back is what requests a relayout with the new margin.
        findViewById<TextView>(R.id.tvLevel).layoutParams = params
        findViewById<TextView>(R.id.tvLevel).text = level
        // The number is made visible first so that the branches below 101 keep showing it, while
        // the branches at 101 and above hide it again.
        findViewById<TextView>(R.id.tvLevel).visibility = View.VISIBLE
        // The checks run from the highest threshold down and the first match wins. For example,
        // 150 gets stage 9, 95 gets the 90 image with its number, and 0 or a negative level gets
        // the level-1 image.
        if (levelInt >= 105) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_9)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        }else if (levelInt >= 104) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_8)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        }  else if (levelInt >= 103) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_7)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (levelInt >= 102) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_6)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        } else if (levelInt >= 101) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_5)
            findViewById<TextView>(R.id.tvLevel).visibility = View.GONE
        }  else if (levelInt >= 90) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_90)
        } else if (levelInt >= 60) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_60)
        } else if (levelInt >= 30) {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_30)
        } else {
            findViewById<ImageView>(R.id.ivCover)
                .setImageResource(R.drawable.flag_icon_level_stage_small_1)
        }

    }

    /**
     * This only delegates to FrameLayout, so measuring is unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
