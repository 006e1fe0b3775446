/*
 * Shows a centred, non-cancelable success dialog whose text gives one divided by
 * MaotaiHelper.MT_TOTALNUM as a percentage. The close icon just dismisses. The tvGet button
 * dismisses and posts a "MAOTAI_SELECT_BAG_GIFT" MessageEvent on the default EventBus.
 */
package com.galmeto.base.dialog

import android.widget.ImageView
import android.widget.TextView

import com.example.basebean.bean.event.MessageEvent
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.live.room.maotai.MaotaiHelper

import java.math.BigDecimal

import org.greenrobot.eventbus.EventBus

/**
 * 送茅台成功弹窗
 */
class SendMaoTaiSuccessDailog : BaseDialogFragment() {
    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(false)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_sendmaotaisuccess
    }

    override fun init() {
        requireView().findViewById<ImageView>(R.id.close).setOnClickListener {
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tvGet).setOnClickListener {
            dismiss()
            //弹出礼包
            EventBus.getDefault().post(MessageEvent("MAOTAI_SELECT_BAG_GIFT"))
        }
        var d = dele(1f,MaotaiHelper.MT_TOTALNUM.toFloat())
        // Example: a total of 8 gives 0.125, printed as "12.50"; a total of 3 gives 0.3333,
        // printed as "33.33".
        var tt = String.format("%.2f", d*100)
        requireView().findViewById<TextView>(R.id.tv2).text = "每送出一个干杯礼物就可增加${tt}%的赢茅机率哦！"
    }

    /**
     * a/num 保留四位小数，除法失败时返回0
     */
    fun dele(a: Float, num: Float): Float {
        //先将float转为BigDecimal
        var a1 = BigDecimal(a.toString() + "")
        // Building each BigDecimal from the float's string keeps its short decimal form rather
        // than the exact binary expansion.
        var b1 = BigDecimal(num.toString() + "")
        try {
            //除的时候，进行取舍，保留四位小数
            return a1.divide(b1, 4, BigDecimal.ROUND_HALF_UP).toFloat()
        } catch (e: Exception) {
        }
        // Reached when divide throws, for example when num is 0, so the text then shows 0.00%.
        return 0f
    }
}
