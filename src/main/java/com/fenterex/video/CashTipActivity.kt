/*
 * Shows the withdrawal explanation screen, a fixed layout with a title that observes no data.
 */
package com.fenterex.video

import android.os.Bundle
import com.galmeto.base.BaseActivity

class CashTipActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {
    override fun requestLayoutId(): Int {
        return R.layout.cash_tip
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("提现说明")
    }

    override fun observeLiveData() {
    }
}
