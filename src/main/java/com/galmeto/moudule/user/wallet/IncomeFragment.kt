/*
 * Shows a refreshable, paged list of cash records in the same bill layout, with the same wiring as
 * ConsumeFragment. The difference is that SmartRefreshHelper calls getCashList, passing 1 as the
 * second argument, and results arrive through cashLiveData. The lateinit helper is assigned in
 * setViewData, so it must be created before the observer receives data.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basebean.bean.CashListBean
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.CashChargeAdapter
import kotlinx.android.synthetic.main.fragment_bill.*

class IncomeFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    var adapter = CashChargeAdapter()
    override fun requestLayoutId(): Int {
        return R.layout.fragment_bill
    }

    private lateinit var smartRefreshHelper: SmartRefreshHelper<CashListBean>

    override fun observeLiveData() {
        // A null value reports a failed fetch to the helper. Any other list completes the current
        // load.
        viewModel.cashLiveData.observe(this) {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(it)
            }
        }
    }

    override fun initView(rootView: View?) {
    }

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        rcvBill.adapter = adapter
        rcvBill.layoutManager = LinearLayoutManager(activity)
        smartRefreshHelper =
            SmartRefreshHelper(adapter, rcvBill, refresh_layout, emptyView, 10, 3, true) {
                viewModel.getCashList(it, 1)
            }
        // Starts loading immediately, and the results come back through the cashLiveData observer.
        smartRefreshHelper.refresh()
        adapter.setOnItemChildClickListener { adapter, view, position ->
        }
        adapter.setOnItemClickListener { adapter, view, position ->

        }
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
