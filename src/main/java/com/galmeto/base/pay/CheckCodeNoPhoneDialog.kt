/*
 * A non-cancelable centered dialog that asks for a four-character SMS code sent to the phone
 * number passed to newInstance. init() reads type and phone from the arguments and picks a "today"
 * tip (type 2) or a "this month" tip. It then mirrors each typed character into one of four text
 * views and enables the continue view only at exactly four characters. A countdown helper that
 * observes the lifecycle updates the send label. sendCode() runs once at the end of init() and
 * again on each send tap, and check() only requires a non-empty smsId.
 */
package com.galmeto.base.pay

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.quararen.toast.ToastUtil
import com.galmeto.base.R
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.dialog.lifecycledialog.gravity.GravityEnum
import com.galmeto.base.utils.TimeCountUtil
import kotlinx.android.synthetic.main.code_dialog.*

class CheckCodeNoPhoneDialog : BaseDialogFragment() {

    protected lateinit var tvPwds: Array<TextView>
    private lateinit var timeCountUtil: TimeCountUtil
    var type: Int = 0
    var phone: String = ""
    var smsId: String = ""

    interface Callback {
        fun onSucc()
    }

    override fun init() {
        arguments?.let {
            type = it.getInt("type")
            // The !! throws if the bundle has no "phone" entry, so the dialog must be built
            // through newInstance or with that key set.
            phone = it.getString("phone")!!
        }
        // Only type 2 selects the daily wording; every other value, including the default 0, gets
        // the monthly wording.
        val tip = if (type == 2) {
            "您本日充值金额较大，为确保交易安全，我们已经给您的绑定手机号${phone}发送了一条验证短信，请填写短信验证码后继续。"
        } else {
            "您本月充值金额较大，为确保交易安全，我们已经给您的绑定手机号${phone}发送了一条验证短信，请填写短信验证码后继续。"

        }
        tvTipCon.text = tip
        timeCountUtil = TimeCountUtil(60000L)
        lifecycle.addObserver(timeCountUtil)
        // Assignment replaces the paint's whole flag set rather than adding one flag to it.
        tvSend.paint.flags=8

        tvPwds = arrayOf(tv_ps_one, tv_ps_two, tv_ps_three, tv_ps_four)
        etInputPwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val s = s.toString()
                // Clearing all four boxes first makes deletions show, e.g. going from "123" to
                // "12" blanks the third box.
                for (tv in tvPwds) {
                    tv.text = ""
                }
                val l = s.length

                for (i in 0 until l) {
                    tvPwds[i].text = "" + s[i]
                }

                // Three characters leave continue disabled; only exactly four enable it.
                tvContinue.isEnabled = s.length == 4
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })
        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {
            override fun onTick(millisUntilFinished: Long) {
                // Seconds are truncated, e.g. 30999 ms shows 30s; this listener changes only the
                // text, not the enabled state.
                tvSend.text = "再次发送 - ${(millisUntilFinished / 1000)}s"
            }

            override fun onFinish() {
                tvSend.text = "点击发送"
            }
        })

        tvSend.setOnClickListener {
            sendCode()
        }

        tvContinue.setOnClickListener {
        }
        ivClose.setOnClickListener { dismiss() }

        // Called last, after the text watcher and countdown listener are attached.
        sendCode()
    }

    private fun sendCode() {
    }

    fun check(): Boolean {
        if (smsId.isEmpty()) {
            ToastUtil.show(activity, "请先获取验证码")
            return false
        }
        return true
    }

    companion object {
        /**
         * Both values go into the arguments bundle that init() reads back.
         */
        fun newInstance(type: Int, phone: String): CheckCodeNoPhoneDialog {
            val fragment = CheckCodeNoPhoneDialog()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("phone", phone)
            fragment.arguments = args
            return fragment
        }
    }

    init {
        applyCancelable(false)
        applyGravityStyle(GravityEnum.Center)
    }

    override fun getViewLayoutId(): Int {
        return R.layout.code_dialog
    }

    var callback: CheckCodeNoPhoneDialog.Callback? = null
}
