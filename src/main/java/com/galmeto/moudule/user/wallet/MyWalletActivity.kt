/*
 * Wallet screen showing the user's coin and balance figures. CommonViewModel refreshes them each
 * time the screen resumes, and the userInfoLiveData observer renders them. Two rows open the coin
 * charge and income screens.
 */
package com.galmeto.moudule.user.wallet

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.DinBlackTextView
import com.galmeto.moudule.user.R

class MyWalletActivity : BaseActivity<CommonViewModel>(), View.OnClickListener {

    override fun onResume() {
        super.onResume()
        // Refetching on every resume updates the figures after returning from the charge or income
        // screens; a missing sub-user passes a null id.
        viewModel.getUserInfo(UserInfoManager.getSubUserInfo()?.userId,true)
    }

    override fun observeLiveData() {
        viewModel.userInfoLiveData.observe(this){
            findViewById<DinBlackTextView>(R.id.tvGoldCoinNum).setText("" + it.coin)
            // balance goes through Utility.fen2yuan before display, while coin is shown as it is.
            findViewById<DinBlackTextView>(R.id.tvZhenzhuNum).setText(Utility.fen2yuan(it.balance))
        }
    }

    override fun onClick(v: View?) {

    }

    override fun requestLayoutId(): Int = R.layout.activity_my_wallet

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的钱包")
        findViewById<ConstraintLayout>(R.id.clCoin).setOnClickListener { startActivity(Intent(this, CoinChargeActivity::class.java)) }
        findViewById<ConstraintLayout>(R.id.clPearl).setOnClickListener { startActivity(Intent(this, CoinInComeActivity::class.java)) }
    }
}
