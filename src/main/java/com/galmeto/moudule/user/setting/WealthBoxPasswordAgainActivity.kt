/*
 * Second step of setting the wealth safe password: the user re-enters the password received
 * through the "pwd" route extra, and it must match before the view model is asked to lock the box.
 * A text watcher enables the next button only at exactly six characters. The click handler
 * compares the two entries and calls lockBox. The activity then waits on lockBoxLiveData, and when
 * it emits true it closes itself and opens the safe's main screen.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R

@Route(path = "/userCenter/WealthBoxPasswordAgainActivity")
class WealthBoxPasswordAgainActivity : BaseActivity<WealthViewModel>() {

    @JvmField
    @Autowired(name = "pwd")
    var pwd: String? = null


    private val mTextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun afterTextChanged(s: Editable) {
            checkEditText()
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        setTitle("财富保险箱")
        findViewById<TextView>(R.id.tvTip).text =
            Html.fromHtml("""启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码""".trimIndent())
        findViewById<EditText>(R.id.etAgainPwd).addTextChangedListener(mTextWatcher)

        findViewById<Button>(R.id.btnNext).setOnClickListener {
            val psw = findViewById<EditText>(R.id.etAgainPwd).text.toString()
            if (psw == pwd) {
                // The non-null assertion cannot throw here, because psw is a non-null String and
                // equality with pwd already passed.
                viewModel.lockBox(pwd!!, psw)
            } else {
                ToastUtil.show(AppCache.getContext(), "两次输入密码不一致!")
            }
        }
    }

    override fun observeLiveData() {
        // A false emission does nothing, so the user stays on this screen.
        viewModel.lockBoxLiveData.observe(this, {
            if (it) {
                finish()
                PRouter.openUrl(this, "/userCenter/WealthBoxMainActivity")
            }
        })
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password_again
    }

    /**
     * Only the length is checked: "12345" or "1234567" leaves the button disabled, and any six
     * characters enable it.
     */
    private fun checkEditText() {
        findViewById<Button>(R.id.btnNext).isEnabled =
            findViewById<EditText>(R.id.etAgainPwd).text.toString().length == 6
    }
}
