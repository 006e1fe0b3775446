/*
 * Shows one fan-ranking list for a uid, type and room_type passed in through the arguments Bundle.
 * newInstance stores the three values, and initData reads them back under the same keys and builds
 * the adapter, whose item click opens the fan's user home page. initView then attaches that
 * adapter and a SmartRefreshHelper, whose fetch callback asks FansRankViewModel for the list, and
 * starts the first load at once. observeLiveData sends each result into the helper, reports the
 * page total to the host MyFansRankActivity and updates its HideRankView, while the failure
 * LiveData ends loading with an error.
 */
package com.galmeto.moudule.user.fansrank

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.GuardianModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.constants.AppConstant
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.base.widget.HideRankView
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FansRankAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class FansRankDetailFragment : BaseFragment<FansRankViewModel>() {
    private var uid = ""
    private var type = ""
    /**
     * Starts as "1", and initData falls back to "1" again when the argument or bundle is missing.
     */
    private var room_type = "1"
    private lateinit var rankadapter: FansRankAdapter
    private lateinit var smartRefreshHelper: SmartRefreshHelper<GuardianModel>

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    companion object {
        fun newInstance(uid: String, type: String, room_type: String): FansRankDetailFragment {
            val fragment = FansRankDetailFragment()
            val bundle = Bundle()
            // room_type goes under a literal key, while uid and type use the AppConstant keys;
            // initData must read the same keys.
            bundle.putString("room_type", room_type)
            bundle.putSerializable(AppConstant.Fragment.fragmentData, uid)
            bundle.putSerializable(AppConstant.Fragment.fragmentType, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_fans_rank_detail
    }

    override fun observeLiveData() {
        viewModel.fansRankLiveData.observe(this) {
            if (it == null) return@observe
            (activity as MyFansRankActivity?)?.onRefreshEachPageTotal(type, it.total)
            smartRefreshHelper.onFetchDataFinish(it.data)
            this.activity?.findViewById<HideRankView>(R.id.hideRankView)!!.setHideRank(it.is_set_btn)
        }

        viewModel.fansFieldLiveData.observe(this) {
            // A failure ends the helper's loading in its error state and shows the total_shell
            // text followed by "0".
            smartRefreshHelper.onFetchDataError()
            this.activity?.findViewById<TextView>(R.id.tvTotalZhenzhuNum)?.text = getString(R.string.total_shell) + "0"
        }
    }

    override fun initData(argments: Bundle?) {
        // Reads the fragment's own arguments, not the argments parameter.
        uid = arguments?.getString(AppConstant.Fragment.fragmentData) as String
        type = arguments?.get(AppConstant.Fragment.fragmentType) as String
        room_type = arguments?.getString("room_type", "1") ?: "1"

        rankadapter = FansRankAdapter()
        rankadapter.setEnableLoadMore(false)
        rankadapter.setOnItemChildClickListener { adapter, view, position ->
            val guardianModel = rankadapter.data.get(position)
            // Only clicks on the ll_fans_item child view open the user home page.
            if (guardianModel != null && view.id == R.id.ll_fans_item) {
                PRouter.openUrl(
                    this.mContext,
                    ARouter.getInstance().build("/userCenter/userHome").withInt("uid", guardianModel.uid.toInt())
                )
            }
        }
    }

    override fun initView(rootView: View) {
        val layoutManager = LinearLayoutManager(context)
        // Needs rankadapter to be set already, so initData has to run before initView.
        view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = rankadapter

        view!!.findViewById<CommonEmptyView>(R.id.emptyView).setSupportDark(false)

        // page size 10, first page index 0
        smartRefreshHelper = SmartRefreshHelper(
            rankadapter,
            view!!.findViewById<RecyclerView>(R.id.recycler_view),
            view!!.findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            view!!.findViewById<CommonEmptyView>(R.id.emptyView),
            10,
            0,
            false
        ) {
            // Each fetch the helper triggers uses the current uid, type and room_type.
            viewModel?.getFansRankList(uid, type, room_type)
        }
        // The first load starts as soon as the view is wired up.
        smartRefreshHelper.refresh()


    }

    /**
     * Valid only after initView, since smartRefreshHelper is lateinit.
     */
    fun refresh() {
        smartRefreshHelper.refresh()
    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }
}
