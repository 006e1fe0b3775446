/*
 * Logs a user in by phone number and SMS verification code. Text watchers keep the cached phone
 * and code fields current and toggle the clear icon and the login button. Tapping the countdown
 * label sends an SMS through the shared view model, and a successful send starts a 60-second
 * countdown that disables resending. The login button sends phone, code and a device UUID, and
 * observeLiveData handles the result much like the entry login screen, additionally closing that
 * screen on success.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.tortenex.deviceunique.OAIDHelper
import com.quararen.logger.LogUtil
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.quararen.ut.helper.ActivityManager
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.constants.SPConstant
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.ext.asToast
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.TimeCountUtil
import com.galmeto.base.utils.VerificationUtils

class LoginByCodeActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {
    private var phoneNum = ""
    private var codeNum = ""
    /**
     * 60 * 1000L is 60000 ms, the wait before the code can be resent; the listener that updates
     * the label is assigned in setViewData.
     */
    private var timeCountUtil = TimeCountUtil(60 * 1000L)

    /**
     * 验证码发送结果监听
     */
    override fun observeLiveData() {
        // Only a true result moves focus to the code field and starts the countdown; false just
        // hides the loading dialog shown by the send click.
        viewModel.smsLiveData.observe(this, {
            hideLoadDialog()
            if (it) {
                ToastUtil.show(AppCache.getContext(), "验证码发送成功")
                findViewById<EditText>(R.id.etCode).requestFocus()
                timeCountUtil.start()
            }
        })
        // Same branching as the entry login screen: deleteAccount 1 gives a toast, account_state 1
        // a ban dialog, and otherwise credentials are saved and the user info updated before
        // navigating.
        viewModel.loginLiveData.observe(this, {
            hideLoadDialog2()
            if (it == null) {
                LogUtil.e("登录异常！")
            } else {
                when (it.deleteAccount) {
                    1 -> {
                        ToastUtil.show(AppCache.getContext(), "账号已注销")
                    }
                    else -> {
                        when (it.account_state) {
                            1 -> {
                                val commonTipDialog = CommonTipDialog.newInstance(
                                    "提示", "您的账号已被封禁，详情可联系客服！", false, "确定"
                                )
                                commonTipDialog.show(supportFragmentManager)
                            }
                            else -> {
                                SpUtil.get("login").saveData("account", it.userId)
                                SpUtil.get("login").saveData("password", it.psword)
                                UserInfoManager.updateUserInfo(it)
                                // Closes the entry login screen if it is still open, so it is not
                                // left behind the next screen; the safe call skips this when it is
                                // not found.
                                ActivityManager.getActivity(LoginActivity::class.java)?.finish()
                                finish()
                                gotoMain()
                            }
                        }
                    }
                }

            }
        })
    }

    /**
     * 跳转
     */
    private fun gotoMain() {
        // Routes to profile completion when UserInfoManager.isDataOk reports missing data,
        // otherwise to the main screen.
        if (!UserInfoManager.isDataOk()) {
            PRouter.openUrl(this, "/main/AddDataActivity")
        } else {
            PRouter.openUrl(this, "/main/main")
        }
        finish()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_code
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // 延伸布局至状态栏
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Registering the timer as a lifecycle observer ties it to this activity's lifecycle.
        lifecycle.addObserver(timeCountUtil)
        findViewById<EditText>(R.id.etUserId).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etCode).addTextChangedListener(codeTextWatcher)
        findViewById<Button>(R.id.btn_login_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_time_count).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivAccountDel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_byaccount).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        timeCountUtil.timeCountUtilListener = (object : TimeCountUtil.TimeCountUtilListener {
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_time_count).setText("重新发送")
                findViewById<TextView>(R.id.tv_time_count).isEnabled = true
            }

            // Seconds come from integer division, so 45300 ms left shows as 45. The label stays
            // disabled until onFinish turns it back into a resend link.
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_time_count).isEnabled = false
                findViewById<TextView>(R.id.tv_time_count).text =
                    (millisUntilFinished / 1000).toString() + "s后重新发送"
                findViewById<Button>(R.id.btn_login_code).visibility = View.VISIBLE
            }

        })

    }

    private val mTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }

    }

    /**
     * 检查手机号
     */
    private fun checkEditText() {
        // phoneNum is cached here on every edit because the SMS and login clicks read this field
        // rather than the text box.
        phoneNum = findViewById<EditText>(R.id.etUserId).text.toString()
        if (phoneNum.isNotEmpty() && phoneNum.length > 0) {
            findViewById<ImageView>(R.id.ivAccountDel).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivAccountDel).visibility = View.GONE
        }
    }

    /**
     * 监听验证码
     */
    private val codeTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            /*修改登录按钮是否可点*/
            checkCodeEditText()
        }
    }

    /**
     * Enables the login button only when both code and phone are non-empty. It runs on code edits
     * only, so changing the phone alone leaves the button state as it was.
     */
    private fun checkCodeEditText() {
        codeNum = findViewById<EditText>(R.id.etCode).text.toString()
        if (codeNum.isNotEmpty() && codeNum.length > 0 && phoneNum.isNotEmpty() && phoneNum.length > 0) {
            findViewById<Button>(R.id.btn_login_code).isEnabled = true
            findViewById<Button>(R.id.btn_login_code).setTextColor(resources.getColor(R.color.black))
        } else {
            findViewById<Button>(R.id.btn_login_code).isEnabled = false
            findViewById<Button>(R.id.btn_login_code).setTextColor(resources.getColor(R.color.color_bfbfbf))
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_time_count -> {
                // The phone must pass VerificationUtils.machPhoneNum before an SMS is requested;
                // otherwise only a toast is shown.
                if (!VerificationUtils.machPhoneNum(phoneNum)) {
                    "请输入正确的手机号".asToast()
                } else {
                    showLoadDialog("请稍后...")
                    viewModel.sendSms(phoneNum)
                }
            }
            R.id.btn_login_code -> {
                // Reads the code fresh from the field, and an empty code stops here with a toast
                // before any loading dialog opens.
                val code = findViewById<EditText>(R.id.etCode).text.toString()
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show(this, "请输入验证码")
                    return
                }
                showLoadDialog2("正在登录...")
                // A UUID saved in config preferences is preferred; OAIDHelper's value is the
                // fallback, computed each time as the call's argument.
                val uuid = SpUtil.get(SPConstant.Config.spName).readString(
                    SPConstant.Config.UUID,
                    OAIDHelper.getUUID(AppCache.getContext(), getString(com.galmeto.base.R.string.app_name))
                );
                viewModel.phoneLogin(phoneNum, code, uuid)
            }
            R.id.ivAccountDel -> {
                // Clearing the text fires the phone watcher, which empties phoneNum and hides this
                // clear icon.
                findViewById<EditText>(R.id.etUserId).text.clear()
            }
            R.id.tv_login_byaccount -> {
                // Opens the account login route without closing this screen.
                PRouter.openUrl(this, "/login/loginbyphone")
            }
        }
    }
}
