/*
 * Lists either a user's fans (type 0) or the users they follow (type 1) in a paged,
 * pull-to-refresh list. initView injects the routed type and uid, falling back to the signed-in
 * user. It then wires FansFollowAdapter into SmartRefreshHelper and starts the first refresh, and
 * the helper asks getData for each page, which calls the matching ViewModel query. Page results
 * come back through the listener registered in observeLiveData, and follow changes arrive on
 * followLiveData and flip that row's is_concern flag.
 */
package com.galmeto.moudule.user.fanslistfollow

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.example.basebean.bean.CpncernModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.FansFollowAdapter
import kotlinx.android.synthetic.main.fanslistfollow.*

class FansListFollow : BaseActivity<FansListFollowViewModel>() {
    override fun observeLiveData() {


        // The ViewModel holds only this one listener and drops results when none is set, so it has
        // to be registered before a page can arrive; successes and errors go straight to the
        // refresh helper.
        viewModel.observerFollowFansList(object : FansListFollowViewModel.FollowFansListner {
            override fun onFollowSuccess(npi: Int, list: List<CpncernModel>?) {
                smartRefreshHelper.onFetchDataFinish(list)
            }

            override fun onFaild() {
                smartRefreshHelper.onFetchDataError()
            }

        })
        viewModel.followLiveData.observe(this, Observer {
            it?.let {
                // The row is found by equality with the model carried in the FollowWrap. Its
                // is_concern flag is then inverted and only that row is redrawn; the wrap's type
                // value is not consulted.
                val indexOf = listData.data.indexOf(it.cpncernModel)
                listData.getItem(indexOf).is_concern = !listData.getItem(indexOf).is_concern
                listData.notifyItemChanged(indexOf)

            }
        })


    }

    /**
     * 目前的界面类型
     */
    @JvmField
    var type: Int = 0
    @JvmField
    var uid: Int = 0
    private lateinit var smartRefreshHelper: SmartRefreshHelper<CpncernModel>

    override fun initView(contentView: View?) {
        super.initView(contentView)
        ARouter.getInstance().inject(this)
        // A missing or non-positive uid extra falls back to the signed-in user's own list.
        if (uid <= 0) {
            uid = UserInfoManager.getUserId()
        }
        var linearLayoutManager = LinearLayoutManager(this)
        listData = FansFollowAdapter()
        recycler_view.layoutManager = linearLayoutManager
        recycler_view.adapter = listData
        // Each page value from the helper is passed on plus one, so getData receives it as cpi.
        smartRefreshHelper = SmartRefreshHelper<CpncernModel>(listData, recycler_view, refresh_layout, emptyView, 10, 3, true, fetcherFuc = {
            getData(it + 1)
        })
        smartRefreshHelper.refresh()
        listData.setOnItemChildClickListener { adapter, view, position ->
            var item = listData.data[position]

            item?.let {
                if (view.id == R.id.tvFollow) {
                    // The request type follows the row's current state: a followed row sends
                    // "cancel", any other row sends "follow".
                    var type = if (listData.getItem(position).is_concern) {
                        "cancel"
                    } else {
                        "follow"
                    }
                    viewModel.follow(listData.getItem(position), type)
                }
                if (view.id == R.id.ivCover) {
                    // Opens the user home route, passing the row's uid converted to Int.
                    PRouter.openUrl(this, ARouter.getInstance()
                            .build("/userCenter/userHome")
                            .withInt("uid", item.uid.toInt()))
                }


            }
        }

    }

    fun getData(cpi: Int) {
        // Each fetch also sets the title again. Any type other than 0 or 1 sets no title and
        // issues no request.
        when (type) {
            0 -> {
                setTitle(getString(R.string.fans))
                viewModel.getList(uid, cpi)
            }
             // 用户的关注
            1 -> {
                setTitle(getString(R.string.follow))
                viewModel.getMyConcern(uid, cpi)

            }
            else -> {
            }
        }

    }

    override fun setViewData(savedInstanceState: Bundle?) {

    }

    override fun requestLayoutId(): Int = R.layout.fanslistfollow
    // This lateinit adapter is assigned in initView, so the observers and the click handler depend
    // on initView having run first.
    private lateinit var listData: FansFollowAdapter
}
