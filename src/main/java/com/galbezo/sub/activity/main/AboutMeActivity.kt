/*
 * Lets the user edit a self-introduction. The text is first checked by BaiduAudioManger.audioText
 * on a worker thread, then a confirmation dialog leads to viewModel.setAboutByCoin. The count of
 * free changes is requested in setViewData and arrives through signChangeNumLiveData into times,
 * which sets both the dialog wording and the status label. A loading dialog stays up from submit
 * until a failed check, a declined dialog, the update result or an error, each of which closes it.
 * A successful update stores the new user info and closes the screen, while error code 101 opens
 * the coin recharge page instead.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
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

class AboutMeActivity : BaseActivity<CommonViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.activity_about_me
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    /**
     * Free changes left, as last reported by signChangeNumLiveData. It starts at 0, so until that
     * value arrives the coin-cost dialog is shown.
     */
    var times = 0
    override fun setViewData(savedInstanceState: Bundle?) {
        // The saved introduction, or empty when there is no sub user info. It is used below to
        // prefill the field.
        val aboutMe: String = UserInfoManager.getSubUserInfo()?.aboutMe.orEmpty()
        findViewById<Button>(R.id.btnOk).setOnClickListener(View.OnClickListener {
            var wechat = findViewById<EditText>(R.id.etWeChat).getText().toString()
            // Empty input only shows a toast, and nothing is checked or submitted.
            if (TextUtils.isEmpty(wechat)) {
                ToastUtil.show(this@AboutMeActivity, "请输入您的自我介绍")
                return@OnClickListener
            }
            ConnectingDialog.getInstance().showLoadingDialog(this@AboutMeActivity, "正在提交")
            // The check runs off the main thread, and runOnUiThread brings its result back so
            // dialogs and toasts are shown from the main thread.
            Thread {
                val isOk = BaiduAudioManger.getInstance().audioText(wechat)
                runOnUiThread {
                    if (isOk) {
                        // Zero or fewer free changes gives the dialog that names the 10-coin cost.
                        // For example, times = 2 takes the else branch and shows 2 free changes in
                        // the text. Both branches submit through the same setAboutByCoin call and
                        // differ only in wording.
                        if (times <= 0) {
                            val tipDialog: CommonTipDialog = CommonTipDialog.Companion.newInstance(
                                "",
                                "消费10金币，修改自我介绍？",
                                true,
                                "确定"
                            )
                            tipDialog?.setDefaultListener(object :
                                BaseDialogFragment.SimpleDialogListener() {
                                override fun onDialogPositiveClick(
                                    dialog: DialogFragment,
                                    any: Any
                                ) {
                                    // The loading dialog stays up until userInfoUpdateLiveData or
                                    // commontErrorLiveData reports back.
                                    this@AboutMeActivity.viewModel.setAboutByCoin(wechat)
                                }

                                override fun onDialogNegativeClick(
                                    dialog: DialogFragment,
                                    any: Any
                                ) {
                                    // Declining only hides the loading dialog, and the typed text
                                    // stays in the field.
                                    ConnectingDialog.getInstance().cancelLoadingDialog()
                                }
                            })
                            tipDialog.show(supportFragmentManager)
                        } else {
                            val tipDialog: CommonTipDialog = CommonTipDialog.Companion.newInstance(
                                "",
                                "当前自我介绍可免费修改 " + times + " 次，是否修改？",
                                true,
                                "确定"
                            )
                            tipDialog?.setDefaultListener(object :
                                BaseDialogFragment.SimpleDialogListener() {
                                override fun onDialogPositiveClick(
                                    dialog: DialogFragment,
                                    any: Any
                                ) {
                                    this@AboutMeActivity.viewModel.setAboutByCoin(wechat)
                                }

                                override fun onDialogNegativeClick(
                                    dialog: DialogFragment,
                                    any: Any
                                ) {
                                    ConnectingDialog.getInstance().cancelLoadingDialog()
                                }
                            })
                            tipDialog.show(supportFragmentManager)
                        }
                    } else {
                        // A failed check hides the loading dialog and warns about sensitive words
                        // without submitting anything.
                        ConnectingDialog.getInstance().cancelLoadingDialog()
                        ToastUtil.show(AppCache.getContext(), "您的自我介绍含有敏感词，请修改后重试")
                    }
                }
            }.start()
        })
        // When an introduction already exists, it is shown for editing and the button label
        // switches to the modify wording.
        if (!TextUtils.isEmpty(aboutMe)) {
            findViewById<EditText>(R.id.etWeChat).setText(aboutMe)
            findViewById<Button>(R.id.btnOk).setText("修改")
        }
        viewModel.getAboutChangeNum()
        findViewById<ImageView>(R.id.ivBack).setOnClickListener {
            finish()
        }
    }

    override fun observeLiveData() {
        // A null value only dismisses the loading dialog. A non-null value is saved to
        // UserInfoManager before the screen closes.
        viewModel.userInfoUpdateLiveData.observe(this, {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            it?.let {
                UserInfoManager.updateUserInfo(it)
                ToastUtil.show(AppCache.getContext(), "修改成功")
                finish()
            }
        })
        viewModel.signChangeNumLiveData.observe(this, {
            times = it
            // A negative count leaves the label unchanged but is still stored in times, where it
            // leads to the coin-cost dialog.
            if (it == 0) {
                findViewById<TextView>(R.id.tvState).setText("当前自我介绍修改10金币/次")
            } else if (it > 0) {
                findViewById<TextView>(R.id.tvState).setText("当前可免费修改 ${it} 次")
            }
        })
        this.viewModel.commontErrorLiveData.observe(this, Observer {
            ConnectingDialog.getInstance().cancelLoadingDialog()
            // Code 101 opens the coin recharge screen instead of showing a toast. Null, 0 and
            // other non-positive codes only hide the loading dialog.
            if (it != null && it == 101) {
                PRouter.openUrl(this@AboutMeActivity, "/userCenter/CoinChargeActivity")
            } else if (it != null && it > 0) {
                ToastUtil.show(
                    AppCache.getContext(),
                    "修改自我介绍失败，请检查网络或联系客服"
                )
            }
        })
    }
}
