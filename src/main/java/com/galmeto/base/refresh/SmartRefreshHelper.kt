/*
 * Drives a paged or single-shot list in which pull-to-refresh calls fetcherFuc with startPage and
 * the adapter's load-more footer calls it with currentPage + 1. The caller must answer every fetch
 * with onFetchDataFinish or onFetchDataError. Those methods update the adapter, the footer and the
 * empty view, then clear the isRefreshing and isLoadMoreing flags that block overlapping requests.
 * eachPageSize grows to the largest batch seen, so any shorter batch ends paging.
 */
package com.galmeto.base.refresh

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView
import com.quararen.ut.NetUtil
import com.galmeto.base.widget.IEmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * @Description: 智能刷新辅助类
 */
class SmartRefreshHelper<T>(
        val adapter: BaseQuickAdapter<T, *>,
        private val recycler_view: RecyclerView,
        val refresh_layout: SmartRefreshLayout,
        private val emptyCustomView: IEmptyView?,
        private var eachPageSize: Int,
        private val preLoadNumber: Int,
        private val isNeedLoadMore: Boolean,
        private val fetcherFuc: (Int) -> Unit
) {
    /**
     * Set to true only by refresh(); a refresh started by the user's pull gesture goes straight to
     * the listener and leaves it false.
     */
    var isRefreshing: Boolean = false
        private set

    /**
     * For a list fetched whole in one request: no load-more footer; pull-to-refresh runs fetch_data again.
     */
    constructor(
            adapter: BaseQuickAdapter<T, *>,
            recycler_view: RecyclerView,
            refresh_layout: SmartRefreshLayout,
            emptyCustomView: IEmptyView?,
            fetch_data: () -> Unit
    ) : this(adapter, recycler_view, refresh_layout, emptyCustomView, 0, 0, false, { fetch_data() })

    /**
     * Paged list with a load-more footer: pages count from startPager, each page is expected to hold
     * pageSize items, and firstRequest starts loading the first page at once.
     */
    constructor(
            recyclerView: RecyclerView,
            adapterNeedFooter: BaseQuickAdapter<T, *>,
            refreshLayout: SmartRefreshLayout,
            emptyView: IEmptyView?,
            pageSize: Int,
            startPager: Int,
            firstRequest: Boolean,
            fetcherFuc: (Int) -> Unit
    ) : this(adapterNeedFooter, recyclerView, refreshLayout, emptyView, pageSize, 1, true, fetcherFuc) {
        // Runs after the init block, and the startPage setter also resets currentPage, so the
        // first load-more asks for startPager + 1.
        startPage = startPager
        if (firstRequest) {
            refresh()
        }
    }
    var isLoadMoreing: Boolean = false
    private var currentPage: Int = 1
    var startPage: Int = 1
        set(value) {
            field = value
            currentPage = value
        }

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
        refresh_layout.setOnRefreshListener { fetcherFuc(startPage) }
    }

    fun onFetchDataFinish(data: List<T>?) {
        onFetchDataFinish(data, false)
    }

    fun onFetchDataFinish(data: List<T>?, isNeedLoadMore: Boolean) {
        refresh_layout.finishRefresh(true)
        if (data != null) {
            // Example: with pageSize 10, a first batch of 20 raises eachPageSize to 20, so a later
            // batch of 15 ends load-more.
            if (data.size > eachPageSize) {
                eachPageSize = data.size
            }
            if (isLoadMoreing) {
                if (data.isNotEmpty()) {
                    currentPage++
                    adapter.addData(data)
                }
            } else {
                currentPage = startPage
                adapter.setNewData(data)
            }
            if (isNeedLoadMore) {
                adapter.loadMoreComplete()
            } else {
                if (data.size < eachPageSize || data.isEmpty()) {
                    // Passes isRefreshing as the library's gone flag, so the end footer is hidden
                    // when this answer came from refresh().
                    adapter.loadMoreEnd(isRefreshing)
                } else {
                    adapter.loadMoreComplete()
                }
            }
        } else {
            // Null data during refresh() goes to setNewData, while during load-more only the
            // footer is reset.
            if (isRefreshing) {
                adapter.setNewData(data)
            } else if (isLoadMoreing) {
                adapter.loadMoreComplete()
            }
        }
        refreshEmptyView(2)
        isLoadMoreing = false
        isRefreshing = false
    }

    fun onFetchDataError() {
        refresh_layout.finishRefresh(false)
        // currentPage is left unchanged, so a retry from the failed footer requests the same page
        // again.
        if (isLoadMoreing) {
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
        // The given type is shown only when both the data list and the item count are zero; any
        // shown row gives type 3.
        if (adapter.data.isEmpty() && adapter.itemCount == 0) {
            emptyCustomView?.setErrorType(type)
        } else {
            emptyCustomView?.setErrorType(3)
        }
    }

    private fun loadMore() {
        // Example: with currentPage 1 this requests page 2, and currentPage becomes 2 only when
        // that batch comes back non-empty.
        if (!isRefreshing && !isLoadMoreing) {
            isLoadMoreing = true
            fetcherFuc(currentPage + 1)
        }
    }

    fun refresh() {
        // While a fetch is running the request is dropped, but finishRefresh(true) still stops the
        // layout's spinner.
        if (!isRefreshing && !isLoadMoreing) {
            isRefreshing = true
            refresh_layout.autoRefresh()
        } else {
            refresh_layout.finishRefresh(true)
        }
    }
}
