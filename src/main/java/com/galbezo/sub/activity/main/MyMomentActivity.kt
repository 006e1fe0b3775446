package com.galbezo.sub.activity.main

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.quararen.prouter.PRouter
import com.quararen.toast.ToastUtil
import com.galmeto.base.BaseActivity
import com.galmeto.base.CommonViewModel
import com.galmeto.base.bean.MomentBean
import com.galmeto.base.dialog.CommonTipDialog
import com.galmeto.base.dialog.lifecycledialog.BaseDialogFragment
import com.galmeto.base.helper.UserInfoManager
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galbezo.sub.R
import com.galbezo.sub.activity.main.homepage.MomentMoreDialog
import com.galbezo.sub.activity.main.homepage.subPages.adapter.RecommendNewAdapter22
import kotlinx.android.synthetic.main.activity_my_moment.*

class MyMomentActivity :BaseActivity<CommonViewModel>() {
    private lateinit var smartRefreshHelper: SmartRefreshHelper<MomentBean>
    lateinit var myMomentAdapter: RecommendNewAdapter22
    override fun observeLiveData() {
        viewModel.recommendLiveData.observe(this, Observer {
            // A null list is how the view model reports a failed fetch, so the helper shows its
            // error state instead of finishing the page.
            if (it==null) {
                smartRefreshHelper.onFetchDataError()
            }else{
                smartRefreshHelper.onFetchDataFinish(it)
            }
        })
        viewModel.deleteMomentLiveData.observe(this, Observer {
            // The emitted value is the list position passed to deleteMoment, or a negative number
            // on failure, so a non-negative value is removed directly from the adapter.
            if (it>=0){
                ToastUtil.show(this,"删除成功")
                myMomentAdapter.remove(it)
            }else{
                ToastUtil.show(this,"删除失败")
            }
        })
    }

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("我的发布")
        myMomentAdapter= RecommendNewAdapter22()
        smartRefreshHelper = SmartRefreshHelper(
            myMomentAdapter,
            rcvMyMoment,
            refresh_layout,
            emptyView, 100, 3, true,
            {
                // The non-null assertion throws if no sub-user is logged in, so this screen must
                // only be opened with a user present.
                viewModel.getMyMoment(UserInfoManager.getSubUserInfo()!!.userId)
            })
        // The adapter is also given to the refresh helper above; both must refer to the same
        // instance so loaded pages land in this list.
        rcvMyMoment.adapter = myMomentAdapter
        rcvMyMoment.layoutManager = LinearLayoutManager(this)
        smartRefreshHelper.refresh()
        myMomentAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.djs.tv.chat.R.id.ivMore) {
                val fragment = MomentMoreDialog().setDefaultListener(object : BaseDialogFragment.SimpleDialogListener() {
                    override fun onDialogNegativeClick(dialog: DialogFragment, any: Any) {
                        // Position is captured when the menu opens; if a delete completes before
                        // the dialog is answered, this index may point at a different item.
                        val bean = myMomentAdapter.data[position] as MomentBean
                        viewModel.deleteMoment(bean.id,position)
                    }

                    override fun onDialogPositiveClick(dialog: DialogFragment, any: Any) {
                    }
                })
                fragment.show(supportFragmentManager)

            }else if(view.id==R.id.llComment){
                val bean = myMomentAdapter.data[position] as MomentBean
                val postcard = ARouter.getInstance().build("/main/MomentDetailActivity")
                    .withInt("moment_id", bean.id)
                PRouter.openUrl(this,postcard, null)
            }

        }
        myMomentAdapter.setOnItemClickListener { adapter, view, position ->
            val momentBean=adapter.data[position] as MomentBean
            // isAudio is the review state: 1 shows nothing, 2 shows the reject reason, 0 and 3
            // show an in-review toast; other values are ignored.
            if (momentBean.isAudio==1){
            }else if(momentBean.isAudio==2){
                val errorStr=momentBean.reject_reason
                // An empty or null reject_reason falls back to a generic message so the dialog
                // never shows blank text.
                val reason = if (TextUtils.isEmpty(errorStr)) {
                    "动态存在不当内容，请检查后发送！"
                } else {
                    errorStr
                }
                val dialog = CommonTipDialog.newInstance(
                    "提示",
                    reason,
                    false,
                    "确定"
                )
                dialog.show(supportFragmentManager)
            }else if(momentBean.isAudio==0){
                ToastUtil.show(this,"动态审核中")
            }else if(momentBean.isAudio==3){
                ToastUtil.show(this,"人工审核中")
            }
        }
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_my_moment
    }

}
