/*
 * Shows a room's manager list, with the signed-in user always placed first. The activity starts a
 * load through RoomManageViewModel, and the observer on manageLiveData rebuilds the rows and hands
 * them to SmartRefreshHelper, whose refresh callback loads again. Row buttons open the
 * set-manager, mute or blacklist pages, the last two carrying the row's uid as roomUid.
 */
package com.galmeto.moudule.user.manage

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.example.basebean.bean.ManagerModel
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.moudule.user.R
import com.galmeto.moudule.user.adapter.ManagerListAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class RoomManageActivity : BaseActivity<RoomManageViewModel>() {
    /**
     * The click handlers read mDatas[position], so the rows on screen must keep this list's order.
     */
    private var mDatas: MutableList<ManagerModel> = mutableListOf()
    private lateinit var adapter: BaseQuickAdapter<ManagerModel, BaseViewHolder>
    private lateinit var smartRefreshHelper: SmartRefreshHelper<ManagerModel>

    override fun requestLayoutId(): Int = R.layout.activity_room_manage
    override fun observeLiveData() {
        viewModel.manageLiveData.observe(this) {
            it?.let {
                var headModel: ManagerModel = ManagerModel()
                // The !! assertions throw NullPointerException if UserInfoManager has no user
                // info.
                headModel.uid=UserInfoManager.getUserInfo()!!.uid
                headModel.avatar=UserInfoManager.getUserInfo()!!.avatar
                headModel.nickname=UserInfoManager.getUserInfo()!!.nickname
                // The current user is always shown as the first entry
                mDatas.clear()
                mDatas.add(0,headModel)
                // Example: a response with 2 managers gives 3 rows, with the current user at index
                // 0 and the managers at 1 and 2.
                mDatas.addAll(it)
                smartRefreshHelper.onFetchDataFinish(mDatas)
            }
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("直播间管理")
        adapter = ManagerListAdapter()

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this@RoomManageActivity)
        viewModel.getManagerList()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.adapter = adapter
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refresh_layout)
        val emptyView = findViewById<CommonEmptyView>(R.id.emptyView)
        // The trailing lambda is the reload action: each refresh calls getManagerList again, and
        // the observer then replaces mDatas.
        smartRefreshHelper = SmartRefreshHelper(adapter, recyclerView, refreshLayout, emptyView, 0, 0, false) {
            viewModel.getManagerList()
        }
        // Because position indexes mDatas, row 0 routes with the current user's uid and every
        // later row with that manager's uid.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // Opens the set-manager page without passing any uid.
                R.id.tvSetManager-> PRouter.openUrl(this, "/userCenter/manage/setManager")
                R.id.tvDumbManage->{
                    val build =
                        ARouter.getInstance().build("/userCenter/manage/dumbManager")
                            .withString("roomUid", mDatas[position].uid)
                    PRouter.openUrl(this, build)
                }
                R.id.tvBlacklistManage->{

                    val build =
                        ARouter.getInstance().build("/userCenter/manage/blacklistManager").withString("roomUid", mDatas[position].uid)
                    PRouter.openUrl(this, build)
                }
            }
        }


    }

}
