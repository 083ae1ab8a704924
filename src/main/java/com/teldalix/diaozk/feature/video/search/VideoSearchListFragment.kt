/*
 * Shows a two-column grid of videos found for a search keyword, with a search field for running
 * new searches from the same screen. The keyword passed in the arguments fills the field and the
 * first request's params. onPageViewCreated builds the request, adapter and paging helper, and
 * loadData then starts the first refresh through that helper. Later searches write the new keyword
 * into the existing request's params and start a pull-to-refresh, so no new request or helper is
 * built.
 */
package com.teldalix.diaozk.feature.video.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import com.blankj.utilcode.util.KeyboardUtils
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.video.list.VideoItemModel
import app.ui.binding.VideoSearchListBinding
import com.drake.brv.annotaion.DividerOrientation
import app.ui2.dpToPx
import app.ui2.onClick
import history.SearchHistoryStore
import multistate.LoadState
import multistate.StateListener
import paging.PagingHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import app.paging.PagingRequest
import statusbar.StatusBarUtils
import app.toast.ToastUtils
import videolist.VideoListAdapter

class VideoSearchListFragment : BaseFragment<VideoSearchListBinding>() {
    /**
     * Read once, lazily, from the arguments and falls back to an empty string; later searches
     * never change it, because onSearchBtnClick takes its own parameter of the same name.
     */
    private val keyword by lazy { arguments?.getString("keyword") ?: "" }
    private lateinit var adapter: VideoListAdapter
    private lateinit var pagingRequest: PagingRequest<VideoItemModel>
    private lateinit var pagingHelper: PagingHelper<VideoItemModel>

    override fun onCreateAppBarView(): View? = null

    override fun loadData() {
        super.loadData()
        // Relies on pagingHelper, which is lateinit and only set in onPageViewCreated.
        pagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Pushes the header below the status bar, with 8dp more on top and 10dp at the bottom.
        binding.appBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()) + 8f.dpToPx(), 0, 10f.dpToPx())
        binding.tvSearch.onClick { onSearchBtnClick(inputKeyword) }
        // The starting keyword is saved to history each time the view is created, whatever its
        // value.
        SearchHistoryStore.save("video_history", keyword, 10)
        binding.searchFilterEdit.setText(keyword)
        // The keyboard's search action runs the same path as the search button; returning true
        // consumes it, and other actions return false so default handling goes on.
        binding.searchFilterEdit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                onSearchBtnClick(inputKeyword)
                return@setOnEditorActionListener true
            }
            false
        }
        // 两列网格，10dp 分割线
        binding.prl.rvList.grid(2).divider {
            orientation = DividerOrientation.GRID
            setDivider(10f.dpToPx(), false)
            includeVisible = true
        }
        // The params map starts with the argument keyword; onSearchBtnClick overwrites that entry
        // on each new search.
        pagingRequest = PagingRequest<VideoItemModel>(
            viewLifecycleOwner,
            "v1/search/videos",
            hashMapOf("keyword" to keyword),
            "feeds",
            VideoItemModel::class.java
        )
        adapter = VideoListAdapter(
            viewLifecycleOwner
        )
        pagingHelper = PagingHelper.Builder<VideoItemModel>().setAdapter(adapter).bind(
            binding.prl.refresh,
            binding.prl.rvList,
            multiStateView
        ).setRequest(pagingRequest).build()

        binding.prl.rvList.setPadding((5f).dpToPx(), 0, (5f).dpToPx(), 0)
        // Skipped when multiStateView is null. Any non-content state view is moved down by the
        // status bar height plus 53dp, so it sits below the header.
        multiStateView?.setStateListener(object : StateListener {
            override fun onStateChanged(state: LoadState, stateView: View, data: Any?) {
                if (state != LoadState.CONTENT) {
                    (stateView.layoutParams as FrameLayout.LayoutParams).apply {
                        topMargin = StatusBarUtils.getStatusBarHeight(requireActivity()) + 53f.dpToPx()
                        stateView.layoutParams = this
                    }
                }
            }
        })
    }

    private fun onSearchBtnClick(keyword: String) {
        // A search started during loading is dropped with a toast, so refreshes never overlap.
        if (multiStateView?.getState() == LoadState.LOADING) {
            ToastUtils.showLong("请慢点操作")
            return
        }
        // Scrolls back to the top only when the list already shows rows.
        if (binding.prl.rvList.childCount > 0) {
            binding.prl.rvList.scrollToPosition(0)
        }
        // The keyword is written before autoRefresh below, so the refresh it starts carries the
        // new keyword.
        pagingRequest.params["keyword"] = keyword
        SearchHistoryStore.save("video_history", keyword, 10)
        KeyboardUtils.hideSoftInput(binding.searchFilterEdit)
        binding.prl.refresh.autoRefresh()
    }

    /**
     * Trimmed field text; nothing rejects a blank value.
     */
    private val inputKeyword: String
        get() = binding.searchFilterEdit.text.toString().trim()
}
