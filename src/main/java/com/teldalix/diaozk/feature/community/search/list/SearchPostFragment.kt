/*
 * Shows post search results in a two-column staggered list paged from "v1/search/content".
 * PagingHelper ties the request to the refresh layout, the list and multiStateView. refreshList
 * writes the host's current search text into the request's keyword parameter and starts
 * autoRefresh. A doSearch call from the host refreshes at once only when this fragment is RESUMED;
 * otherwise it sets a flag that onResume consumes. pageState exposes the multiStateView state so
 * the host can block searches during loading.
 */
package com.teldalix.diaozk.feature.community.search.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.feed.binding.CommunitySelectionAdapter
import multistate.LoadState
import app.paging.PagingRequest
import paging.PagingHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.staggered
import history.SearchHistoryStore
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import spot.SpotKind

class SearchPostFragment : BaseFragment<PullToRefreshListBinding>(), ISearch<String>,
    IPageState {

    /**
     * Set by doSearch when this fragment is not resumed, and cleared before every refresh so one
     * deferred search runs once.
     */
    private var needRefreshWhenOnResume = false

    private lateinit var mPagingRequest: PagingRequest<FeedContentModel>

    private lateinit var mPagingHelper: PagingHelper<FeedContentModel>

    private lateinit var mAdapter: CommunitySelectionAdapter

    /**
     * The keyword comes from the host's search field, not from doSearch's text; under any other
     * activity it is empty.
     */
    private fun getKeyword(): String {
        return if (requireActivity() is SearchListActivity) {
            (requireActivity() as SearchListActivity).getSearchText()
        } else {
            ""
        }
    }

    private fun refreshList() {
        needRefreshWhenOnResume = false
        // Scrolls to the top only when rows exist, so an empty list is left untouched.
        if (binding.rvList.childCount > 0) {
            binding.rvList.scrollToPosition(0)
        }

        // Mutating the request's params map in place makes the refresh below query with the new
        // keyword.
        val params = mPagingRequest.params
        params["keyword"] = getKeyword()
        binding.refresh.autoRefresh()
    }

    override fun loadData() {
        super.loadData()
        mPagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        needRefreshWhenOnResume = false

        binding.rvList.staggered(2)
            .divider {
                setDivider(dpToPx(9f), false)
                includeVisible = true
            }


        // The initial keyword is read from the host field, which the activity pre-fills before
        // building the pager.
        mPagingRequest =
            PagingRequest<FeedContentModel>(
                viewLifecycleOwner,
                "v1/search/content",
                hashMapOf("keyword" to getKeyword()),
                "contents",
                FeedContentModel::class.java
            )


        mAdapter = CommunitySelectionAdapter(
            viewLifecycleOwner, null,
            null,
        )

        mPagingHelper =
            PagingHelper.Builder<FeedContentModel>().setAdapter(mAdapter)
                .bind(binding.refresh, binding.rvList, multiStateView)
                .setRequest(mPagingRequest).build()
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onResume() {
        super.onResume()
        if (needRefreshWhenOnResume) {
            refreshList()
        }
    }

    override fun doSearch(text: String) {
        // History is saved under POST only on this immediate path; a deferred search refreshes in
        // onResume without saving.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {

            SearchHistoryStore.save(SpotKind.POST.toString(), text, 10)
            needRefreshWhenOnResume = false
            refreshList()
        } else {
            needRefreshWhenOnResume = true
        }
    }

    override val pageState: LoadState get() {
        // With no multiStateView this reports CONTENT, so the host never blocks a search on this
        // page.
        return multiStateView?.state ?: LoadState.CONTENT
    }

}
