/*
 * Turns youth mode off after the user re-enters the four-digit password: the next button sends the
 * typed digits as an Int to the view model, and the result it posts decides the outcome. A match
 * shows a toast, clears the mode flag in the stored login model and opens the main screen; a
 * mismatch empties the boxes and the input so the user can retry.
 */
package com.galbezo.sub.activity.Youth

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galbezo.sub.R

class CloseYouthActivity : BasePasswordActivity<YouthViewModle>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_youth_colse_password_one
    }

    override fun observeLiveData() {
        viewModel.closeAdolescentData.observe(this) {
            if (it != null) {
                if (it) {
                    ToastUtil.show(this, "关闭青少年模式成功")
                    var loginModel = UserInfoManager.getLoginModel()

                    // The stored login model, where there is one, is updated and passed back
                    // through onLogin so the app sees the new mode state.
                    if (loginModel != null) {
                        loginModel.isOpenAdolescent = false
                        EnvironmentConfig.onLogin(loginModel)
                    }
                    PRouter.openUrl(this, "/main/main")
                } else {
                    //清空
                    for (mPs in tvPwds) {
                        mPs.text = ""
                    }
                    // Emptying the field also fires the base text watcher, which disables the next
                    // button until four digits are typed again.
                    findViewById<EditText>(R.id.etInputPwd).setText("")
                }
            }
        }
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("关闭青少年模式")
        findViewById<Button>(R.id.btn_next).setOnClickListener {
            viewModel.closeAdolescent(getInput().toInt())
        }
        findViewById<TextView>(R.id.tv_forget_psd).setOnClickListener {
            PRouter.openUrl(this, "/Youth/YouthForgetPsdActivity")
        }
    }

}
