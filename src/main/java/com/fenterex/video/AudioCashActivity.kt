/*
 * Lists withdrawal requests for review, filtered by status, and lets the reviewer approve or
 * reject each one. SmartRefreshHelper drives paging through viewModel.getAuditCashList with the
 * current type, and each page comes back through cashListLiveData into onFetchDataFinish. Approve
 * and reject send auditCash, mark the row locally and show a loading dialog. The auditCashLiveData
 * result then hides the dialog and reloads. Changing the radio selection updates type and reloads
 * from the top.
 */
package com.fenterex.video

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenterex.video.adapter.AudioCashAdapter
import com.galmeto.base.BaseActivity
import com.fenterex.video.bean.AuditCashBean
import com.fenterex.video.dailog.RejectReasonDialog
import com.galmeto.base.dialog.lifecycledialog.BasePNdialogFragment
import com.galmeto.base.refresh.SmartRefreshHelper
import com.quararen.toast.ToastUtil
import com.galmeto.base.utils.Utility
import com.galmeto.base.widget.CommonEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 提现审核
 */
class AudioCashActivity : BaseActivity<com.galmeto.base.CommonViewModel>() {

    val viewModel by lazy { ViewModelProvider(this).get(CommonViewModel::class.java) }

    override fun requestLayoutId() = R.layout.activity_audio_cash

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("提现审核")
    }

    var adapter = AudioCashAdapter()
    /**
     * Read on every load, so a change only takes effect at the next refresh.
     */
    var type = 0//0未审核 1通过 2不通过 -1全部

    override fun initView(contentView: View?) {
        super.initView(contentView)
        // The helper's own argument becomes the second getAuditCashList parameter, and 200 is
        // passed as the third. The observers in observeLiveData also use this helper.
        smartRefreshHelper = SmartRefreshHelper(
            adapter,
            findViewById<RecyclerView>(R.id.rcvRecommend),
            findViewById<SmartRefreshLayout>(R.id.refresh_layout),
            findViewById<CommonEmptyView>(R.id.emptyView),
            200,
            3,
            false,
            onLoadData = {
                viewModel.getAuditCashList(type, it, 200)
            })
        findViewById<RecyclerView>(R.id.rcvRecommend).adapter = adapter
        findViewById<RecyclerView>(R.id.rcvRecommend).layoutManager = LinearLayoutManager(this)
        smartRefreshHelper.refresh()

        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as AuditCashBean
            // Tapping a row copies that request's alipay_account to the clipboard and confirms it
            // with a toast.
            Utility.copy(bean.alipay_account, this)
            ToastUtil.show(this, "支付宝 ${bean.alipay_account} 已复制到剪切板")
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == com.djs.tv.chat.R.id.ivAvatar) {
                val bean = adapter.data[position] as AuditCashBean
                UserInfoActivity.startActivity(this, bean.userId)
            }
            if (view.id == R.id.tvAgree) {
                val bean = adapter.data[position] as AuditCashBean
                // Status 1 means approved, matching the type values. The row shows it at once,
                // before the server answers, and the refresh that follows the answer replaces it.
                viewModel.auditCash(1, bean.id, "")
                bean.apply_type = 1
                adapter.notifyItemChanged(position)
                showLoadDialog("请稍后")
            }
            if (view.id == R.id.tvReject) {
                // The reject reason comes from the dialog. The clicked position is captured now
                // and reused when the dialog confirms.
                val dialog = RejectReasonDialog()
                dialog.setDefaultListener(object : BasePNdialogFragment.BasePNdialogListener {
                    override fun onDialogPositiveClick(
                        dialog: DialogFragment,
                        reason: Any
                    ) {
                        // A non-String reason is ignored, so nothing is sent and the row stays
                        // unchanged.
                        if (reason is String) {
                            val bean = adapter.data[position] as AuditCashBean
                            viewModel.auditCash(2, bean.id, reason)
                            bean.apply_type = 2
                            adapter.notifyItemChanged(position)
                            showLoadDialog("请稍后")
                        }
                    }
                })
                dialog.show(supportFragmentManager)
            }
        }
        findViewById<RadioGroup>(R.id.rgSelect).setOnCheckedChangeListener { group, checkedId ->
            findViewById<RecyclerView>(R.id.rcvRecommend).scrollToPosition(0)
            // Each filter change scrolls to the top and reloads; an unlisted checked id only
            // scrolls.
            when (checkedId) {
                R.id.rbAll -> {
                    type = -1
                    smartRefreshHelper.refresh()
                }
                R.id.rbReject -> {
                    type = 2
                    smartRefreshHelper.refresh()
                }
                R.id.rbPass -> {
                    type = 1
                    smartRefreshHelper.refresh()
                }
                R.id.rbAudio -> {
                    type = 0
                    smartRefreshHelper.refresh()
                }
            }
        }
    }

    /**
     * Assigned in initView, and the observers below rely on that having happened.
     */
    private lateinit var smartRefreshHelper: SmartRefreshHelper<AuditCashBean>

    override fun observeLiveData() {
        viewModel.cashListLiveData.observe(this) {
            smartRefreshHelper.onFetchDataFinish(it)
        }
        // The loading dialog is always dismissed, and the list reloads after any result, so on
        // failure the server's status is shown again.
        viewModel.auditCashLiveData.observe(this) {
            hideLoadDialog()
            if (it) {
                smartRefreshHelper.refresh()
            } else {
                smartRefreshHelper.refresh()
            }

        }
    }
}
