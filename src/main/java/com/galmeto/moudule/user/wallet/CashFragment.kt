/*
 * Shows a paged list of CashListBean records in the bill layout's RecyclerView. setViewData passes
 * the adapter, list, refresh layout and empty view to a SmartRefreshHelper whose callback asks the
 * view model for data, then starts the first load. observeLiveData feeds each cashLiveData value
 * back into that helper, reporting a null value as a failed fetch and any other value as finished
 * data.
 */
package com.galmeto.moudule.user.wallet

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.basebean.bean.CashListBean
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.IEmptyView
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.CashChargeAdapter
import kotlinx.android.synthetic.main.fragment_bill.*

class CashFragment : BaseFragment<CommonViewModel>(), View.OnClickListener {

    private lateinit var smartRefreshHelper: SmartRefreshHelper<CashListBean>
    var adapter = CashChargeAdapter()

    override fun requestLayoutId(): Int = R.layout.fragment_bill

    override fun observeLiveData() {
        // Relies on setViewData having assigned the lateinit helper before the first value is
        // delivered.
        viewModel.cashLiveData.observe(this) {
            it ?: let {
                smartRefreshHelper.onFetchDataError()
                return@observe
            }
            smartRefreshHelper.onFetchDataFinish(it)
        }
    }

    override fun initData(argments: Bundle?) {
    }

    override fun initView(rootView: View?) {
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        rcvBill.adapter = adapter
        rcvBill.layoutManager = LinearLayoutManager(activity)
        smartRefreshHelper =
            SmartRefreshHelper<CashListBean>(
                adapter,
                rcvBill,
                refresh_layout,
                emptyView as IEmptyView,
                100,
                3,
                true
            ) {
                // Every load the helper starts ends up here; the result is not returned but
                // arrives later through cashLiveData.
                viewModel.getCashList(it, -1)
            }
        smartRefreshHelper.refresh()
        adapter.setOnItemChildClickListener { _, _, _ ->
        }
        adapter.setOnItemClickListener { _, _, _ ->
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
