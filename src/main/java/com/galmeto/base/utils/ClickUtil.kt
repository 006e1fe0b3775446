/*
 * Throttles clicks: a click that comes within interval ms of the last accepted click, on any view,
 * is dropped.
 */
package com.galmeto.base.utils

import android.view.View

var lastTime: Long = 0

/**
 * 防抖点击
 */
fun View.clickNoRepeat(
    interval : Long = 400, // 毫秒
    onClick: (View) -> Unit
) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        // 不为0防止第一次点击不响应
        if (lastTime != 0L && currentTime - lastTime < interval) {
            return@setOnClickListener
        }
        // Only accepted clicks move the window. Dropped clicks leave lastTime unchanged.
        lastTime = currentTime
        onClick(it)
    }
}
