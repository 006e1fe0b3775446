/*
 * Runs the same refresh-and-page flow as SmartRefreshHelper, but bound to a multi-item adapter of
 * MomentBean and always restarting at page 1. The refresh listener marks the refresh state itself.
 * When isNeedCic is set, a short or empty page rewinds currentPage so load-more loops back to the
 * first page instead of ending. eachPageSize stays as passed in and is never raised by a larger
 * batch.
 */
package com.galmeto.base.refresh

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.quararen.logger.LogUtil
import com.quararen.ut.NetUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @Description: 智能刷新辅助类 针对一些特殊的列表
 */
class SmartRefreshHelper2<MomentBean>(
        val adapter: BaseMultiItemQuickAdapter<com.galmeto.base.bean.MomentBean, *>,
        private val recycler_view: RecyclerView,
        val refresh_layout: SmartRefreshLayout,
        private val emptyCustomView: IEmptyView?,
        private var eachPageSize: Int,
        private val preLoadNumber: Int,
        private val isNeedLoadMore: Boolean,
        private val fetcherFuc: (Int) -> Unit
) {
    var isRefreshing: Boolean = false
        private set
    var isLoadMoreing: Boolean = false
        private set
    private var currentPage: Int = 1
    /**
     * When true, a short page keeps the footer open and restarts paging from page 1.
     */
    var isNeedCic: Boolean = false

    init {
        adapter.setEnableLoadMore(isNeedLoadMore)
        if (isNeedLoadMore) {
            adapter.setPreLoadNumber(preLoadNumber)
            val loadMoreView = SimpleLoadMoreView()
            adapter.setLoadMoreView(loadMoreView)
            loadMoreView.loadMoreEndGone = true
            adapter.setOnLoadMoreListener({ loadMore() }, recycler_view)
        }
        refresh_layout.setEnableLoadMore(false)
        // Any pull, whether from refresh() or the user's gesture, marks a refresh and clears the
        // load-more state before page 1 is fetched.
        refresh_layout.setOnRefreshListener {
            isRefreshing = true
            isLoadMoreing = false
            fetcherFuc(1)
        }

    }

    fun onFetchDataFinish(data: List<com.galmeto.base.bean.MomentBean>?) {
        onFetchDataFinish(data, false)
    }

    fun onFetchDataFinish(data: List<com.galmeto.base.bean.MomentBean>?, isNeedLoadMore: Boolean) {
        refresh_layout.finishRefresh(true)
        LogUtil.d("onFetchDataFinish isLoadMoreing-->$isLoadMoreing")
        if (data != null) {
            if (isLoadMoreing) {
                if (data.isNotEmpty()) {
                    currentPage++
                    adapter.addData(data)
                }
            } else {
                currentPage = 1
                adapter.setNewData(data)
            }
            if (isNeedLoadMore) {
                adapter.loadMoreComplete()
            } else {
                // Only a full, non-empty page keeps load-more open; for example, with eachPageSize
                // 10 a batch of 4 falls to the else branch.
                if (data.size >= eachPageSize && data.isNotEmpty()) {
                    adapter.loadMoreComplete()
                } else {
                    // Example: after a short third page currentPage is 3 and is then set to 0, and
                    // the appended page-1 batch raises it to 1.
                    if (isNeedCic) {
                        // cycle back so the next load-more fetches page 1 again
                        currentPage = 0
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd(isRefreshing)
                    }
                }
            }
        } else if (isLoadMoreing) {
            adapter.loadMoreComplete()
        }
        refreshEmptyView(2)
        isLoadMoreing = false
        isRefreshing = false
    }

    fun onFetchDataError() {
        LogUtil.e("onFetchDataFinish onFetchDataError isLoadMoreing-->$isLoadMoreing")
        // Any error not marked as a refresh is treated as a failed load-more and puts the footer
        // in its fail state.
        if (isRefreshing) {
            refresh_layout.finishRefresh(false)
        } else {
            adapter.loadMoreFail()
        }
        if (!NetUtil.isNetworkAvailable(recycler_view.context)) {
            refreshEmptyView(1)
        } else {
            refreshEmptyView(2)
        }
        isLoadMoreing = false
        isRefreshing = false
    }

    fun refreshEmptyView(type: Int) {
        if (adapter.data.isEmpty() && adapter.itemCount == 0) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    private fun loadMore() {
        // Overlapping requests are blocked, and currentPage moves only when the result is
        // non-empty.
        if (!isRefreshing && !isLoadMoreing) {
            isLoadMoreing = true
            fetcherFuc(currentPage + 1)
        }
    }

    fun refresh() {
        if (!isRefreshing && !isLoadMoreing) {
            isRefreshing = true
            refresh_layout.autoRefresh()
        } else {
            refresh_layout.finishRefresh(true)
        }
    }
}
