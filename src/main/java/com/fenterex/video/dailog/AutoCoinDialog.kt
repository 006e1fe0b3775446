/*
 * Shows a coin reward as cash in a non-cancelable dialog that closes itself. The dialog reads a
 * "coin" argument, converts it through Utility.getCashByCoin and shows the result. On resume,
 * while isFirst is true, it reports a positive click at once and schedules its own dismissal two
 * seconds later on the main thread.
 */
package com.fenterex.video.dailog

import android.os.Bundle
import android.widget.TextView
import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.quararen.ut.MainThreadHelper
import com.galmeto.base.utils.Utility

class AutoCoinDialog : BaseDialogFragment() {




    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
       return R.layout.dialog_auto_coin
    }

    /**
     * Nothing in this class sets this to false, so the callback and the timed dismiss run on each
     * resume.
     */
    var isFirst : Boolean = true
    override fun onResume() {
        super.onResume()
        if(isFirst){
            MainThreadHelper.postDelayed({
                dismiss()

            },2000)
            // The listener hears of the positive click as soon as the dialog resumes, before the
            // dialog closes.
            mDefaultListener?.onDialogPositiveClick(this, "")
        }
    }

    override fun createViewModelAndObserveLiveData() {
    }

    override fun init() {
        val ac :Bundle? = this.arguments
        // Without a "coin" argument, for example after the no-argument newInstance, tvCash keeps
        // its layout text.
        var  coin = ac?.getString("coin");
        if (coin !=null){
            // Integer.parseInt throws NumberFormatException for text that is not a whole number.
            // "100" gives 100, which is passed to getCashByCoin.
            var  money =  Integer.parseInt(coin)
            view!!.findViewById<TextView>(R.id.tvCash).text = "+"+Utility.getCashByCoin(money)+" 元"
        }

        val window = dialog!!.window
        window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): AutoCoinDialog {
            return AutoCoinDialog()
        }

        /**
         * Stores the coin amount under "coin", the key init reads.
         */
        fun newInstance(coin:CharSequence):  AutoCoinDialog{

            val args = Bundle()


            args.putCharSequence("coin", coin);
            val fragment = AutoCoinDialog()
            fragment.setArguments(args)
            return fragment

        }
    }

}
