/*
 * Settings screen with a persisted music switch, logout, account deletion, and buttons for the
 * feedback and password screens. Account deletion happens in two steps. The dialog's confirm
 * button shows a loader and calls viewModel.deleteAccountCommon. The result comes back through
 * deleteAccountLiveData, which is observed in observeLiveData. There the stored login data is
 * wiped and the app returns to the login screen.
 */
package com.fenterex.video

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.fenterex.video.base.BaseActivity
import com.fenterex.video.base.SP_CONFIG
import com.fenterex.video.util.ActivityManger
import com.fenterex.video.util.AppCache
import com.fenterex.video.util.DialogUtil
import com.fenterex.video.util.SpUtil
import com.fenterex.video.util.ToastUtil
import com.fenterex.video.view.CancellationDialog
import com.suke.widget.SwitchButton

class SettingActivity : BaseActivity() {

    val viewModel: CommonViewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }

    override fun requestLayoutId(): Int {
        return R.layout.activity_setting
    }

    lateinit var cancellationDialog: CancellationDialog
    override fun observeLiveData() {
        // Each emission hides the loader started on confirm and empties the stored UUID, account
        // and password. ActivityManger.finishAll runs before LoginActivity is started, so the new
        // login screen is not among the activities it closes.
        viewModel.deleteAccountLiveData.observe(this, {
            hideLoadDialog()
            ToastUtil.show(AppCache.getContext(), "账号已注销")
            SpUtil.saveString(AppCache.getContext(), "getUUID", "")
            SpUtil.saveString(this@SettingActivity, SP_CONFIG.LOGIN_ACCOUNT, "")
            SpUtil.saveString(this@SettingActivity, SP_CONFIG.LOGIN_PASSWORD, "")
            ActivityManger.finishAll()
            startActivity(Intent(this@SettingActivity,LoginActivity::class.java))
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("设置")

        // With no saved value the switch starts on, because the default passed is true.
        findViewById<SwitchButton>(R.id.sbMusic).isChecked = SpUtil.readBoolean(this, "sbMusic", true)
        findViewById<SwitchButton>(R.id.sbMusic).setOnCheckedChangeListener { view, isChecked ->
            SpUtil.saveBoolean(this, "sbMusic", isChecked)

        }
        // Logout empties only the saved password and keeps the account. The deletion path empties
        // both.
        findViewById<TextView>(R.id.llLoginOut).setOnClickListener {
            SpUtil.saveString(this@SettingActivity, SP_CONFIG.LOGIN_PASSWORD, "")
            ActivityManger.finishAll()
            startActivity(Intent(this@SettingActivity, LoginActivity::class.java))
        }

        // cancellationDialog is lateinit and created once here, so it exists before the delete row
        // can be tapped.
        cancellationDialog = CancellationDialog()

        findViewById<FrameLayout>(R.id.fmDeleteAccount).setOnClickListener {
            cancellationDialog.show(this, object : DialogUtil.BaseDialogListener {
                override fun onDialogPositiveClick(dialog: Dialog?, msg: String?) {
                    // The loader stays until deleteAccountLiveData emits, since only the observer
                    // hides it.
                    showLoadDialog("正在注销...")
                    viewModel.deleteAccountCommon()
                }

                // Cancelling does nothing here, so no request is sent and no stored data changes.
                override fun onDialogNegativeClick(dialog: Dialog?, msg: String?) {
                }

            })
        }
        findViewById<FrameLayout>(R.id.fmReportMe).setOnClickListener {
            startActivity(Intent(this, FeedbackActivity::class.java))
        }
        findViewById<FrameLayout>(R.id.fmPsd).setOnClickListener {
            startActivity(Intent(this, PasswordActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun initView(contentView: View?) {
    }

}
