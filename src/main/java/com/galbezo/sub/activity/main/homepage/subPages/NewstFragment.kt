/*
 * Shows a paged, pull-to-refresh list of users from viewModel.getNewUser, splicing up to three
 * list ads into each page before it is displayed. SmartRefreshHelper requests a page through its
 * lambda, and the view model delivers it on userListLiveData. The observer then asks
 * DrawListHelper for ads, and either ad callback hands the final list back to SmartRefreshHelper.
 * The observer uses both lateinit helpers, so initView and setViewData must have run before the
 * first emission arrives.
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

class NewstFragment : BaseFragment<CommonViewModel>(), View.OnClickListener{
    var adapter: NestAdapter = NestAdapter();
    lateinit var drawListHelper: DrawListHelper;
    override fun observeLiveData() {
        // A null emission counts as a failed fetch. Any other page waits for the ad request to
        // succeed or fail before it reaches the list.
        viewModel.userListLiveData.observe(this) {
            if (it == null) {
                smartRefreshHelper.onFetchDataError();
                return@observe;
            }
            val tempList = it!!;
            drawListHelper.loadListAd("YOUR_NEW_LIST_AD_CODE_ID", object : DrawListHelper.Callback{
                override fun onSucc(ads: List<TTNativeExpressAd>?) {
                    // Mix the loaded ads into the user list
                    val temp = ArrayList<UserListSubBean>();
                    temp.addAll(tempList);
                    val adSize = ads?.size;
                    // Each index is computed from the size after the previous insert. With 15
                    // users, the first ad goes at 3 (size 16), the second at 16/2+1 = 9 (size 17)
                    // and the third at 17-2 = 15, giving 18 rows.
                    if (adSize != null && adSize == 3 && temp.size >= 3) {
                        temp.add(3, UserListSubBean(1, ads!!.get(0)));
                        temp.add((temp.size/2) + 1, UserListSubBean(1, ads.get(1)));
                        temp.add(temp.size - 2, UserListSubBean(1, ads.get(2)));
                    } else if (adSize != null && adSize == 2 && temp.size >= 2) {
                        temp.add(2, UserListSubBean(1, ads!!.get(0)));
                        // With 15 users, the first ad goes at 2 (size 16) and the second at 16/2+2
                        // = 10.
                        temp.add((temp.size / 2) + 2, UserListSubBean(1, ads.get(1)));
                    } else if (adSize!! >= 1 && temp.size >= 1) {
                        temp.add(1, UserListSubBean(1, ads!!.get(0)));
                    }
                    // An empty page gets no ads and is passed on empty.
                    smartRefreshHelper.onFetchDataFinish(temp);
                }

                override fun onFail() {
                    // If the ads fail to load, the page is still delivered without them.
                    smartRefreshHelper.onFetchDataFinish(tempList);
                }
            },  3)
        }
    }
    override fun initView(parent: View?) {
        drawListHelper = DrawListHelper(activity, false);
    }

    override fun initData(arguments: Bundle?) {

    }

    override fun setViewData(savedInstanceState: Bundle?) {
        requireView().findViewById<RecyclerView>(R.id.rcvRecommend).setAdapter(adapter);
        requireView().findViewById<RecyclerView>(R.id.rcvRecommend).setLayoutManager(LinearLayoutManager(activity));
        // The lambda only starts a fetch for the given page. Its result comes back through the
        // userListLiveData observer, not through this call.
        smartRefreshHelper = SmartRefreshHelper(
            adapter,  requireView().findViewById<RecyclerView>(R.id.rcvRecommend), requireView().findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            requireView().findViewById<CommonEmptyView>(R.id.emptyView) as IEmptyView, 15, 3, true,
            { page -> viewModel.getNewUser(page) })
        // Triggers the first page load as soon as the list is wired up.
        smartRefreshHelper.refresh()

        // Only taps on the tv_nearby_message child open a one-to-one chat, keyed by that row's
        // userId.
        adapter.setOnItemChildClickListener { adapter1, viewPoint, i ->
            if (viewPoint.id == R.id.tv_nearby_message) {
                val bean = adapter1.data.get(i) as UserListSubBean;
                val router = ARouter.getInstance().build("/message/private_chat")
                    .withSerializable("conv_type", IMConversationType.C2C)
                    .withString("conv_peer", bean.userId);
                PRouter.openUrl(activity, router);
            }
        }

        // A tap on the row itself opens that user's profile, keyed by account.
        adapter.setOnItemClickListener { adapter1, viewPoint, i ->
            val bean = adapter1.data.get(i) as UserListSubBean;
            val router = ARouter.getInstance().build("/main/USERINFOACTIVITY")
                .withString("account", bean.userId);
            PRouter.openUrl(activity, router, null);
        }
    }

    override fun onClick(p0: View?) {
    }


    override fun onDestroy() {
        // Releases the ad helper before the fragment's own teardown runs.
        drawListHelper.onDestroy();
        super.onDestroy()
    }

    override fun requestLayoutId(): Int {
        return R.layout.fragment_new
    }

    private lateinit var smartRefreshHelper : SmartRefreshHelper<UserListSubBean>
}
