/*
 * Shows one account's moments in a pull-to-refresh list and lets the user open a cover image, open
 * a moment's details, or toggle a like. setViewData must inject the route extras before the
 * refresh helper first runs its fetch lambda, because that lambda reads account with a non-null
 * assertion. Results come back through recommendLiveData, where null counts as a failed fetch.
 * Likes are kept as a JSON string array on each MomentBean and are updated locally right after the
 * like request is sent.
 */
package com.galbezo.sub.activity.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.example.basebean.bean.ImgWatchWrap
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.RecommendNewAdapter
import kotlinx.android.synthetic.main.activity_user_moment.*

class UserMomentActivity : BaseActivity<CommonViewModel>() {
    @JvmField
    var account: String? = null

    private lateinit var smartRefreshHelper: SmartRefreshHelper<MomentBean>
    var adapter = RecommendNewAdapter()

    override fun observeLiveData() {
        viewModel.recommendLiveData.observe(this) {
            if (it == null) {
                smartRefreshHelper.onFetchDataError()
            } else {
                smartRefreshHelper.onFetchDataFinish(it)
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_user_moment
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("动态")
        // Fills account from the "account" extra. It must run before refresh below, whose fetch
        // calls getUserMoment with account!! and would throw if account were still null.
        ARouter.getInstance().inject(this)
        smartRefreshHelper = SmartRefreshHelper(adapter, rcvRecommend, refresh_layout, emptyView,
            200, 3, true) {
            // Forwards whatever value the helper hands to its fetch lambda, together with the
            // account.
            viewModel.getUserMoment(account!!, it)
        }
        rcvRecommend.adapter = adapter
        rcvRecommend.layoutManager = LinearLayoutManager(this)
        smartRefreshHelper.refresh()
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.djs.tv.chat.R.id.ivCover) {
                val wrap = ImgWatchWrap()
                wrap.thumbnail = (adapter.data[position] as MomentBean).cover
                // The photo viewer receives a one-item list holding only this moment's cover as
                // its thumbnail.
                val array = ArrayList<ImgWatchWrap>(1)
                array.add(wrap)
                PRouter.openUrl(this, ARouter.getInstance().build("/ImgList/photoList")
                    .withParcelableArrayList("img_lists", array))
            } else if (view.id == R.id.llComment) {
                val bean = adapter.data[position] as MomentBean
                PRouter.openUrl(this, ARouter.getInstance().build("/main/MomentDetailActivity")
                    .withInt("moment_id", bean.id),null)
            } else if (view.id == com.djs.tv.chat.R.id.llLike) {
                val bean = adapter.data[position] as MomentBean
                val likeUsers: MutableList<String> = if (bean.like_users.isNotEmpty()) {
                    JSON.parseArray(bean.like_users, String::class.java)
                } else {
                    ArrayList<String>()
                }
                // Toggle the current user's like on this moment
                if (likeUsers.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
                    viewModel.like(bean.id, false)
                    likeUsers.remove(UserInfoManager.getSubUserInfo()!!.userId)
                    bean.like_users = JSON.toJSONString(likeUsers)
                    adapter.notifyItemChanged(position)
                } else {
                    viewModel.like(bean.id, true)
                    likeUsers.add(UserInfoManager.getSubUserInfo()!!.userId)
                    bean.like_users = JSON.toJSONString(likeUsers)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }
}
