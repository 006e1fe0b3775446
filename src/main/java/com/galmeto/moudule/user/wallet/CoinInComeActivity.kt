/*
 * Shows the user's income balance and whether identity verification and phone binding are done,
 * and lets the user reach the cash-out screen only when both are present. onResume requests fresh
 * user info each time the screen returns. The observer renders the balance through
 * Utility.fen2yuan, plus a status label and color for each check. The click handlers instead read
 * the cached UserInfoManager.subUserInfo and open the verification or phone-binding route only
 * when the matching field is empty.
 */
package com.galmeto.moudule.user.wallet

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.quararen.ut.AppCache
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.moudule.user.R

class CoinInComeActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {
    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            findViewById<TextView>(R.id.tvBalance).text = Utility.fen2yuan(it.balance)
            // A null or empty sfz_code counts as unverified. The orange color marks a missing step
            // and grey a completed one, and the phone row below follows the same rule.
            if (TextUtils.isEmpty(it.sfz_code)) {
                findViewById<TextView>(R.id.tvVerity).text = "未认证"
                findViewById<TextView>(R.id.tvVerity).setTextColor(Color.parseColor("#ffff6844"))
            } else {
                findViewById<TextView>(R.id.tvVerity).text = "已认证"
                findViewById<TextView>(R.id.tvVerity).setTextColor(Color.parseColor("#ff9b9b9b"))
            }
            if (TextUtils.isEmpty(it.phone_num)) {
                findViewById<TextView>(R.id.tvPhone).text = "未绑定"
                findViewById<TextView>(R.id.tvPhone).setTextColor(Color.parseColor("#ffff6844"))
            } else {
                findViewById<TextView>(R.id.tvPhone).text = "已绑定"
                findViewById<TextView>(R.id.tvPhone).setTextColor(Color.parseColor("#ff9b9b9b"))
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Because the refresh runs on every resume, the labels update after returning from the
        // verification or phone-binding screens.
        viewModel.getUserInfo(UserInfoManager.subUserInfo?.userId, true)
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_income_coin
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的收入")
        findViewById<FrameLayout>(R.id.flDetail).setOnClickListener {
            this.startActivity(Intent(this, InComebillListActivity::class.java))
        }
        findViewById<FrameLayout>(R.id.flZhenren).setOnClickListener {
            if (TextUtils.isEmpty(UserInfoManager.subUserInfo?.sfz_code)) {
                PRouter.openUrl(this, "/main/VerityInputActivity")
            } else {
                ToastUtil.show(AppCache.getContext(), "实名认证已通过")
            }
        }
        findViewById<FrameLayout>(R.id.flPhone).setOnClickListener {
            if (TextUtils.isEmpty(UserInfoManager.subUserInfo?.phone_num)) {
                PRouter.openUrl(this, "/userCenter/bindPhoneNew")
            } else {
                ToastUtil.show(AppCache.getContext(), "已绑定手机")
            }
        }
        findViewById<TextView>(R.id.tvGetCash).setOnClickListener {
            // Verification is checked before phone binding, so a user missing both sees only the
            // verification prompt. GetCashActivity opens only when both cached fields are
            // non-empty.
            if (TextUtils.isEmpty(UserInfoManager.subUserInfo?.sfz_code)) {
                ToastUtil.show(AppCache.getContext(), "请先进行实名认证")
            } else if (TextUtils.isEmpty(UserInfoManager.subUserInfo?.phone_num)) {
                ToastUtil.show(AppCache.getContext(), "请先绑定手机")
            } else {
                this.startActivity(Intent(this, GetCashActivity::class.java))
            }
        }
    }

    override fun onClick(v: View) {

    }
}
