/*
 * Shows an item action menu with top, delete, share, add, info and cancel rows. The caller assigns
 * the optional lambdas, then calls show with a type that hides rows that don't apply. Tapping an
 * action row runs its lambda, if set, and then closes the dialog.
 */
package com.fenterex.video

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

/**
 * A null context throws NullPointerException here.
 */
class VideoCommonDialog(act: Context?) : Dialog(act!!, R.style.NormalDialogStyle), View.OnClickListener {
    var top: (() -> Unit)? = null
    var delete: (() -> Unit)? = null
    var share: (() -> Unit)? = null
    var info: (() -> Unit)? = null
    var add: (() -> Unit)? = null

    /**
     * Visibility is only changed here and never reset, so rows hidden by one call stay hidden on
     * later calls to the same instance; unknown types keep the layout's defaults.
     */
    fun show(type: String, title: String? = null) {
        findViewById<TextView>(R.id.tv_settop).setOnClickListener(this@VideoCommonDialog)// 置顶
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this@VideoCommonDialog)// 删除
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this@VideoCommonDialog)// 分享
        findViewById<TextView>(R.id.tv_add).setOnClickListener(this@VideoCommonDialog)// 添加到列表
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this@VideoCommonDialog)  // 取消
        findViewById<TextView>(R.id.tv_info).setOnClickListener(this@VideoCommonDialog)  // 信息

        when (type) {
            "playlist" -> {
                findViewById<TextView>(R.id.tv_add).visibility = View.GONE
            }
            "record" -> {
                findViewById<TextView>(R.id.tv_settop).visibility = View.GONE
                findViewById<View>(R.id.view1).visibility = View.GONE
                findViewById<TextView>(R.id.tv_share).visibility = View.GONE
                findViewById<View>(R.id.view_share).visibility = View.GONE
                findViewById<TextView>(R.id.tv_info).visibility = View.GONE
                findViewById<View>(R.id.view_info).visibility = View.GONE
                findViewById<TextView>(R.id.tv_add).visibility = View.GONE
            }
            "search" -> {
                findViewById<TextView>(R.id.tv_info).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_settop).visibility = View.GONE
                findViewById<View>(R.id.view1).visibility = View.GONE
            }
        }

        show()
    }

    /**
     * The content view is set here, so the lookups in show find their views; back press and
     * outside taps both dismiss.
     */
    init {
        setContentView(R.layout.dialog_common_video)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Cancel only dismisses; the other rows call their lambda first, which does nothing when it is
     * null.
     */
    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.tv_settop -> {
                top?.invoke()
                dismiss()
            }
            R.id.tv_delete -> {
                delete?.invoke()
                dismiss()
            }
            R.id.tv_share -> {
                share?.invoke()
                dismiss()
            }
            R.id.tv_cancel -> dismiss()
            R.id.tv_add -> {
                add?.invoke()
                dismiss()
            }
            R.id.tv_info -> {
                info?.invoke()
                dismiss()
            }
        }
    }
}
