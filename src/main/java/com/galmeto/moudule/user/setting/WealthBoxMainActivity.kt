/*
 * Runs a coin safe screen with two tabs: one to deposit coins and one to withdraw them with a
 * password. It asks WealthViewModel for the box state on every resume and again after a success
 * dialog is confirmed. The wealth observer then either fills in the balances or, when no box
 * exists, closes this screen and opens password setup. Deposit and withdraw pass the raw field
 * text to the view model. Their result LiveData carry an empty string on success and an error
 * message otherwise.
 */
package com.galmeto.moudule.user.setting

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_wealth_box_main.*

@SuppressLint("SetTextI18n")
class WealthBoxMainActivity : BaseActivity<WealthViewModel>() {

    // Set from the box data only when a box exists and handed to the forgot-password screen, so it
    // is "" until the first wealth result with a box arrives.
    var cellphone: String? = ""

    override fun requestLayoutId(): Int {
        return R.layout.activity_wealth_box_main
    }

    override fun isToolBarEnable(): Boolean {
        return false
    }

    // ivSave starts selected. Each tab listener flips both selected states, shows one of save_coin
    // and getCoin, hides the other and sets the matching title.
    override fun setViewData(savedtanceState: Bundle?) {
        ivSave.setSelected(true)
        ivSave.setOnClickListener( {
            ivSave.setSelected(true)
            ivGetOut.setSelected(false)
            save_coin.visibility = View.VISIBLE
            getCoin.visibility = View.GONE
            tvTitle.text = "财富保险箱"
        })
        ivGetOut.setOnClickListener( {
            ivSave.setSelected(false)
            ivGetOut.setSelected(true)
            save_coin.visibility = View.GONE
            getCoin.visibility = View.VISIBLE
            tvTitle.text = "取出金币"
        })
        etSave.addTextChangedListener(saveWatcher)
        // Both withdraw fields share outWatcher, so a change in either one rechecks both.
        etOutCoin.addTextChangedListener(outWatcher)
        etOutPwd.addTextChangedListener(outWatcher)

        btnSave.setOnClickListener {
            viewModel.saveCoin(etSave.text.toString())
        }
        // No validation happens here, because outWatcher only enables btnOut when the password and
        // the amount are both non-empty.
        btnOut.setOnClickListener {
            val pwd = etOutPwd.text.toString()
            val coin = etOutCoin.text.toString()
            viewModel.takeoutCoin(coin, pwd)
        }
        ivClose.setOnClickListener {
            finish()
        }
        tvForgetPwd.setOnClickListener {
            val postcard =
                ARouter.getInstance().build("/userCenter/WealthModifyPwdActivity")
                    .withString("cellphone", cellphone)
            PRouter.openUrl(this, postcard)
        }
    }

    // Reloading on every resume refreshes the safe whenever this screen returns to the front,
    // including after the forgot-password screen.
    override fun onResume() {
        super.onResume()
        viewModel.myWealthBox()
    }

    override fun observeLiveData() {

        viewModel.wealthLiveData.observe(this) {
            it!!.let { bean ->
                if (bean.isHasBox) {
                    cellphone = bean.cellphone
                    rlRoot.visibility = View.VISIBLE
                    tvWealthCoin.text = bean.coin_box.toString()
                    tvCanSave.text = "可存入的金币：${bean.coin_remain}"
                } else {
                    // With no box, this screen closes and the password setup flow opens instead of
                    // showing empty balances.
                    finish()
                    PRouter.openUrl(this@WealthBoxMainActivity, "/userCenter/WealthBoxPasswordActivity")
                }
            }
        }

        viewModel.saveLiveData.observe(this) {
            // An empty result means success: the dialog gets dialogListener so that confirming
            // reloads the box, and the field is cleared. Any other text is shown as the error,
            // with no reload and the input kept.
            if (TextUtils.isEmpty(it)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("存入保险箱成功")
                    .isNeedCancelBtn(false)
                    .setListener(dialogListener)
                    .build()
                    .show(supportFM)
                // Clearing the field fires saveWatcher, which disables btnSave again.
                etSave.setText("")
            } else
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(it)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
        }

        viewModel.outLiveData.observe(this) {
            // This uses the same convention as the deposit result. On success, clearing both
            // withdraw fields makes outWatcher disable btnOut.
            if (TextUtils.isEmpty(it)) {
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent("金币已经成功取出")
                    .setListener(dialogListener)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
                etOutCoin.setText("")
                etOutPwd.setText("")
            } else
                CommonTipDialog.TipBuild()
                    .setTittle("提示")
                    .setContent(it)
                    .isNeedCancelBtn(false)
                    .build()
                    .show(supportFM)
        }
    }

    private val saveWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val money = etSave.text.toString()
            // Any non-empty text counts. For example, "" disables the button and "0" enables it,
            // with no numeric check here.
            btnSave.isEnabled = !TextUtils.isEmpty(money)
        }
    }

    private val outWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(s: Editable?) {
            val pwd = etOutPwd.text.toString()
            val coin = etOutCoin.text.toString()
            if ((!TextUtils.isEmpty(pwd)) && (!TextUtils.isEmpty(coin))) {
                btnOut.isEnabled = true
            } else {
                btnOut.isEnabled = false
            }
        }
    }

    /**
     * 监听dialog确认button和取消button的点击
     */
    private val dialogListener = object : BaseDialogFragment.BaseDialogListener {
        override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
            super.onDialogPositiveClick(dialog, any)
            // Reloading after the user confirms a success dialog updates tvWealthCoin and
            // tvCanSave with the new amounts.
            viewModel.myWealthBox()
        }
    }
}
