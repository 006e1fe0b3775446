/*
 * Shows a centered, cancelable menu like BlackDialog with an extra tvNoSay entry and no peer id.
 * Only the report entry notifies the default listener. It passes a fixed label and closes the
 * menu, as every other entry does.
 */
package com.galmeto.base.dialog

import android.widget.TextView

import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class BlackReporDialog : ItemListDialog() {


    init {
        applyGravityStyle(GravityEnum.Center)
        applyCancelable(true)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_black_report
    override fun init() {
        getView().findViewById<TextView>(R.id.tvNoSay)
            .setOnClickListener {
                dismiss()
            }
        getView().findViewById<TextView>(R.id.rePort)
            .setOnClickListener {
                // The listener gets the label as its any argument. The dismiss after it runs even
                // with no listener set.
                mDefaultListener?.onDialogPositiveClick(this@BlackReporDialog,"\u4e3e\u62a5")
                dismiss()
            }
        getView().findViewById<TextView>(R.id.tvCancel)
            .setOnClickListener {
                dismiss()
            }
        getView().findViewById<TextView>(R.id.tvBlack)
            .setOnClickListener {
                //确认拉黑
                ToastUtil.show(AppCache.getContext(), "\u5df2\u52a0\u5165\u9ed1\u540d\u5355")
                // This entry only shows the toast and closes, with no other call made from this
                // class.
                dismiss()
            }
    }

    override fun createViewModelAndObserveLiveData() {
    }


}
