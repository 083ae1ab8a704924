// Stand-in for BRV's com.drake.brv.PageRefreshLayout (BRV is served by no registry here): a
// SmartRefreshLayout that pages its RecyclerView's BindingAdapter: a refresh starts again at page 1,
// each addData shows one more page and tells the layout whether more can be loaded. With no refresh
// header or footer set (the app sets none), refresh runs at once and the next page loads when the
// list is scrolled to its end.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {

    /** The page the next addData fills, from 1. */
    var index = 1

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null
    private var moreToLoad = true
    private var loadingMore = false
    private var watched: RecyclerView? = null

    init {
        setOnRefreshListener {
            index = 1
            onRefresh?.invoke(this)
        }
        setOnLoadMoreListener {
            (onLoadMore ?: onRefresh)?.invoke(this)
        }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onLoadMore = block
        return this
    }

    /** Reloads from page 1, with the refresh header when the layout has one. */
    fun refresh() {
        if (refreshHeader == null || !autoRefresh()) {
            index = 1
            onRefresh?.invoke(this)
        }
    }

    /**
     * Shows [data] as page [index]: page 1 replaces the list, later pages append to it; [hasMore]
     * decides whether loading more stays possible.
     */
    fun addData(data: List<Any?>?, hasMore: BindingAdapter.() -> Boolean = { true }) {
        val list = findList(this) ?: throw NullPointerException("PageRefreshLayout holds no RecyclerView")
        val adapter = list.bindingAdapter
        if (index == 1) adapter.models = data else adapter.addModels(data)
        moreToLoad = adapter.hasMore()
        index++
        loadingMore = false
        if (isRefreshing) finishRefresh()
        if (isLoading) finishLoadMore(0, true, !moreToLoad) else setNoMoreData(!moreToLoad)
        if (refreshFooter == null && watched !== list) {
            watched = list
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (moreToLoad && !loadingMore && !recyclerView.canScrollVertically(1)) {
                        loadingMore = true
                        (onLoadMore ?: onRefresh)?.invoke(this@PageRefreshLayout)
                    }
                }
            })
        }
    }

    private fun findList(view: View): RecyclerView? {
        if (view is RecyclerView) return view
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findList(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
