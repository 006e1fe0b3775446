/*
 * Second step of setting the youth password: the new entry must equal the prePassword carried over
 * from the first step. Only then is the password stored through the view model, and a true result
 * opens the youth mode screen.
 */
package com.galbezo.sub.activity.Youth

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText

import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galbezo.sub.R

class YouthSetpasswordAgainActivity : BasePasswordActivity<YouthViewModle>() {
    var prePassword: String? = null;
    override fun observeLiveData() {
        viewModel.startAdolescentData.observe(this) {
            if (it == true) {
                //开启成功跳转
                PRouter.openUrl(this, "/Youth/YouthModeActivity")
            }
        }

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_set_password_again
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        // Asks ARouter to fill this activity's fields from the incoming extras, which must happen
        // before a click compares against prePassword.
        ARouter.getInstance().inject(this)
        setTitle("青少年模式")
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            var inputPSD = findViewById<EditText>(R.id.etInputPwd).text.toString()
            // The entries are compared as strings, so "1234" followed by "1243" fails, and the
            // boxes and the field are cleared.
            if (inputPSD == prePassword) {
                viewModel.startAdolescent(getInput().toInt())

            } else {
                ToastUtil.show(this, "密码输入不一致，请重新输入")
                for (mPs in tvPwds) {
                    mPs.text = ""
                }
                findViewById<EditText>(R.id.etInputPwd).setText("")
            }
        }
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
    }

}
