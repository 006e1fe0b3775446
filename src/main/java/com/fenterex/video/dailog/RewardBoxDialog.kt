/*
 * A centred coin-box dialog with two buttons: ivCLose only dismisses, while ivGet passes an empty
 * payload to the default listener and then dismisses. It takes no arguments, and it passes false
 * to applyCancelable where the new-user dialogs pass true.
 */
package com.fenterex.video.dailog

import com.fenterex.video.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import kotlinx.android.synthetic.main.dialog_coin_box.*

/**
 *   宝箱奖励dialog
 */
class RewardBoxDialog : BaseDialogFragment() {

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun createViewModelAndObserveLiveData() {

    }

    override fun getViewLayoutId(): Int {
        return R.layout.dialog_coin_box
    }

    override fun init() {
        ivCLose.setOnClickListener {
            dismiss()
        }
        ivGet.setOnClickListener {
            // The listener runs before dismiss(), and it is skipped silently when mDefaultListener
            // is null.
            mDefaultListener?.onDialogPositiveClick(this, "")
            dismiss()
        }

        dialog!!.window!!.attributes.windowAnimations = R.style.comDialogAnim
    }

    override fun dismiss() {
        super.dismiss()
    }

    companion object {
        fun newInstance(): RewardBoxDialog {
            return RewardBoxDialog()
        }
    }
}
