/*
 * Sets a new password. The button handler validates the two fields and, if they pass, shows a
 * loading dialog and calls setPassword. userInfoUpdateLiveData then closes the dialog and, on a
 * non-null result, stores the returned psword, shows a success toast and finishes the screen.
 */
package com.fenterex.video

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.SP_CONFIG
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.util.Utility
import com.fenterex.video.view.ConnectingDialog

class PasswordActivity:BaseActivity() {
    val viewModel: CommonViewModel by lazy {
        ViewModelProvider(this).get(CommonViewModel::class.java)
    }
    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<Button>(R.id.btnSure).setOnClickListener {
            var sure=findViewById<EditText>(R.id.etPsd).text.toString()
            var confirm=findViewById<EditText>(R.id.etPsdAgain).text.toString()
            // Checks run in order: either field empty, first field outside 6 to 15 characters, a
            // forbidden character, then mismatch. For example, "abc&123" passes the length check
            // but fails checkPsd. The confirm field's length is covered only by the equality
            // check.
            if (sure.isEmpty()||confirm.isEmpty()){
                ToastUtil.show(AppCache.getContext(),"请输入密码")
            }else if(sure.length<6){
                ToastUtil.show(AppCache.getContext(),"密码不能小于6位")
            }else if(sure.length>15){
                ToastUtil.show(AppCache.getContext(),"密码不能超过15位")
            }else {
                if(!checkPsd(sure)){
                    ToastUtil.show(AppCache.getContext(), "密码不能包含特殊字符")
                }else{
                    if(!sure.equals(confirm)){
                        ToastUtil.show(AppCache.getContext(), "两次输入密码不一致")
                    }else{
                        ConnectingDialog.getInstance().showLoadingDialog(this,"正在修改")
                        viewModel.setPassword(sure)
                    }
                }
            }
            // Runs after every branch, so the keyboard closes whether validation passed or not.
            Utility.closeKeybord(findViewById<EditText>(R.id.etPsd), this)
        }
    }

    override fun observeLiveData() {
        // A null result only cancels the dialog, and the screen stays open for another try.
        viewModel.userInfoUpdateLiveData.observe(this){
            ConnectingDialog.getInstance().cancelLoadingDialog()
            if(it!=null){
                SpUtil.saveString(this, SP_CONFIG.LOGIN_PASSWORD,it.psword)
                ToastUtil.show(AppCache.getContext(),"修改成功")
                finish()
            }
        }
    }

    /**
     * 验证密码规则
     */
    fun checkPsd(msg: String):Boolean{
        // Only "&" and "?" are rejected; every other character, spaces included, passes.
        if(msg.contains("&")||msg.contains("?"))
            return false
        return true
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_password
    }
}
