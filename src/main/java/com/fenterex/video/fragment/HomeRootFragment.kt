/*
 * Hosts a short-drama feed widget and lays a custom panel over each feed item, showing the title,
 * episode, description and an earnings hint. setViewData calls init, which gets a widget from
 * DJXHolder, keeps it in djxWidget and commits its fragment into the fmRoot container. The hide,
 * resume, pause and visibility overrides then pass each change on to that child fragment. The
 * header shows the coin balance converted through Utility.getCashByCoin, refreshed on resume and
 * when the page becomes visible. The next button in a panel fetches the drama by id and opens the
 * detail screen at the following episode.
 */
package com.fenterex.video.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.galmeto.moudule.user.wallet.GetCashActivity
import com.fenterex.video.R
import com.galmeto.base.BaseFragment
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.fenterex.video.shortCSJ.utils.DJXHolder
import com.fenterex.video.soundpool.MediaManager
import com.fenterex.video.soundpool.MediaResConfig
import com.quararen.logger.LogUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.helper.UserInfoManager
import com.umeng.analytics.MobclickAgent

class HomeRootFragment : BaseFragment<com.galmeto.base.CommonViewModel>(), View.OnClickListener {

    /**
     * Widget from DJXHolder.loadDramaDraw; it is null before init runs or when loading returns
     * null, and then every forwarding call below does nothing through its safe calls.
     */
    private var djxWidget: IDJXWidget? = null

    override fun onDestroy() {
        super.onDestroy()

    }

    fun refresh() {
        // The view may not exist yet when visibility changes before creation, so the coin text is
        // updated only once the TextView is present. A missing user shows zero.
        if (null != view?.findViewById<TextView>(R.id.tvCoinTop) ) {
            val coin = UserInfoManager.getComUserInfo()?.coin
            view?.findViewById<TextView>(R.id.tvCoinTop)!!.text = Utility.getCashByCoin(coin ?: 0) + "元"

        }

    }

   override fun setViewData(savedInstanceState: Bundle?) {
       // init runs before the header is filled, so the widget fragment is already committed into
       // fmRoot when the coin text and cash-tip click are set up.
       init()
       view?.findViewById<TextView>(R.id.tvCoinTop)!!.text = Utility.getCashByCoin(UserInfoManager.getComUserInfo()!!.coin) + "元"
       view?.findViewById<LinearLayout>(R.id.llCashTip)?.setOnClickListener {
           MediaManager.playSound(MediaResConfig.TAP_BUTTON)
           val nextIntent = Intent(requireActivity(), GetCashActivity::class.java)
           startActivity(nextIntent)
       }

    }

    override fun initView(rootView: View) {

    }

    override fun initData(argments: Bundle?) {

    }

    override fun observeLiveData() {

    }

    override fun onClick(v: View?) {

    }



    private fun init() {
        // The widget calls createCustomView with an extraInfo map for an item and shows the
        // returned view over it; onDJXVideoPlay only logs.
        val drawCallback1 =  object : IDJXDrawListener{
            override fun onDJXVideoPlay(map: Map<String, Any>?) {
                LogUtil.d( "IDJXDrawListener--onDJXVideoPlay" )
            }

            override fun createCustomView(parent: ViewGroup?, extraInfo: Map<String, Any>?): View? {
                LogUtil.d( "IDJXDrawListener--createCustomView" )
                LogUtil.d( "IDJXDrawListener--customView layoutInflater.inflate" )
                val view: View = layoutInflater.inflate(R.layout.home_view_layout, parent, false)
                // toString is called on a nullable value, so a missing key yields the text "null",
                // not an empty string or null.
                val desc = extraInfo?.get("desc").toString()
                val title = extraInfo?.get("title").toString()
                val index = extraInfo?.get("index").toString()
                val total = extraInfo?.get("total").toString()
                val dramaId = extraInfo?.get("drama_id").toString()
                val icpNumber = extraInfo?.get("icp_number").toString()
                LogUtil.d( "createCustomView-->$desc" )
                if (!TextUtils.isEmpty(icpNumber)) {
                    val tvCode = view.findViewById<TextView>(R.id.tvCode)
                    tvCode?.text = "备案号：$icpNumber"
                }
                val tvCharge = view.findViewById<TextView>(R.id.tvCharge)
                if (null != tvCharge) {
                    // The hint is half the total episode count, using integer division; for
                    // example, total "25" gives 12.
                    tvCharge.text = String.format("看完可赚%d元", total.toInt() / 2)
                }
                view.findViewById<TextView>(R.id.tvTitle)?.text = title
                val tvIndex = view.findViewById<TextView>(R.id.tvIndex)
                if (null != tvIndex) {
                    tvIndex.text = String.format("第%s集｜已完结", index)
                }
                val tvDec = view.findViewById<TextView>(R.id.tvDec)
                tvDec?.text = desc
                // Tapping the description switches between 3 and 20 lines; any other starting
                // maxLines value becomes 3 on the first tap.
                view.findViewById<TextView>(R.id.tvDec)?.setOnClickListener {
                    view.findViewById<TextView>(R.id.tvDec)?.apply {
                        maxLines = if (maxLines == 3) 20 else 3
                    }
                }
                //下一集
                view.findViewById<LinearLayout>(R.id.llNext)?.setOnClickListener {
                    MediaManager.playSound(MediaResConfig.TAP_BUTTON)
                    // dramaId and index are captured from this item. requestDrama sets index to 1,
                    // and this callback then sets it to the item's index plus one, so index "4"
                    // opens episode 5.
                    requestDrama(dramaId.toLong()) {
                        it.index = index.toInt() + 1
                        DramaDetailActivity.startActivity(
                            requireActivity(),
                            it,
                            DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                        )
                    }
                }
                return view
            }

        }

        // also runs even when the result is null and stores it, copying the current visibility
        // hint onto the child first. let commits the replace only for a non-null widget, and
        // commitNowAllowingStateLoss runs the transaction at once, even after state is saved.
        DJXHolder.loadDramaDraw(null, drawCallback1, null).also {
            this.djxWidget = it
            it?.fragment?.userVisibleHint = userVisibleHint
        }?.let {
            childFragmentManager.beginTransaction().replace(R.id.fmRoot, it.fragment).commitNowAllowingStateLoss()
        }
    }


    private fun requestDrama(dramaId: Long, callback: (DJXDrama) -> Unit) {
        // Asks for a single id. An error only shows a toast and logs, and a null or empty list is
        // ignored, so the callback runs only on success, with the first drama.
        DJXSdk.service().requestDrama(listOf(dramaId), object : IDJXService.IDJXDramaCallback {
            override fun onError(code: Int, msg: String) {
                ToastUtil.show("请求失败")
                LogUtil.d("request failed, code = $code, msg = $msg")
            }

            override fun onSuccess(dataList: List<DJXDrama>?, extraMap: Map<String, Any>?) {
                if (dataList == null || dataList.isEmpty()) return
                val drama = dataList.first()
                LogUtil.d("request success, $drama")
                drama.index = 1
                callback.invoke(drama)
            }
        })
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Passes this fragment's hidden state on to the widget fragment.
        djxWidget?.fragment?.onHiddenChanged(hidden)
    }

    /**
     * Becoming visible refreshes the header and starts the analytics page; hiding ends the same
     * page name, so the two calls pair up. In both cases the widget fragment gets the same hint.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogUtil.d("HomeRootFragment setUserVisibleHint-->$isVisibleToUser")
        if (isVisibleToUser) {
            refresh()
            MobclickAgent.onPageStart("fragment_home_video")
        } else {
            MobclickAgent.onPageEnd("fragment_home_video")
        }
        djxWidget?.fragment?.userVisibleHint = isVisibleToUser
    }

    override fun onResume() {
        super.onResume()
        // Each resume rereads the coin balance, then resumes the widget fragment; onPause pauses
        // it in the same way.
        refresh()
        djxWidget?.fragment?.onResume()
    }

    override fun onPause() {
        super.onPause()
        djxWidget?.fragment?.onPause()
    }

    /**
     * This layout must contain tvCoinTop, llCashTip and the fmRoot container used by init.
     */
    override fun requestLayoutId(): Int {
        return R.layout.fragment_root_home

    }
}
