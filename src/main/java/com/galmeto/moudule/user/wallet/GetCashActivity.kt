/*
 * Withdrawal form that shows the user's balance, prefills the Alipay account last saved for this
 * user, and submits a cash request through the view model. The balance is fetched again in
 * onResume, so it is current whenever the screen comes back into view. The submit handler
 * validates the input locally before it shows a loading dialog and calls applyCash. The
 * getCashLiveData observer closes that dialog and ends the screen when the result is true.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.text.TextUtils
import android.widget.TextView
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.quararen.ut.SpUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R
import kotlinx.android.synthetic.main.activity_get_cash.*

class GetCashActivity : BaseActivity<CommonViewModel>() {


    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so a balance changed elsewhere shows up here
        // on return.
        viewModel.getUserInfo(UserInfoManager.subUserInfo?.userId, true)
    }

    override fun observeLiveData() {

        viewModel.userInfoLiveData.observe(this) {
            findViewById<TextView>(R.id.tvBalance).text = Utility.fen2yuan(it?.balance!!)
        }
        viewModel.getCashLiveData.observe(this) {
            // The dialog is hidden for every result, so a false result also removes it. Only a
            // true result shows the toast and closes the activity.
            hideLoadDialog()
            if (it) {
                ToastUtil.show(AppCache.getContext(), "提现申请已提交。。")
                finish()
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_get_cash
    }


    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("提现")
        val sp = SpUtil.get("config:app")
        // Uses the same per-user key that the submit handler writes, so each account sees only its
        // own saved Alipay value.
        val alipay = sp.readString("${UserInfoManager.subUserInfo?.userId}_alipay", "")
        if(!TextUtils.isEmpty(alipay)){
            etAlipay.setText(alipay)
        }
        tvWx.text = "客服微信:${UserInfoManager.configBean.serviceNum}"
        tvCopy.setOnClickListener {
            ToastUtil.show(this,"客服微信已复制")
             Utility.copy(UserInfoManager.configBean.serviceNum,this)

        }
        // The checks run in this order: empty amount, empty account, missing sfz_code, non-integer
        // amount, over balance, under 50. The first one that fails shows a toast and stops.
        // Example: with a balance of 4000 and an entry of 45, 4500 > 4000 triggers the balance
        // message before the minimum check is reached.
        tvCharge.setOnClickListener {
            val cash = etCash.text.toString().trim()
            val ali = etAlipay.text.toString().trim()
            if (TextUtils.isEmpty(cash)) {
                ToastUtil.show(this, "请输入提现金额")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(ali)) {
                ToastUtil.show(this, "请输入支付宝账号")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(UserInfoManager.subUserInfo?.sfz_code)) {
                ToastUtil.show(this, "实名认证未完成")
                return@setOnClickListener
            }
            // Input is whole yuan while balance is in fen, hence the factor of 100: entering 60
            // gives 6000 and needs a balance of at least 6000. Non-integer text such as "50.5"
            // is rejected.
            val amount = cash.toIntOrNull()
            if (amount == null) {
                ToastUtil.show(this, "请输入整数金额")
                return@setOnClickListener
            }
            // The multiplication is done in Long so a large entry cannot overflow Int. For
            // example, 30000000 * 100 would overflow Int.
            if (amount.toLong() * 100 > UserInfoManager.subUserInfo?.balance!!) {
                ToastUtil.show(this, "提现金额大于账户余额")
                return@setOnClickListener
            }
            // An amount of exactly 50 passes this check.
            if (amount < 50) {
                ToastUtil.show(this, "提现金额必须大于50元")
                return@setOnClickListener
            }
            val sp = SpUtil.get("config:app")
            // The account is saved before the request is sent, so it is kept even if the
            // application later fails.
            sp.saveData("${UserInfoManager.subUserInfo?.userId}_alipay", ali)
            showLoadDialog("申请提交中...")
            // Sends the trimmed text the user typed, not the parsed amount.
            viewModel.applyCash(cash, ali)
        }

    }

}
