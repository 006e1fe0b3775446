/*
 * A centered dialog that collects a phone number and a verification code. newInstance stores a
 * type in the arguments bundle, and init() reads it back, registers a countdown helper as a
 * lifecycle observer and wires the send, confirm and close views. While the countdown ticks, the
 * send view shows the remaining whole seconds and stays disabled. When it finishes, the send label
 * returns and the view is enabled again. check() validates phone, code and smsId in that order and
 * shows a toast for the first one that is empty.
 */
package com.galmeto.base.pay

import android.os.Bundle
import com.quararen.toast.ToastUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.TimeCountUtil
import kotlinx.android.synthetic.main.code_phone_dialog.*

class CheckCodeDialog : BaseDialogFragment() {

    private lateinit var timeCountUtil: TimeCountUtil
    var type: Int = 0
    var smsId: String = ""

    interface Callback {
        fun onSucc()
    }

    override fun init() {
        arguments?.let {
            // getInt returns 0 when the key is absent, which matches the field's default.
            type = it.getInt("type")
        }
        timeCountUtil = TimeCountUtil(60000L)
        // Adding the helper as an observer lets it receive this fragment's lifecycle events.
        lifecycle.addObserver(timeCountUtil)
        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {

            override fun onFinish() {
                tvSend.text = "发送验证码"
                tvSend.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates, so 59500 ms left shows "59s".
                tvSend.text = "${(millisUntilFinished / 1000)}s"
                tvSend.isEnabled = false
            }
        })

        tvSend.setOnClickListener {

        }
        tvSure.setOnClickListener {
        }
        ivClose.setOnClickListener { dismiss() }
    }

    fun check(): Boolean {
        if (etPhone.text.isEmpty()){
            ToastUtil.show(activity,"请输入手机号")
            return false
        }
        if (etCode.text.isEmpty()){
            ToastUtil.show(activity,"请输入验证码")
            return false
        }
        if (smsId.isEmpty()){
            ToastUtil.show(activity,"请先获取验证码")
            return false
        }
        return true
    }

    companion object {
        fun newInstance(type:Int): CheckCodeDialog {
            val fragment = CheckCodeDialog()
            val args = Bundle()
            args.putInt("type",type)
            fragment.arguments = args
            return fragment
        }
    }

    // Runs at construction, so cancelability and centering are applied before the fragment reaches
    // any lifecycle callback.
    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.code_phone_dialog
    }

    var callback: CheckCodeDialog.Callback? = null
}
