/*
 * Shows a centered, cancelable two-button confirm dialog set up from a Build object. The body
 * shows either a styled span or plain text. The sureAtRight flag maps the sure and cancel roles
 * onto the layout's tvBtn1 and tvBtn2. Neither button closes the dialog itself. Sure calls
 * onDialogPositiveClick and cancel calls onDismiss on the default listener, each with an empty
 * string, so the listener decides what happens next.
 */
package com.galmeto.base.dialog

import android.text.SpannableString
import android.util.TypedValue
import android.widget.TextView
import android.view.View

import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum

class CommonDialog3(var  build: Build) : BaseDialogFragment() {

    init {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int = R.layout.dialog_common3
    override fun init() {
        applyCancelable(true)
        applyGravityStyle(GravityEnum.Center)
        // A non-null span takes priority over contentInfor and is drawn at 12dp. Plain text is
        // drawn at 18dp.
        if (build.content!=null){
            getView().findViewById<TextView>(R.id.tv_content).setTextSize(TypedValue.COMPLEX_UNIT_DIP,12f)
            getView().findViewById<TextView>(R.id.tv_content).text = build.content

        }else{
            getView().findViewById<TextView>(R.id.tv_content).setTextSize(TypedValue.COMPLEX_UNIT_DIP,18f)
            getView().findViewById<TextView>(R.id.tv_content).text = build.contentInfor
        }

        // For example, with sureAtRight true, tvBtn2 becomes the sure button and tvBtn1 the cancel
        // button. With false it is the other way round.
        if (build.sureAtRight) {

            initView(
                getView().findViewById<TextView>(R.id.tvBtn2),
                getView().findViewById<TextView>(R.id.tvBtn1)
            )
        } else {
            initView(
                getView().findViewById<TextView>(R.id.tvBtn1),
                getView().findViewById<TextView>(R.id.tvBtn2)
            )
        }
    }

    private fun initView(sureView: TextView, cancelView: TextView) {
        // With one button, both the cancel view and img2 are hidden, leaving only the sure button.
        if (!build.showTwoBtn) {
            cancelView.visibility = View.GONE
            getView().findViewById<View>(R.id.img2).visibility = View.GONE
        }
        sureView.text = build.sureInfor
        // context!! and requireContext() both throw if the fragment is detached, so this must run
        // while the view is attached.
        sureView.setTextColor(context!!.resources.getColor(R.color.color_fff3455b))
        cancelView.text = build.cancelInfor
        cancelView.setTextColor(requireContext().resources.getColor(R.color.color_ff9b9b9b))

        // The dialog stays open after this call, so with no listener set the tap does nothing.
        sureView.setOnClickListener {
            mDefaultListener?.onDialogPositiveClick(
                this@CommonDialog3,""
            )
        }
        cancelView.setOnClickListener {
            mDefaultListener?.onDismiss(this@CommonDialog3,"")
        }

    }


    /**
     * Holds the texts and flags read once in init(). By default two buttons are shown and no span
     * is set, so contentInfor is used.
     */
    class Build(
        var cancelInfor: String,
        var sureInfor: String,
        var contentInfor: String,
        var sureAtRight: Boolean,//确定按钮是否居右
        var showTwoBtn:Boolean = true,
        var content:SpannableString? = null
        ) {
    }
}
