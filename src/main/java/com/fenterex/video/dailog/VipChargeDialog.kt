/*
 * Shows a non-cancelable, centered dialog whose title, tip text and button label come from
 * fragment arguments. The companion factory packs the three values into a Bundle under fixed keys.
 * init reads them back once the view exists and writes each non-null one into its TextView. The
 * button and the close icon both just dismiss. TipBuild collects the same values, with defaults,
 * and calls the three-argument factory.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.fenterex.video.R
import com.fenterex.video.lifecycledialog.BaseDialogFragment
import com.fenterex.video.lifecycledialog.gravity.GravityEnum

/**
 * VIP充值弹窗
 */
class VipChargeDialog : BaseDialogFragment(){

    companion object{

        /**
         * With no arguments, init skips the text step, so the layout's own texts stay.
         */
        fun newInstance():VipChargeDialog{
            return VipChargeDialog()
        }


        fun newInstance(title: CharSequence, content: CharSequence, positiveText: String):VipChargeDialog{
            val args = Bundle()
            args.putCharSequence("title", title)
            args.putCharSequence("content", content)
            args.putString("positiveText",positiveText)
            val fragment = VipChargeDialog()
            fragment.arguments = args

            return fragment
        }
    }


    /**
     * This runs in the constructor, so these settings apply before any fragment lifecycle
     * callback.
     */
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun init() {
        // The keys must match those written in newInstance. A null value leaves that view's layout
        // text unchanged, but an empty string replaces it with nothing.
        arguments?.let {
            val title = it.getCharSequence("title")
            val text = it.getCharSequence("content")
            val buttonText = it.getString("positiveText")
            title?.let{
                requireView().findViewById<TextView>(R.id.tvTitle).text  = title
            }

            text?.let{
                requireView().findViewById<TextView>(R.id.tvTip).text  = text
            }

            buttonText?.let {
                requireView().findViewById<TextView>(R.id.tvVip).text  = buttonText
            }

        }

        requireView().findViewById<TextView>(R.id.tvVip).setOnClickListener{
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener{
            dismiss()
        }

        // The !! calls throw if init runs before the dialog or its window exists.
        val mWindow = dialog!!.getWindow()

       mWindow!!.getAttributes().windowAnimations = R.style.comDialogAnim

    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_vip_charge
    }

    override fun createViewModelAndObserveLiveData() {

    }



    class TipBuild{
        /**
         * The empty defaults are non-null, so a built dialog clears the layout's title and tip
         * unless they are set.
         */
        private var tittle: CharSequence = ""
        private var content: CharSequence = ""
        private var positiveText: String = "确定"
        fun setTittle(tittle: CharSequence): TipBuild {
            this.tittle = tittle
            return this
        }

        fun setContent(content: CharSequence):TipBuild{
            this.content = content
            return this
        }

        fun setPositiveText(confirm: String):TipBuild{
            positiveText = confirm
            return this
        }

        private var dialogListener: BaseDialogFragment.BaseDialogListener? = null

        /**
         * Only builds the dialog; the caller still has to show it.
         */
        fun build(): com.fenterex.video.dailog.VipChargeDialog {
            return com.fenterex.video.dailog.VipChargeDialog.Companion.newInstance(tittle, content, positiveText)

        }


    }

}
