package paging

import androidx.recyclerview.widget.RecyclerView
import app.paging.PagingRequest
import app.pagination.PagingDataSource
import app.toast.showShort
import com.drake.brv.BindingAdapter
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import multistate.LoadState
import multistate.MultiStateView

/**
 * Runs a paged list: the first page on load or pull-to-refresh, the next one when the list is
 * pulled up, as long as the server names a next page. Pages go into the adapter; the state view
 * shows loading, empty or error for the first page.
 */
class PagingHelper<T> private constructor(
    private val request: PagingRequest<T>,
    private val adapter: BindingAdapter,
    private val refreshLayout: SmartRefreshLayout,
    recyclerView: RecyclerView,
    private val multiStateView: MultiStateView?,
    private val callback: PagingCallback?,
    private val stateMapping: Map<LoadState, LoadState>,
) {
    init {
        refreshLayout.setOnRefreshListener { loadPage(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA) }
        refreshLayout.setOnLoadMoreListener { loadPage(PagingLoadType.ON_LOAD_NEXT_PAGE_DATA) }
        refreshLayout.setEnableLoadMore(false)
        // With no refresh footer set (the app sets none), the next page loads when the list is
        // scrolled to its end, as the pull-up would.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(list: RecyclerView, dx: Int, dy: Int) {
                if (refreshLayout.refreshFooter == null && dy > 0 && moreToLoad && !loading && !list.canScrollVertically(1)) {
                    loadPage(PagingLoadType.ON_LOAD_NEXT_PAGE_DATA)
                }
            }
        })
    }

    private var loading = false
    private var moreToLoad = false
    private var firstPageRequests = 0

    /** Loads the first page again, keeping what is shown until it comes. */
    fun refresh() = loadPage(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)

    /** Shows the loading state and loads the first page. */
    fun load() {
        showState(LoadState.LOADING)
        loadPage(PagingLoadType.ON_LOAD_FIRST_PAGE_DATA)
    }

    private fun showState(state: LoadState) {
        multiStateView?.showState(stateMapping[state] ?: state)
    }

    private fun loadPage(type: PagingLoadType) {
        callback?.onLoadStarted(type)
        loading = true
        if (type == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA) firstPageRequests++
        val requestNo = firstPageRequests
        request.loadData(type, object : PagingDataSource.DataSourceCallback<T> {
            override fun onLoaded(noMorePage: Boolean, rawData: JsonObject, result: Result<List<T>>) {
                val firstPage = type == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA
                if (!firstPage && requestNo != firstPageRequests) {
                    // A first page was asked for since this page; its list replaces this one.
                    refreshLayout.finishLoadMore(false)
                    callback?.onLoadFinished(type)
                    return
                }
                callback?.onDataLoaded(rawData, type)
                result.onSuccess { list ->
                    if (firstPage) adapter.models = list else adapter.addModels(list)
                    showState(if (firstPage && list.isEmpty()) LoadState.EMPTY else LoadState.CONTENT)
                }.onFailure {
                    if (firstPage && adapter.modelCount == 0) showState(LoadState.ERROR) else showShort(it.message)
                }
                if (firstPage) refreshLayout.finishRefresh(result.isSuccess) else refreshLayout.finishLoadMore(result.isSuccess)
                refreshLayout.setEnableLoadMore(result.isSuccess || !firstPage)
                refreshLayout.setNoMoreData(result.isSuccess && noMorePage)
                loading = false
                moreToLoad = (result.isSuccess || !firstPage) && !(result.isSuccess && noMorePage)
                callback?.onLoadFinished(type)
            }
        })
    }

    class Builder<T> {
        private var request: PagingRequest<T>? = null
        private var adapter: BindingAdapter? = null
        private var refreshLayout: SmartRefreshLayout? = null
        private var recyclerView: RecyclerView? = null
        private var multiStateView: MultiStateView? = null
        private var callback: PagingCallback? = null
        private var stateMapping: Map<LoadState, LoadState> = emptyMap()

        internal fun setRequest(request: PagingRequest<T>) = apply { this.request = request }

        fun setAdapter(adapter: BindingAdapter) = apply { this.adapter = adapter }

        fun bind(refreshLayout: SmartRefreshLayout, recyclerView: RecyclerView, multiStateView: MultiStateView?) = apply {
            this.refreshLayout = refreshLayout
            this.recyclerView = recyclerView
            this.multiStateView = multiStateView
        }

        fun setCallback(callback: PagingCallback) = apply { this.callback = callback }

        /** Shows the mapped state in place of a key state (EMPTY to CONTENT keeps an empty list). */
        fun setStateMapping(mapping: Map<LoadState, LoadState>) = apply { stateMapping = mapping }

        fun build(): PagingHelper<T> {
            val adapter = adapter!!
            recyclerView!!.adapter = adapter
            return PagingHelper(request!!, adapter, refreshLayout!!, recyclerView!!, multiStateView, callback, stateMapping)
        }
    }
}
