/*
 * Shows one two-column grid of search results for the fish or equipment type given in its
 * arguments, loaded page by page from "v1/search/guide". The request is built once at view
 * creation using the host's current box text. PagingHelper then ties that request to the refresh
 * layout, the list and the state view. On doSearch, a resumed page saves the text to history and
 * reloads at once; otherwise it sets a flag and reloads on its next onResume. pageState lets the
 * host check whether a load is running.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.result

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.illustration_guide.search.history.IllustrationGuideSearchType
import com.teldalix.diaozk.feature.community.search.list.IPageState
import com.teldalix.diaozk.feature.community.search.list.ISearch
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import spot.SpotKind
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest
import history.SearchHistoryStore

/**
 * 图鉴搜索结果Fragment(鱼种和装备列表)
 */
class IllustrationGuideSearchResultFragment :
    BaseFragment<PullToRefreshListBinding>(), ISearch<String>, IPageState {
    private lateinit var mPagingHelper: PagingHelper<IllustrationGuideSearchResult.Item>
    private lateinit var mPagingRequest: PagingRequest<IllustrationGuideSearchResult.Item>
    private lateinit var mAdapter: IllustrationGuideItemAdapter

    /**
     * "type" must be set in the arguments before the view is created, as the host activity does;
     * otherwise requireArguments or the cast throws.
     */
    private val searchType by lazy {
        requireArguments().getSerializable("type") as IllustrationGuideSearchType
    }

    private fun getKeyword(): String {
        // Outside the search result activity, the keyword is empty.
        if (requireActivity() is IllustrationGuideSearchResultActivity) {
            return (requireActivity() as IllustrationGuideSearchResultActivity).inputText
        }
        return ""
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        needRefreshWhenOnResume = false

        binding.rvList
            .grid(2)
            .divider {
                orientation = DividerOrientation.GRID
                setDivider(9f.dpToPx, false)
                includeVisible = true
            }

        val params = hashMapOf<String, String>(
            "keyword" to getKeyword()
        )

        // Every type other than equipment is requested as fish.
        params["type"] =
            if (searchType == IllustrationGuideSearchType.IG_EQUIPMENT) {
                "equipment"
            } else {
                "fish"
            }

        // Names the list in the response that holds the items, paired with the "type" parameter
        // above.
        val listName =
            if (searchType == IllustrationGuideSearchType.IG_EQUIPMENT) "equipments" else "fishs"

        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/search/guide",
            params,
            listName,
            IllustrationGuideSearchResult.Item::class.java
        )

        mAdapter = IllustrationGuideItemAdapter()
        mPagingHelper = PagingHelper.Builder<IllustrationGuideSearchResult.Item>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
    }

    private var needRefreshWhenOnResume = false

    override fun onResume() {
        super.onResume()
        if (needRefreshWhenOnResume) {
            refreshList()
        }
    }

    private fun refreshList() {
        needRefreshWhenOnResume = false
        // 刷新到列表顶部
        if (binding.rvList.childCount > 0) {
            binding.rvList.scrollToPosition(0)
        }
        // This writes into the map the request already holds, so the next load sends the new text.
        mPagingRequest.params["keyword"] = getKeyword()
        // Starts a refresh through the refresh layout that was bound to the paging helper in
        // onPageViewCreated.
        binding.refresh.autoRefresh()
    }

    override fun loadData() {
        super.loadData()
        mPagingHelper.load()
    }

    override fun doSearch(text: String) {
        // A page that isn't resumed, such as an offscreen tab, only marks itself stale, and
        // neither saves history nor reloads until onResume.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SearchHistoryStore.save(
                SpotKind.POST.toString(),
                text,
                10
            )
            needRefreshWhenOnResume = false
            refreshList()
        } else {
            needRefreshWhenOnResume = true
        }
    }

    //  暴露给search面判断是否在reload中
    override val pageState: LoadState
        get() = multiStateView?.state ?: LoadState.CONTENT
}
