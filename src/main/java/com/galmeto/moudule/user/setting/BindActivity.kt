/*
 * Binds a phone number by SMS code. The user types a phone number and taps tvCode to request a
 * code through the view model, then enters the code and taps btnBind to submit the phone and code
 * together. A text watcher on both fields and a 60-second TimeCountUtil countdown decide when the
 * two buttons are enabled. The view model's two LiveData results drive the toasts, the focus
 * change, the start of the countdown and the closing of the screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_bind.*

/**
 * 手机号绑定
 */
class BindActivity : BaseActivity<CommonViewModel>() {

    // Filled from the "type" intent extra by BindActivity$$ARouter$$Autowired
    @JvmField
    var type: Int = 0

    // Holds the number captured when a code was requested. btnBind submits this value rather than
    // the field's current text, so editing the phone after requesting a code still binds the
    // earlier number.
    var phone = ""
    private lateinit var timeCountUtil: TimeCountUtil

    override fun observeLiveData() {
        // A true result means the code was sent: focus moves to the code field and the countdown
        // starts, and its onTick keeps tvCode disabled. A false result does nothing.
        viewModel.smsLiveData.observe(this, {
            if (it) {
                ToastUtil.show(AppCache.getContext(), "验证码发送成功")
                etCode.requestFocus()
                timeCountUtil.start()

            }
        })

        viewModel.smsBindLiveData.observe(this, {
            // Only a true result shows the toast and finishes the activity; otherwise the user
            // stays on the screen.
            if (it!!) {
                ToastUtil.show(this, "绑定成功")

                finish()
            }
        })

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_bind
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Fills type from the intent through the generated Autowired class.
        ARouter.getInstance().inject(this)
        setTitle("绑定手机")
        // Sets up a 60000 ms countdown. It must exist before the watchers are added, because
        // checkEditText reads it and the property is lateinit.
        timeCountUtil = TimeCountUtil(60000)
        lifecycle.addObserver(timeCountUtil)
        // Both buttons start disabled; checkEditText enables them once the inputs qualify.
        tvCode.isEnabled = false
        btnBind.isEnabled = false
        etPhone.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)

        tvCode.setOnClickListener {
            val s = etPhone.text.toString()
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show(this, "请输入手机号码")

            } else {
                // Remembers the number at request time for the later bind call.
                phone = s
                viewModel.sendCheckSms(s)

            }
        }
        btnBind.setOnClickListener {
            val s = etCode.text.toString()
            if (TextUtils.isEmpty(s)) {
                ToastUtil.show(this, "请输入验证码")

            } else {
                ToastUtil.show(this, "请稍后")

                viewModel.checkSmsAndBind(phone, s)
            }
        }

        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                // checkEditText refreshes btnBind, and the two lines after it leave tvCode enabled
                // whatever the phone check returned.
                tvCode.text = getString(R.string.str_send_code)
                checkEditText()
                tvCode.isClickable = true
                tvCode.isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Shows the remaining whole seconds with integer division; for example, 42500 ms
                // left displays 42.
                tvCode.text = (millisUntilFinished / 1000).toString()
                tvCode.isEnabled = false
                tvCode.isClickable = false
            }

        })

    }


    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

        // Runs after every edit to either field, so both buttons always track the current input.
        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }
    }

    // While the countdown runs, tvCode is disabled; otherwise it is enabled only if machPhoneNum
    // accepts the phone. btnBind needs both a valid phone and a non-empty code. For example, a
    // valid phone with an empty code and no countdown gives tvCode on and btnBind off.
    private fun checkEditText() {
        val phoneValid = VerificationUtils.machPhoneNum(etPhone.text)
        val countDownTimering = timeCountUtil.isCountDownTimering
        if (countDownTimering) { //倒计时中 禁用
            tvCode.isEnabled = false
            tvCode.isClickable = false
        } else {
            tvCode.isEnabled = phoneValid
        }
        val codeEntered = !TextUtils.isEmpty(etCode.text.toString())
        btnBind.isEnabled = phoneValid && codeEntered
    }
}
