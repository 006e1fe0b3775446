/*
 * Runs the SMS-code login screen. Watchers on the phone and code fields keep phoneNum and codeNum
 * current and update the clear icon and the login button. Tapping the countdown text checks the
 * phone number and calls sendSms. A true smsLiveData result starts the countdown, whose listener
 * disables the resend text and shows the seconds left. The login button sends phone and code to
 * phoneLogin. loginLiveData then either stops on a bad result or stores the credentials and opens
 * MainActivity. setViewData must register the timer and its listener before any countdown starts.
 */
package com.fenterex.video

import android.content.Intent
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
import androidx.lifecycle.ViewModelProvider
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.SP_CONFIG
import com.fenterex.video.dailog.CommonTipDialog
import com.fenterex.video.util.ActivityManger
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.LogUtil
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.TimeCountUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.VerificationUtils
import com.fenterex.video.util.asToast
import com.galmeto.base.helper.UserInfoManager

class LoginByCodeActivity:BaseActivity(),View.OnClickListener {
    /**
     * Created on first access and scoped to this activity, so observeLiveData and onClick share
     * one instance and its LiveData.
     */
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }

    /**
     * Written only by checkEditText on each edit of etUserId; both sending the SMS and logging in
     * use this copy, not a fresh read of the field.
     */
    private var phoneNum = ""
    private var codeNum = ""
    /**
     * Constructed with 60000; onTick divides millisUntilFinished by 1000, so 59999 shows as "59s".
     * It is started only after a successful send.
     */
    private val timeCountUtil=TimeCountUtil(60000)
    override fun observeLiveData() {
        // Hides the dialog opened in onClick. On false only the dialog goes away; the countdown
        // never starts, so the resend text stays tappable.
        viewModel.smsLiveData.observe(this){
            hideLoadDialog()
            if(it){
                ToastUtil.show(AppCache.getContext(),"验证码发送成功")
                findViewById<EditText>(R.id.etCode).requestFocus()
                timeCountUtil.start()
            }
        }
        // Checks run in order: null result, then deleteAccount == 1, then account_state == 1. Each
        // ends the handler before anything is saved.
        viewModel.loginLiveData.observe(this){
            hideLoadDialog2()
            if(it==null){
                LogUtil.e("登录异常！")
                return@observe
            }
            if(it.deleteAccount==1) {
                ToastUtil.show(AppCache.getContext(), "账号已注销")
                return@observe
            }
            if(it.account_state==1) {
                CommonTipDialog.newInstance("提示","您的账号已被封禁，详情可联系客服！",false,"确定")
                    .show(supportFragmentManager)
                return@observe
            }
            // Saves userId and psword from the response under the SP_CONFIG keys, then updates
            // UserInfoManager. finishAll is called before gotoMain starts MainActivity.
            SpUtil.saveString(this, SP_CONFIG.LOGIN_ACCOUNT,it.userId)
            SpUtil.saveString(this, SP_CONFIG.LOGIN_PASSWORD,it.psword)
            UserInfoManager.updateUserInfo(it)
            ActivityManger.finishAll()
            gotoMain()
        }
    }

    override fun initView(contentView: View) {
        super.initView(contentView)
        // The OR of the two flags lays content out behind the status bar, and the bar is made
        // transparent so the layout shows through.
        var decorView=this@LoginByCodeActivity.window.decorView
        var option=(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        decorView.setSystemUiVisibility(option);
        this@LoginByCodeActivity.window.setStatusBarColor(Color.TRANSPARENT);
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Registers timeCountUtil to receive this activity's lifecycle events.
        lifecycle.addObserver(timeCountUtil)

        findViewById<EditText>(R.id.etUserId).addTextChangedListener(mTextWatcher)
        findViewById<EditText>(R.id.etCode).addTextChangedListener(codeTextWatcher)
        findViewById<Button>(R.id.btn_login_code).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_time_count).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivAccountDel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_login_byaccount).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }

        // onTick disables the resend text, shows the remaining seconds and makes the login button
        // visible. onFinish restores the resend label and re-enables the text.
        timeCountUtil.setTimeCountUtilListener(object : TimeCountUtil.TimeCountUtilListener{
            override fun onFinish() {
                findViewById<TextView>(R.id.tv_time_count).text="重新发送"
                findViewById<TextView>(R.id.tv_time_count).isEnabled=true
            }
            override fun onTick(millisUntilFinished: Long) {
                findViewById<TextView>(R.id.tv_time_count).isEnabled=false
                findViewById<TextView>(R.id.tv_time_count).text=(millisUntilFinished/1000).toString()+"s后重新发送"
                findViewById<Button>(R.id.btn_login_code).visibility=View.VISIBLE
            }
        })
    }

    /**
     * Only afterTextChanged does work here. The other two callbacks exist only to satisfy the
     * interface.
     */
    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }
    }
    private val codeTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun onTextChanged(
            charSequence: CharSequence,
            i: Int,
            i1: Int,
            i2: Int
        ) {
        }

        override fun afterTextChanged(s: Editable) {
            checkCodeEditText()
        }
    }
    /**
     * Shows the clear icon only while the phone field is non-empty. The login button is recomputed
     * only from the code field's watcher, which uses the phoneNum stored here.
     */
    private fun checkEditText() {
        phoneNum = findViewById<EditText>(R.id.etUserId).text.toString()
        if (phoneNum.length>0) {
            findViewById<ImageView>(R.id.ivAccountDel).visibility=View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.ivAccountDel).visibility=View.GONE
        }
    }
    private fun checkCodeEditText() {
        codeNum = findViewById<EditText>(R.id.etCode).text.toString()
        // Enabled only when both fields are non-empty. For example, code "1234" with an empty
        // phone keeps the button disabled and colored color_bfbfbf; otherwise the text is white.
        findViewById<Button>(R.id.btn_login_code).isEnabled = codeNum.length>0&&phoneNum.length>0
        findViewById<Button>(R.id.btn_login_code).setTextColor(if(findViewById<Button>(R.id.btn_login_code).isEnabled) resources.getColor(R.color.white) else resources.getColor(R.color.color_bfbfbf))
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clearing the text fires mTextWatcher, which empties phoneNum and hides this icon.
            R.id.ivAccountDel -> findViewById<EditText>(R.id.etUserId).text.clear()
            R.id.tv_time_count -> {
                // The number must pass machPhoneNum before any request. On failure only a toast
                // appears and no loading dialog opens.
                if (!VerificationUtils.machPhoneNum(phoneNum)) {
                    "请输入正确的手机号".asToast()
                    return
                }
                showLoadDialog("请稍后...")
                viewModel.sendSms(phoneNum)
            }
            R.id.tv_login_byaccount -> {
                startActivity(Intent(this,LoginByPhoneActivity::class.java))
            }
            R.id.btn_login_code -> {
                // Reads the field directly rather than codeNum, and an empty code stops here with
                // a toast.
                var smsCode =findViewById<EditText>(R.id.etCode).text.toString()
                if (TextUtils.isEmpty(smsCode)) {
                    ToastUtil.show(this, "请输入验证码")
                    return
                }
                showLoadDialog2("正在登录...")
                viewModel.phoneLogin(phoneNum, smsCode)
            }
        }
    }
    /**
     * Starts MainActivity and then finishes this screen.
     */
    private fun gotoMain() {
        var intent=Intent(this,MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_login_code
    }
}
