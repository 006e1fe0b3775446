/*
 * Shows the user's watch history from the DJX drama SDK in a RecyclerView, paged through
 * SmartRefreshHelper. The helper supplies an offset, and the fetch lambda asks the SDK for 20
 * history entries from that offset, then reports success or failure back to the helper. Tapping an
 * item's ivMark child toggles its favourite state through the SDK and redraws that row. Tapping
 * the item itself re-requests the drama by id, copies the history entry's index onto the result
 * and opens DramaDetailActivity.
 */
package com.fenterex.video.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXService
import com.bytedance.sdk.djx.model.DJXDrama
import com.bytedance.sdk.djx.model.DJXOthers
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams
import com.fenterex.video.R
import com.fenterex.video.adapter.VideoHistroyAdapter
import com.galmeto.base.BaseActivity
import com.fenterex.video.shortCSJ.drama.DramaDetailActivity
import com.quararen.logger.LogUtil
import com.galmeto.base.refresh.SmartRefreshHelper
import com.galmeto.base.utils.StatusBarUtil
import com.quararen.toast.ToastUtil
import com.galmeto.base.widget.CommonEmptyView

//观看记录
class ViewRecordActivity : BaseActivity<com.galmeto.base.CommonViewModel>(), View.OnClickListener {
    /**适配器*/
    var adapter = VideoHistroyAdapter()
    /**
     * Only delegates to super; the list is not reloaded on resume.
     */
    override fun onResume() {
        super.onResume()
    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_record_view
    }

    @SuppressLint("WrongConstant")
    override fun initView(contentView: View) {
        val decorView = window.decorView
        // Lets content extend under the status bar, which is made transparent here and again
        // through StatusBarUtil.
        val option = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        decorView.systemUiVisibility = option
        window.statusBarColor = Color.TRANSPARENT
        StatusBarUtil.transparentStatusBar(this)
    }

    //观看刷新
    lateinit var smartRefreshHelper: SmartRefreshHelper<DJXDrama>

    override fun setViewData(savedInstanceState: Bundle?) {
        setTitle("观看记录")
        findViewById<RecyclerView>(R.id.rvVideoList).adapter = adapter
        findViewById<RecyclerView>(R.id.rvVideoList).layoutManager = LinearLayoutManager(this)
        // The helper is built after the adapter is attached. The 20 passed here matches the count
        // requested from the SDK, and the lambda runs once for each page load with the helper's
        // current offset.
        smartRefreshHelper = SmartRefreshHelper(adapter, findViewById(R.id.rvVideoList), findViewById(R.id.refresh_layout), findViewById<CommonEmptyView>(R.id.emptyView), 20, 3, true) { offset ->
            if (DJXSdk.isStartSuccess()) {
                DJXSdk.service().getDramaHistory(
                    offset, 20,
                    object : IDJXService.IDJXDramaCallback {
                        override fun onError(code: Int, msg: String?) {
                            LogUtil.e("clearDramaHistory error code = $code, msg = $msg")
                            // Every failure goes through onFetchDataError so the helper can end
                            // its refresh or load state.
                            smartRefreshHelper.onFetchDataError()
                        }

                        override fun onSuccess(
                            dataList: MutableList<DJXDrama>?,
                            info: MutableMap<String, Any>?,
                        ) {
                            LogUtil.e("getDramaHistory success, dramaList = $dataList")
                            // The list is handed over as received, possibly null or empty; the
                            // helper decides how to show that.
                            smartRefreshHelper.onFetchDataFinish(dataList)
                        }

                    })
            } else {
                LogUtil.e("sdk还未初始化")
                smartRefreshHelper.onFetchDataError()
            }
        }
        // Triggers the first page load; without it the list stays empty until the user refreshes.
        smartRefreshHelper.refresh()
        // The lambda's adapter parameter shadows the field; adapter.data here is the list the
        // click came from.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.ivMark) {
                val drama = adapter.data[position] as DJXDrama
                // Sends the opposite of the current state, so a drama with isFavor true is
                // unfavoured.
                DJXSdk.service().favorDrama(drama.id, !drama.isFavor, object : IDJXService.IDJXCallback<Any?> {
                    override fun onSuccess(result: Any?, others: DJXOthers?) {
                        // isFavor still holds the old value at this point. For example, with true
                        // the "cancelled" toast shows, and the next line flips it to false.
                        if (drama.isFavor) {
                            ToastUtil.show(this@ViewRecordActivity, "取消收藏")
                        } else {
                            ToastUtil.show(this@ViewRecordActivity, "收藏了 ${drama.title}")
                        }
                        // The local object changes only after the SDK confirms success, and
                        // notifyItemChanged redraws just that row.
                        drama.isFavor = !drama.isFavor
                        adapter.notifyItemChanged(position)
                    }

                    override fun onError(code: Int, msg: String?) {
                        // On failure isFavor is left as it was, so the row keeps its old state.
                        ToastUtil.show(this@ViewRecordActivity, "操作失败 $msg")
                    }

                })
            }
        }
        adapter.setOnItemClickListener { adapter, view, position ->
            val drama = adapter.data[position] as DJXDrama
            // The drama is fetched again by id rather than opened straight from the history
            // object, and the history entry's index is carried over.
            requestDrama(drama.index,drama.id
            ) {
                DramaDetailActivity.startActivity(
                    this,
                    it,
                    DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT
                )
            }
        }
    }

    /**
     * Requests one drama by id. The callback runs only when the SDK returns a non-empty list whose
     * first element is non-null; in any other success case nothing happens. On error the user sees
     * a toast and the callback is not called.
     */
    private fun requestDrama(index: Int, id: Long, callback: (DJXDrama) -> Unit) {
        DJXSdk.service()
            .requestDrama(listOf(id), object : IDJXService.IDJXDramaCallback {
                override fun onSuccess(
                    dataList: MutableList<DJXDrama>?,
                    info: MutableMap<String, Any>?,
                ) {
                    if (!dataList.isNullOrEmpty()) {
                        val dramaFetched = dataList.first()
                        if (dramaFetched != null) {
                            LogUtil.d("request success, $dramaFetched")
                            // Replaces the fetched drama's index with the one from the history
                            // entry before passing it on.
                            dramaFetched.index = index
                            callback(dramaFetched)
                        }
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    ToastUtil.show("请求失败")
                    LogUtil.d("request failed, code = $code, msg = $msg")
                }
            })
    }

    /**
     * Declared to satisfy View.OnClickListener; no view is registered with it in this class.
     */
    override fun onClick(p0: View) {

    }

    override fun observeLiveData() {

    }
}
