/*
 * Displays a refreshable, paged list of charge records in the bill layout. A SmartRefreshHelper
 * wraps the adapter, list, refresh layout and empty view, and requests data by calling the view
 * model's getChargeList. Results come back through chargeLiveData to the observer, which passes
 * them to the same helper. The helper is lateinit and is only assigned in setViewData, so it must
 * exist before the first emission reaches the observer.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basebean.bean.ChargeListBean
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.CoinChargeAdapter
import kotlinx.android.synthetic.main.fragment_bill.*

class ConsumeFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {
    var adapter = CoinChargeAdapter()
    override fun requestLayoutId(): Int {
        return R.layout.fragment_bill
    }

    private lateinit var smartRefreshHelper: SmartRefreshHelper<ChargeListBean>

    override fun observeLiveData() {
        // A null value is treated as a failed fetch. Any other list is handed to the helper as the
        // completed load.
        viewModel.chargeLiveData.observe(this) {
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
        // The adapter and layout manager are attached first, so the helper starts with a list that
        // is already set up. Each load it triggers passes its own value to getChargeList.
        smartRefreshHelper =
            SmartRefreshHelper(adapter, rcvBill, refresh_layout, emptyView, 10, 3, true) {
                viewModel.getChargeList(it, 0)
            }
        // Starts the first load at once, and the rows arrive through the chargeLiveData observer.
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
