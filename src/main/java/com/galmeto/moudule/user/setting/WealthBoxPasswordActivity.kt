/*
 * Handles the first step of setting a coin safe password. The next button is enabled only when the
 * field holds exactly six characters. Pressing it passes the text as "pwd" to the confirm-again
 * screen and closes this one, and nothing is observed from the view model.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_box_password.*

class WealthBoxPasswordActivity : BaseActivity<WealthViewModel>() {


    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("财富保险箱")
        tvTip.text =
            Html.fromHtml("启用财富保险箱，需要设置<font color='#FF4444'>6位数字</font>独立密码")
        etPwd.addTextChangedListener(mTextWatcher)
        btnNext.setOnClickListener {
            val postcard = ARouter.getInstance()
                .build("/userCenter/WealthBoxPasswordAgainActivity")
                .withString("pwd", etPwd.text.toString())
            // Finishing right after opening the next screen removes this step from the back stack,
            // so going back from the confirm screen does not land here.
            PRouter.openUrl(this, postcard)
            finish()
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_password
    }

    override fun observeLiveData() {
    }

    private val mTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // 不用重写
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // 不用重写
        }

        override fun afterTextChanged(s: Editable?) {
            checkEditText()
        }
    }

    private fun checkEditText() {
        // Only the length is checked: "123456" enables the button, while "12345" and "1234567"
        // disable it.
        val enable = etPwd.text.toString().length == 6
        btnNext.setEnabled(enable)
    }
}
