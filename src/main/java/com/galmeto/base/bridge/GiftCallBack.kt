/*
 * Callback the gift panel calls when the user sends a gift, passing the chosen gift, the count and
 * the balance view.
 */
package com.galmeto.base.bridge

import android.widget.TextView
import com.example.basebean.bean.GrabValueBean

/**
 * A gift picked in the gift panel: send [selectNum] of [grabsBean]; [tvCoin] shows the balance.
 */
interface GiftCallBack {
    fun send(grabsBean: GrabValueBean, selectNum: Int, tvCoin: TextView)
}
