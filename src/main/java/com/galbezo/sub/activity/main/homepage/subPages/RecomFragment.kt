/*
 * Lists users from viewModel.getNearUser page by page under pull-to-refresh, mixing up to three
 * list ads into every page. A page request goes out from SmartRefreshHelper, and the data returns
 * on userListLiveData. The observer waits for DrawListHelper's ad result and then gives the merged
 * or plain list back to the helper. Both helpers are lateinit, so initView and setViewData must
 * run before data is observed. The public refresh also needs setViewData to have run first.
 */
package com.galbezo.sub.activity.main.homepage.subPages

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.example.basebean.bean.UserListSubBean
import com.example.basebean.bean.im.IMConversationType
import com.quararen.prouter.PRouter
import com.galmeto.base.BaseFragment
import com.galmeto.base.CommonViewModel
import com.galmeto.base.adHelper.DrawListHelper
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.widget.CommonEmptyView
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.subPages.adapter.NestAdapter

class RecomFragment : BaseFragment<CommonViewModel>(), View.OnClickListener{
    var adapter: NestAdapter = NestAdapter();
    lateinit var drawListHelper: DrawListHelper;
    override fun observeLiveData() {
        // A null value reports a fetch error to the refresh helper. A real page is held until the
        // ad request resolves.
        viewModel.userListLiveData.observe(this) {
            if (it == null) {
                smartRefreshHelper.onFetchDataError();
                return@observe;
            }

            val tempList = it!!;
            drawListHelper.loadListAd("YOUR_RECOM_LIST_AD_CODE_ID", object : DrawListHelper.Callback{
                override fun onSucc(ads: List<TTNativeExpressAd>?) {
                    // Mix the loaded ads into the user list
                    val temp = ArrayList<UserListSubBean>();
                    temp.addAll(tempList);
                    val adSize = ads?.size;
                    // With 15 users, the inserts land at 3, then 16/2+1 = 9, then 17-2 = 15,
                    // because each step reads the size grown by the previous insert. With exactly
                    // 3 users, all three ads go at index 3.
                    if (adSize != null && adSize == 3 && temp.size >= 3) {
                        temp.add(3, UserListSubBean(1, ads!!.get(0)));
                        temp.add((temp.size/2) + 1, UserListSubBean(1, ads.get(1)));
                        temp.add(temp.size - 2, UserListSubBean(1, ads.get(2)));
                    } else if (adSize != null && adSize == 2 && temp.size >= 2) {
                        temp.add(2, UserListSubBean(1, ads!!.get(0)));
                        // With 15 users, the first ad goes at 2, making the size 16, and the
                        // second at 16/2+2 = 10.
                        temp.add((temp.size / 2) + 2, UserListSubBean(1, ads.get(1)));
                    } else if (adSize!! >= 1 && temp.size >= 1) {
                        temp.add(1, UserListSubBean(1, ads!!.get(0)));
                    }
                    // With no users, nothing is inserted and the empty page is finished as is.
                    smartRefreshHelper.onFetchDataFinish(temp);
                }

                override fun onFail() {
                    // On ad failure, the page is shown exactly as received.
                    smartRefreshHelper.onFetchDataFinish(tempList);
                }
            },  3)
        }
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rcvRecommend).setAdapter(adapter);
        requireView().findViewById<RecyclerView>(R.id.rcvRecommend).setLayoutManager(LinearLayoutManager(activity));
        // The page lambda is the only place the near-user request is made. Its results arrive
        // through the observer.
        smartRefreshHelper = SmartRefreshHelper(
            adapter,  requireView().findViewById<RecyclerView>(R.id.rcvRecommend), requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView) as IEmptyView, 15, 3, true,
            { page -> viewModel.getNearUser(page) })
        smartRefreshHelper.refresh()

        // Only the tv_nearby_message child starts a one-to-one chat with the row's userId.
        adapter.setOnItemChildClickListener { adapter1, viewPoint, i ->
            if (viewPoint.id == R.id.tv_nearby_message) {
                val bean = adapter1.data.get(i) as UserListSubBean;
                val router = ARouter.getInstance().build("/message/private_chat")
                    .withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", bean.userId);
                PRouter.openUrl(activity, router);
            }
        }

        // Other row taps open the user info screen for that row's userId.
        adapter.setOnItemClickListener { adapter1, viewPoint, i ->
            val bean = adapter1.data.get(i) as UserListSubBean;
            val router = ARouter.getInstance().build("/main/USERINFOACTIVITY")
                .withString("account", bean.userId);
            PRouter.openUrl(activity, router, null);
        }
    }

    override fun onClick(p0: View?) {
    }

    override fun initView(parent: View?) {
        drawListHelper = DrawListHelper(activity, false);
    }


    override fun onDestroy() {
        // Frees the ad helper before calling super.
        drawListHelper.onDestroy();
        super.onDestroy()
    }

    override fun initData(arguments: Bundle?) {

    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_recom
    }

    /**
     * Reloads from the start, using the helper built in setViewData.
     */
    fun refresh() {
        smartRefreshHelper.refresh()
    }
    private lateinit var smartRefreshHelper : SmartRefreshHelper<UserListSubBean>
}
