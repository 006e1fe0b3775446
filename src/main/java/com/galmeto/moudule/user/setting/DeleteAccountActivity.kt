/*
 * Shows the current account's ID and nickname and lets the user permanently delete the account.
 * The delete button's enabled state follows the confirmation checkbox. A click opens a confirm
 * dialog, and only its positive button calls viewModel.deleteAccount(). When the view model then
 * posts a non-null value to userInfoUpdateLiveData, the observer shows a toast, opens the login
 * route and logs out.
 */
package com.galmeto.moudule.user.setting

import android.os.Bundle
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.env.EnvironmentConfig
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.moudule.user.R

class DeleteAccountActivity : BaseActivity<CommonViewModel>() {

    override fun observeLiveData() {
        // Null emissions are ignored, so only a real result from the delete request moves the user
        // out of the app session.
        viewModel.userInfoUpdateLiveData.observe(this) {
            if (null != it) {
                ToastUtil.show(AppCache.getContext(), "账号已注销！")
                //发送登录页
                PRouter.openUrl(this, "/login/login")
                //退出登录
                EnvironmentConfig.onLogout(1)
            }
        }
    }

    override fun requestLayoutId() = R.layout.activity_delete_account

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("注销账号")
        // The account is shown as two lines, "ID:" plus userId, then a newline and the nickname;
        // each value is read from UserInfoManager separately.
        findViewById<TextView>(R.id.tvAccount).text =
            "ID:" + UserInfoManager.getSubUserInfo()?.userId + "\n昵称：" + UserInfoManager.getSubUserInfo()?.nickName

        // Unchecking the box disables btnCreate again, so the dialog can only be reached while the
        // box is checked.
        findViewById<CheckBox>(R.id.cbCheck).setOnCheckedChangeListener { _, isChecked ->
            findViewById<TextView>(R.id.btnCreate).isEnabled = isChecked
        }
        findViewById<TextView>(R.id.btnCreate).setOnClickListener {
            // The dialog has an empty title, the warning text as its message and "确定" as the
            // positive button text.
            val newInstance = CommonTipDialog.newInstance("",
                "注销后您将无法登录，确定注销？",
                true,
                "确定")
                .setDefaultListener(
                    object : BaseDialogFragment.BaseDialogListener {
                        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                            viewModel.deleteAccount()
                        }

                        // Cancelling or dismissing does nothing, so the account stays until the
                        // positive button is pressed.
                        override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {}

                        override fun onDismiss(dialog: DialogFragment, any: Any) {}
                    }
                )
            newInstance.show(supportFragmentManager)
        }
    }
}
