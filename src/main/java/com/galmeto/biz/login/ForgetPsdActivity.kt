/*
 * Lets a user who forgot their password submit an email address. The email gets a minimal format
 * check and is then passed to the view model's checkMail. The boolean the view model posts on
 * mailLiveData decides which dialog appears. True shows a success message with the
 * customer-service number and a copy button. False says the email is not registered and closes the
 * screen on confirm. The screen also draws under a transparent status bar, and a tip line copies
 * the service number when tapped.
 */
package com.galmeto.biz.login

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility

class ForgetPsdActivity : BaseActivity<CommonViewModel>() {


    override fun observeLiveData() {
        // The observer is bound to this activity's lifecycle, and each posted value builds and
        // shows a new dialog.
        viewModel.mailLiveData.observe(this){
            if(it){
                // The service number is read from UserInfoManager when the dialog is built and
                // appended on its own line; the positive button copies that same number to the
                // clipboard.
                val dialogFragment = CommonTipDialog.newInstance("","发送成功，添加客服微信号，了解最新进展\n" +UserInfoManager.configBean.serviceNum,false,"复制微信号")
                    .setDefaultListener(object :BaseDialogFragment.SimpleDialogListener(){
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            ToastUtil.show(AppCache.getContext(), "微信已复制，快去添加客服吧！")
                            Utility.copy(UserInfoManager.configBean.serviceNum,this@ForgetPsdActivity)
                        }
                    })
                dialogFragment.show(supportFragmentManager)
            }else{
                // This is the unregistered-email case, where confirming ends the activity and
                // returns the user to the previous screen.
                val dialogFragment = CommonTipDialog.newInstance("","该邮箱未注册，快去重新注册一个账号吧",true,"确定")
                    .setDefaultListener(object :BaseDialogFragment.SimpleDialogListener(){
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            finish()
                        }
                    })
                dialogFragment.show(supportFragmentManager)
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_forget_psd
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    override fun initView(contentView: View?) {
        super.initView(contentView)
        val decorView = window.decorView
        // Together with the transparent colour below, these flags let the layout extend behind the
        // status bar instead of starting beneath it.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }


        // The number is read once at setup, so the tip text does not follow later changes to
        // configBean.
        findViewById<TextView>(R.id.tvTip2).text = "如未收到邮件，联系客服 ${UserInfoManager.configBean.serviceNum} (点击可复制)"

        findViewById<TextView>(R.id.tvTip2).setOnClickListener {
            ToastUtil.show(this@ForgetPsdActivity, "已复制")
            Utility.copy(UserInfoManager.configBean.serviceNum,this@ForgetPsdActivity)
        }

        findViewById<TextView>(R.id.tvSubmit).setOnClickListener {
            val mail =findViewById<EditText>(R.id.etEmail).text.toString()
            // The check only requires a non-empty string containing "@". So "a@" is sent to
            // checkMail, while "abc" just shows the toast and sends no request.
            if(!TextUtils.isEmpty(mail) && mail.contains("@")){
                viewModel.checkMail(mail)
            }else{
                ToastUtil.show(this@ForgetPsdActivity, "请输入正确的邮箱地址")
            }

        }
    }
}
