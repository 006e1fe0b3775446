/*
 * Resets the wealth safe password after verifying an SMS code sent to the bound phone number,
 * which arrives as the "cellphone" extra. Tapping the code label calls sendSms. When
 * seedMsgLiveData returns an SMS id, the id is stored and a 60-second countdown starts on that
 * label. A text watcher shared by the code and password fields keeps the confirm button and the
 * code label enabled according to the form's state. On confirm, the click handler checks that an
 * SMS id exists, that the password has 6 characters and that the code has 4, and only then calls
 * findBoxPwd. Any emission on passwordLiveData closes the screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/WealthModifyPwdActivity")
class WealthModifyPwdActivity : BaseActivity<WealthViewModel>() {
    @JvmField
    @Autowired(name = "cellphone")
    var cellphone: String? = null

    /**
     * Stays empty until seedMsgLiveData delivers an id, so an empty value means no code has been
     * requested yet.
     */
    private var smsId = ""
    /**
     * Assigned in setViewData; the watcher reads it, which is only valid once that assignment has
     * run.
     */
    private lateinit var timeCountUtil: TimeCountUtil

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_modify_pwd
    }

    private val mTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        // Recomputes both button states from all three fields on every edit to either edit field,
        // so the order of typing does not matter.
        override fun afterTextChanged(s: Editable) {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            val code = findViewById<EditText>(R.id.etCode).text.toString()
            val password = findViewById<EditText>(R.id.etPassWord).text.toString()
            // While the countdown runs, the code label is left disabled; otherwise it is enabled
            // only for an 11-character phone number.
            if (!timeCountUtil.isCountDownTimering) {
                if (phone.length == 11) {
                    findViewById<TextView>(R.id.tvStrCode).isEnabled = true
                } else {
                    findViewById<TextView>(R.id.tvStrCode).isEnabled = false
                }
            }

            // This only requires non-empty fields; exact lengths are checked on click.
            if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                findViewById<Button>(R.id.btnSure).isEnabled = false
            } else {
                findViewById<Button>(R.id.btnSure).isEnabled = true
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle("财富保险箱")
        findViewById<EditText>(R.id.etCode).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etPassWord).addTextChangedListener(mTextWatcher)

        findViewById<Button>(R.id.btnSure).setOnClickListener {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            val code = findViewById<EditText>(R.id.etCode).text.toString()
            val password = findViewById<EditText>(R.id.etPassWord).text.toString()
            // Checks run in order and the first failure wins: with an SMS id and password "12345",
            // the user sees the 6-digit message whatever the code is.
            if (TextUtils.isEmpty(smsId)) {
                ToastUtil.show(AppCache.getContext(), "请先点击发送验证码")
            } else if (TextUtils.isEmpty(password) || password.length != 6) {
                ToastUtil.show(AppCache.getContext(), "请检查密码是否为6位")
            } else if (TextUtils.isEmpty(code) || code.length != 4) {
                ToastUtil.show(AppCache.getContext(), "请检查验证码是否为4位")
            } else {
                viewModel.findBoxPwd(password, phone, code, smsId)
            }
        }

        findViewById<TextView>(R.id.tvStrCode).setOnClickListener {
            val phone = findViewById<TextView>(R.id.tvPhoneNumber).text.toString()
            viewModel.sendSms(phone)
        }


        // Countdown length in milliseconds, that is 60 seconds.
        timeCountUtil = TimeCountUtil(60000)
        lifecycle.addObserver(timeCountUtil)

        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                findViewById<TextView>(R.id.tvStrCode).text = "获取"
                findViewById<TextView>(R.id.tvStrCode).isEnabled = true
            }

            override fun onTick(millisUntilFinished: Long) {
                // Integer division shows whole seconds left, so 42500 ms displays as 42.
                findViewById<TextView>(R.id.tvStrCode).text = (millisUntilFinished / 1000).toString()
                findViewById<TextView>(R.id.tvStrCode).isEnabled = false
            }
        })
        // Without a bound number the code label is disabled, so no SMS can be requested.
        if (TextUtils.isEmpty(cellphone)) {
            ToastUtil.show(AppCache.getContext(), "请先绑定手机号")
            findViewById<TextView>(R.id.tvStrCode).isEnabled = false
        } else {
            findViewById<TextView>(R.id.tvPhoneNumber).text = cellphone
            findViewById<TextView>(R.id.tvStrCode).isEnabled = true
        }

        findViewById<TextView>(R.id.tvPhoneNumber).setOnClickListener {
            if (TextUtils.isEmpty(cellphone)) {
                ToastUtil.show(AppCache.getContext(), "请先绑定手机号")
            }
        }
    }

    override fun observeLiveData() {
        // Starts the countdown and disables the label before storing the id that the confirm
        // handler requires.
        viewModel.seedMsgLiveData.observe(this, {
            timeCountUtil.start()
            findViewById<TextView>(R.id.tvStrCode).isEnabled = false
            smsId = it

        })

        // The emitted value is ignored, so any emission closes the screen.
        viewModel.passwordLiveData.observe(this, {
            finish()
        })
    }
}
