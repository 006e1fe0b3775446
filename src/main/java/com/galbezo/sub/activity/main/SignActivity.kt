/*
 * This screen edits the user's signature. setViewData wires the submit button and asks the view
 * model for the remaining free-change count, which arrives through signChangeNumLiveData and is
 * stored in times. On submit, the text is checked on a background thread, then a confirm dialog
 * appears whose wording depends on times; confirming calls setSignByCoin. The loading dialog shown
 * on submit stays up until the confirm dialog is declined, the check fails, or the update or error
 * LiveData reports back.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.example.basebean.bean.UserInfoSubBean
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaiduAudioManger
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.widget.ConnectingDialog
import com.galbezo.sub.R

import androidx.fragment.app.DialogFragment

class SignActivity : BaseActivity<CommonViewModel>() {
    /**
     * 免费修改次数
     */
    var times = 0

    override fun observeLiveData() {
        // A non-null result refreshes the cached user info before the screen closes. A null result
        // only hides the loading dialog and keeps the screen open.
        viewModel.userInfoUpdateLiveData.observe(this, { bean: UserInfoSubBean? ->
            ConnectingDialog.getInstance().cancelLoadingDialog()
            if (null != bean) {
                UserInfoManager.updateUserInfo(bean)
                ToastUtil.show(AppCache.getContext(), "修改成功")
                finish()
            }
        })

        // times mirrors the reported count. 0 shows the coin-cost text, a positive count shows the
        // free count, and a negative value leaves tvState unchanged.
        viewModel.signChangeNumLiveData.observe(this, {
            times = it
            if (it == 0) {
                findViewById<TextView>(R.id.tvState).setText("当前签名修改10金币/次")
            } else if (it > 0) {
                findViewById<TextView>(R.id.tvState).setText("当前可免费修改 ${it} 次")
            }
        })

        viewModel.commontErrorLiveData.observe(this, {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            // Error code 101 opens the coin recharge screen. Any other positive code shows a
            // failure toast, while 0 or a negative code only hides the loading dialog.
            if (null != it && it == 101) {
                PRouter.openUrl(this, "/userCenter/CoinChargeActivity")
            } else if (it > 0) {
                ToastUtil.show(AppCache.getContext(), "修改签名失败，请检查网络或联系客服")
            }
        })
    }


    override fun requestLayoutId(): Int {
        return R.layout.activity_sign
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        val userInfoBean = UserInfoManager.getSubUserInfo()
        findViewById<Button>(R.id.btnOk).setOnClickListener {
            val newSign = findViewById<EditText>(R.id.etWeChat).text.toString()
            if (TextUtils.isEmpty(newSign)) {
                ToastUtil.show(this, "请输入您的签名")
            } else {
                ConnectingDialog.getInstance().showLoadingDialog(this, "正在提交")
                // audioText is called off the main thread. Its result is handed back through
                // runOnUiThread because the dialogs and toasts that follow must be shown on the UI
                // thread.
                Thread {
                    val audioTextValue = BaiduAudioManger.getInstance().audioText(newSign)
                    runOnUiThread {
                        if (audioTextValue) {
                            // times is read only at this point. If getSignChangeNum has not
                            // answered yet, times is still 0 and the coin prompt is shown. Both
                            // branches call the same setSignByCoin and differ only in the prompt
                            // text.
                            if (times <= 0) {
                                CommonTipDialog.newInstance("", "消费10金币，修改签名？", true, "确定")
                                    .setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                        override fun onDialogPositiveClick(
                                            dialog: DialogFragment,
                                            any: Any
                                        ) {
                                            viewModel.setSignByCoin(newSign)
                                        }

                                        override fun onDialogNegativeClick(
                                            dialog: DialogFragment,
                                            any: Any
                                        ) {
                                            // Declining must hide the loading dialog shown on
                                            // submit, because no request follows that would
                                            // dismiss it through the observers.
                                            ConnectingDialog.getInstance().cancelLoadingDialog()
                                        }
                                    })
                                    .show(supportFragmentManager)
                            } else {
                                CommonTipDialog.newInstance(
                                    "",
                                    "当前签名可免费修改 ${times} 次，是否修改？",
                                    true,
                                    "确定"
                                ).setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                                    override fun onDialogPositiveClick(
                                        dialog: DialogFragment,
                                        any: Any
                                    ) {
                                        viewModel.setSignByCoin(newSign)
                                    }

                                    override fun onDialogNegativeClick(
                                        dialog: DialogFragment,
                                        any: Any
                                    ) {
                                        ConnectingDialog.getInstance().cancelLoadingDialog()
                                    }
                                })
                                    .show(supportFragmentManager)
                            }
                        } else {
                            // A failed check ends the submit here: no confirm dialog is shown and
                            // no request is sent.
                            ConnectingDialog.getInstance().cancelLoadingDialog()
                            ToastUtil.show(AppCache.getContext(), "您的签名含有敏感词，请修改后重试")
                        }
                    }
                }.start()
            }
        }

        // 初始化信息
        if (!TextUtils.isEmpty(userInfoBean?.sign)) {
            // The placeholder text counts as having no signature, so the field stays empty and the
            // button keeps its layout label. A real signature is prefilled, and the button label
            // changes to the edit label.
            if (userInfoBean?.sign != "有趣的个性签名会吸引更多志同道合的朋友哟~") {
                findViewById<EditText>(R.id.etWeChat).setText(userInfoBean?.sign)
                findViewById<Button>(R.id.btnOk).setText("修改")
            }
        }

        // The answer arrives through signChangeNumLiveData and sets times. Submit can be pressed
        // before it arrives.
        viewModel.getSignChangeNum();

        // Leaves without saving; any typed text is discarded.
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }
}
