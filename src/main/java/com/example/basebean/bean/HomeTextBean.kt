/*
 * Wraps one text so that a marquee view can show it through marqueeMessage.
 */
package com.example.basebean.bean

import com.sunfusheng.marqueeview.IMarqueeItem

/**
 * 跑马灯中的一条文字
 */
data class HomeTextBean(val text: String) : IMarqueeItem {
    override fun marqueeMessage(): CharSequence = text
}
