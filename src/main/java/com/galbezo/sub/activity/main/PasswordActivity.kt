/*
 * Screen for changing the password: on confirm it checks the two input fields in a fixed order,
 * shows a toast for the first rule that fails, and only when all pass shows a loading dialog and
 * calls viewModel.setPassword. The result comes back through observeLiveData, which closes the
 * dialog and, on a non-null update, saves the returned password under "password" in the "login"
 * store and finishes the activity.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R

class PasswordActivity: BaseActivity<CommonViewModel>() {
    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            var pwd = findViewById<EditText>(R.id.etPsd).text.toString()
            var pwdAgain = findViewById<EditText>(R.id.etPsdAgain).text.toString()
            // Only the first failing rule is reported, so "ab&" gets the 6-character minimum
            // message, not the special-character one; length and character rules are checked on
            // pwd alone, and pwdAgain is only compared for equality at the end.
            if (pwd.isEmpty() || pwdAgain.isEmpty()){
                ToastUtil.show(AppCache.getContext(), "请输入密码")
            }else if (pwd.length < 6){
                ToastUtil.show(AppCache.getContext(), "密码不能小于6位")
            }else if (pwd.length > 15){
                ToastUtil.show(AppCache.getContext(), "密码不能超过15位")
            }else if (!checkPsd(pwd)){
                ToastUtil.show(AppCache.getContext(), "密码不能包含特殊字符")
            }else if (pwd != pwdAgain){
                ToastUtil.show(AppCache.getContext(), "两次输入密码不一致")
            }else{
                ConnectingDialog.getInstance().showLoadingDialog(this,"正在修改")
                viewModel.setPassword(pwd)
            }
            // Runs after every tap, whether validation passed or not.
            Utility.closeKeybord(findViewById<EditText>(R.id.etPsd),this)
        }
    }

    /**
     * Only '&' and '?' are rejected; spaces and every other character pass.
     */
    fun checkPsd(msg: String): Boolean {
        return !msg.contains("&")&&!msg.contains("?")
    }

    override fun observeLiveData() {
        viewModel.userInfoUpdateLiveData.observe(this) {
            // The dialog is closed for every emission, but a null value leaves the screen open
            // with no toast.
            ConnectingDialog.getInstance().cancelLoadingDialog()
            if (it != null){
                SpUtil.get("login").saveData("password",it.psword)
                ToastUtil.show(AppCache.getContext(), "修改成功")
                finish()
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_password
    }
}
