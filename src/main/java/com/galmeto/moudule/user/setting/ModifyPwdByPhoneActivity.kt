/*
 * Lets the user change the password with a phone number, an SMS code and a new password. One text
 * watcher on all three fields re-runs checkEditText, which enables the send-code view and the
 * confirm button. Clicks go to the view model's sendSms and modifyPwdByPhone. The view model's
 * LiveData start a 60-second countdown on the send-code view and close the screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.lifecycle.Observer
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_modify_pwd_by_phone.*

/**
 * 通过手机验证码修改密码
 */
class ModifyPwdByPhoneActivity : BaseActivity<ModifyPwdViewModel>() {
    // Created in setViewData before the watchers are attached, because checkEditText reads its
    // countdown flag on every edit.
    private lateinit var timeCountUtil: TimeCountUtil
    // All three fields share this watcher, and only afterTextChanged acts, so every edit
    // re-evaluates both buttons.
    private val mTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

    override fun observeLiveData() {
        // Each emission restarts the countdown shown on the send-code view.
        viewModel.showTimeCountLiveData.observe(this, Observer {
            timeCountUtil.start()
        })
        viewModel.finishLiveData.observe(this, Observer {
            finish()
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_modify_pwd_by_phone
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("修改密码")
        // 60*1000 is 60000 ms, and onTick divides millisUntilFinished by 1000, so the label counts
        // down from 60 in seconds.
        timeCountUtil = TimeCountUtil(60*1000)
        // Registering it with this activity's lifecycle lets it receive the activity's lifecycle
        // events.
        lifecycle.addObserver(timeCountUtil)
        // Both start disabled, and checkEditText turns them on once the input is valid.
        tvStrCode.isEnabled = false
        btnOk.isEnabled = false
        etPhoneNumber.addTextChangedListener(mTextWatcher)
        etCode.addTextChangedListener(mTextWatcher)
        etPassWord.addTextChangedListener(mTextWatcher)
        // The stored number is prefilled only when it has at least 11 characters; setText fires
        // the watcher, so the button states update at once.
        UserInfoManager.getUserInfo()?.cellphone?.also {
            if (it.length >= 11) {
                etPhoneNumber.setText(it)
            }
        }
        tvStrCode.setOnClickListener {
            viewModel.sendSms(etPhoneNumber.text.toString())
        }
        btnOk.setOnClickListener {
            viewModel.modifyPwdByPhone(
                etPhoneNumber.text.toString(), etPassWord.text.toString(), etCode.text.toString()
            )
        }

        ll_modify_pwd_by_former.setOnClickListener {
            PRouter.openUrl(this,"/userCenter/modifyPwd")
        }
        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                tvStrCode.text = getString(R.string.str_send_code)
                // Once the countdown stops, the send-code view's enabled state follows the
                // phone-number match again.
                checkEditText()
                tvStrCode.isClickable = true
            }

            override fun onTick(millisUntilFinished: Long) {

                tvStrCode.text = (millisUntilFinished / 1000).toString()
                // The view stays enabled for its look but is not clickable, so taps are ignored
                // until onFinish restores clickability.
                tvStrCode.isEnabled = true
                tvStrCode.isClickable = false
            }

        })
    }

    private fun checkEditText() {
        val mobileNumber = VerificationUtils.machPhoneNum(etPhoneNumber.text)
        // While counting down, the view stays enabled whatever the number is; otherwise it follows
        // the machPhoneNum result.
        if (timeCountUtil.isCountDownTimering) {
            tvStrCode.isEnabled = true
        } else {
            tvStrCode.isEnabled = mobileNumber
        }
        // Only non-emptiness is checked here; the view model rejects passwords shorter than 8
        // characters.
        val codeLength = !TextUtils.isEmpty(etCode.text.toString())

        val pwdLength = !TextUtils.isEmpty(etPassWord.text.toString())

        // Confirm needs a matching phone number plus a non-empty code and password.
        btnOk.isEnabled = mobileNumber && codeLength && pwdLength
    }
}
