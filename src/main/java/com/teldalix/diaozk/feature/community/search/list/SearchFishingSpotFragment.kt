/*
 * Shows fishing spot search results as a paged pull-to-refresh list backed by v1/search/pond.
 * onPageViewCreated builds the request, the adapter and a PagingHelper that binds the refresh
 * layout, the list and the multi-state view. loadData and refreshList then drive loading through
 * these objects. A new search refreshes at once while the fragment is resumed, or is deferred to
 * onResume through needRefreshWhenOnResume. Each refresh copies the host activity's current text
 * into the request parameters.
 */
package com.teldalix.diaozk.feature.community.search.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import spot.SpotKind
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest
import history.SearchHistoryStore
import feature.dalbetor.adapter.FishingSpotListAdapter

class SearchFishingSpotFragment : BaseFragment<PullToRefreshListBinding>(), ISearch<String>, IPageState {

    /**
     * Created in onPageViewCreated; loadData and refreshList use them, so those calls must come
     * after it.
     */
    private lateinit var mAdapter: FishingSpotListAdapter
    private lateinit var mPagingHelper: PagingHelper<FishingSpotItem>
    private lateinit var mPagingRequest: PagingRequest<FishingSpotItem>

    private var needRefreshWhenOnResume: Boolean = false

    private val keyword: String
        get() {
            val activity = requireActivity()
            return if (activity is SearchListActivity) {
                activity.getSearchText()
            } else {
                ""
            }
        }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        needRefreshWhenOnResume = false

        // initialize views
        binding.rvList.linear().divider {
            setDivider(15f.dpToPx(), false)
            startVisible = true
        }

        // The keyword is copied into a mutable map here and does not follow later searches until
        // refreshList overwrites the entry.
        mPagingRequest = PagingRequest(viewLifecycleOwner,
            REQUEST_PATH, hashMapOf("keyword" to keyword), "ponds", FishingSpotItem::class.java)
        mAdapter = FishingSpotListAdapter(viewLifecycleOwner)
        mPagingHelper = PagingHelper.Builder<FishingSpotItem>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()

    }

    override fun onCreateAppBarView(): View? = null


    override val pageState: LoadState
        get() {
            return multiStateView?.state ?: LoadState.CONTENT
        }

    override fun loadData() {
        super.loadData()
        // Paging, state changes and errors are handled by PagingHelper, which was bound to the
        // refresh layout and multi-state view.
        mPagingHelper.load()
    }

    private fun refreshList() {
        // scroll to top
        needRefreshWhenOnResume = false
        // Scrolls only when the list has children.
        if (binding.rvList.childCount > 0) {
            binding.rvList.scrollToPosition(0)
        }

        // Must be updated before autoRefresh so the reload asks for the new search text instead of
        // the one captured at creation.
        mPagingRequest.params["keyword"] = keyword

        // Starts the reload through the refresh layout that PagingHelper was bound to.
        binding.refresh.autoRefresh()
    }

    override fun onResume() {
        super.onResume()

        if (needRefreshWhenOnResume) {
            refreshList()
        }
    }

    override fun doSearch(text: String) {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // Saves under FISHING_SPOT rather than ALL, which the combined search fragment uses.
            SearchHistoryStore.save(SpotKind.FISHING_SPOT.toString(), text, 10)
            needRefreshWhenOnResume = false
            refreshList()
        } else {
            needRefreshWhenOnResume = true
        }
    }

    companion object {

        private const val REQUEST_PATH = "v1/search/pond"
    }
}
