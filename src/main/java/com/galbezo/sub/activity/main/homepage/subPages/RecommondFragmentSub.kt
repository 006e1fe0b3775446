/*
 * Shows a paged feed of moment posts, either the recommended or the hot list depending on the
 * "type" argument, with list ads mixed in. initView builds the refresh helper, whose loader asks
 * the view model for a page, and wires item taps to the detail, user info and image viewer routes
 * and to a local like toggle. Each page then arrives through observeLiveData, which asks
 * drawListHelper for up to three ads, splices them into a copy of the page and passes the result
 * back to the refresh helper. drawListHelper is created in initView and released in onDestroy.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.fastjson.JSON
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.example.basebean.bean.ImgWatchWrap
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.DrawListHelper
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper2
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.RecommendAdapter
import com.galbezo.sub.activity.main.homepage.subPages.adapter.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_recommend_sub.*

class RecommondFragmentSub() : BaseFragment<CommonViewModel>(), View.OnClickListener {
    // kept in the arguments, so a fragment that the system recreates shows the same feed
    constructor(type: Int) : this() { arguments = Bundle().apply { putInt("type", type) } }
    // Read from the arguments on every access; requireArguments throws IllegalStateException if
    // the fragment has no arguments.
    val type: Int get() = requireArguments().getInt("type")
    var adapter = RecommendAdapter()
    private lateinit var smartRefreshHelper: SmartRefreshHelper2<MomentBean>
    lateinit var drawListHelper: DrawListHelper

    override fun requestLayoutId(): Int = R.layout.fragment_recommend_sub

    override fun initData(argments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
    }

    override fun initView(rootView: View) {
        drawListHelper = DrawListHelper(activity, false)
        smartRefreshHelper =
            SmartRefreshHelper2(adapter, rcvRecommend, refresh_layout, emptyView, 15, 3, true) {
                // Any type other than 0 or 1 requests nothing, so no page ever reaches
                // observeLiveData.
                if (type == 0) {
                    viewModel.getRecommendList(it)
                } else if (type == 1) {
                    viewModel.getHotList(it)
                }
            }
        smartRefreshHelper.isNeedCic = true
        rcvRecommend.adapter = adapter
        rcvRecommend.layoutManager = LinearLayoutManager(activity)
        var itemDecoration = SpacesItemDecoration(10)
        rcvRecommend.addItemDecoration(itemDecoration)
        // The first load starts only after the adapter and layout manager are attached.
        smartRefreshHelper.refresh()
        adapter.setOnItemClickListener { adapter, view, position ->
            var postcard = ARouter.getInstance().build("/main/MomentDetailActivity")
            // Every item is cast to MomentBean, including the ad entries spliced in by
            // observeLiveData.
            var moment_id = (adapter.data[position] as MomentBean).id
            postcard.withInt("moment_id", moment_id)
            PRouter.openUrl(context, postcard, null)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.cover) {
                var postcard = ARouter.getInstance().build("/main/USERINFOACTIVITY")
                postcard.withString("account", (adapter.data[position] as MomentBean).userId)
                PRouter.openUrl(activity, postcard, null)
            } else if (view.id == com.djs.tv.chat.R.id.ivCover) {

                val imgWatchWrap: ImgWatchWrap = ImgWatchWrap()
                imgWatchWrap.thumbnail = (adapter.data[position] as MomentBean).cover
                val data: ArrayList<ImgWatchWrap> = arrayListOf(imgWatchWrap)
                val postCard = ARouter.getInstance().build("/ImgList/photoList")
                    .withParcelableArrayList("img_lists", data)
                PRouter.openUrl(activity, postCard)
            } else if (view.id == com.djs.tv.chat.R.id.llLike) {
                val data = adapter.data[position] as MomentBean
                // like_users holds a JSON array of user ids as a string; an empty string gives an
                // empty mutable list.
                var likeArrays = if (data.like_users.isNotEmpty()) {
                    JSON.parseArray(data.like_users, String::class.java)
                } else {
                    mutableListOf()
                }

                // The current user must be present, since !! throws otherwise. The list and row
                // are updated at once, without waiting for the like request.
                if (likeArrays.contains(UserInfoManager.getSubUserInfo()!!.userId)) {
                    viewModel.like(data.id, false)

                    likeArrays.remove(UserInfoManager.getSubUserInfo()!!.userId)
                    data.like_users = JSON.toJSONString(likeArrays)
                    adapter.notifyItemChanged(position)
                } else {
                    viewModel.like(data.id, true)

                    likeArrays.add(UserInfoManager.getSubUserInfo()!!.userId)
                    data.like_users = JSON.toJSONString(likeArrays)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    // Reloads the feed from the host; it needs initView to have run first, because
    // smartRefreshHelper is lateinit.
    fun refresh() {
        smartRefreshHelper.refresh()
    }

    override fun observeLiveData() {
        viewModel.recommendLiveData.observe(this@RecommondFragmentSub) {
            drawListHelper.loadListAd("YOUR_AD_SLOT_ID", object : DrawListHelper.Callback {
                override fun onSucc(ads: MutableList<TTNativeExpressAd>?) {
                    // A copy, so inserting ads leaves the observed list unchanged.
                    var wrapList = ArrayList(it)

                    // For a page of 10 with three ads, the first goes at 1 (11 items), the second
                    // at 11/2 = 5 (12 items), and the third at 12-3 = 9, giving 13 items.
                    if (ads?.size == 3 && wrapList.size >= 3) {
                        wrapList.add(1, MomentBean(1, ads[0]))
                        wrapList.add(wrapList.size / 2, MomentBean(1, ads[1]))
                        wrapList.add(wrapList.size - 3, MomentBean(1, ads[2]))
                    } else if (ads?.size == 2 && wrapList.size >= 2) {
                        wrapList.add(1, MomentBean(1, ads[0]))
                        wrapList.add(wrapList.size / 2 + 2, MomentBean(1, ads[1]))
                    } else if (ads?.size!! >= 1 && wrapList.size >= 1) {
                        wrapList.add(1, MomentBean(1, ads!![0]))
                    }
                    smartRefreshHelper.onFetchDataFinish(wrapList)
                }

                override fun onFail() {
                    // If no ads load, the page is shown unchanged.
                    smartRefreshHelper.onFetchDataFinish(it)
                }
            }, 3)
        }
    }

    override fun onClick(v: View?) {
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad helper created in initView.
        drawListHelper.onDestroy()
    }
}
