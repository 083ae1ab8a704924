/*
 * Shows a combined search page with two sections, posts in a two-column grid and fishing ponds in
 * a list, both filled from one request to v1/search/index. The keyword comes from the host
 * SearchListActivity each time a request is built. doSearch refreshes at once while the fragment
 * is resumed; otherwise it sets needRefreshWhenOnResume so onResume does the refresh later. During
 * each request the multi-state view moves from LOADING to EMPTY, CONTENT or ERROR, depending on
 * the response.
 */
package com.teldalix.diaozk.feature.community.search.list

import android.os.Bundle
import android.view.View
import androidx.annotation.Keep
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.staggered
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import coroutine.withIo
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SearchAllBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.feed.binding.CommunitySelectionAdapter
import json.JsonHelper
import spot.SpotKind
import network.RequestBuilder
import network.asDataJsonObject
import multistate.LoadState
import history.SearchHistoryStore
import feature.dalbetor.adapter.FishingSpotListAdapter

@AndroidEntryPoint
class SearchAllFragment : Hilt_SearchAllFragment<SearchAllBinding>(), ISearch<String>, IPageState {

    /**
     * Set when a search arrives while the fragment is not resumed, so onResume can run the
     * deferred refresh; every refresh path clears it again.
     */
    private var needRefreshWhenOnResume: Boolean = false

    /**
     * Read again on each access, so every request uses the host activity's current search text;
     * outside SearchListActivity an empty string is sent.
     */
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
        binding.tvPostMore.onClick {
            // Switches the host to tab index 1; the link does nothing unless the host is
            // SearchListActivity.
            val activity = activity
            if (activity is SearchListActivity) {
                activity.selectTab(1)
            }
        }

        binding.tvPondMore.onClick {

        }

    }

    private fun loadPonds(ponds: List<FishingSpotItem>?, moreText: String?) {
        // The layout manager, divider and adapter are set up only on the first call, so later
        // results just replace the models instead of configuring the list again.
        if (binding.rvPonds.adapter == null) {
            binding.rvPonds.linear()
                .divider {
                    setDrawable(R.drawable.fishing_pond_item_divider)
                }

            binding.rvPonds.adapter = FishingSpotListAdapter(this)
        }

        binding.rvPonds.models = ponds
        binding.tvPondMore.text = moreText
        // The whole pond section hides when the list is null or empty, for example after an error
        // clears it with loadPonds(null, null).
        binding.pondLayout.isVisible = !ponds.isNullOrEmpty()
    }

    private fun loadPosts(contents: List<FeedContentModel>?, moreText: String?) {
        if (binding.rvPosts.adapter == null) {
            // Two-column staggered grid with 9dp spacing; like the pond list, it is configured
            // once and then reused.
            binding.rvPosts.staggered(2)
                .divider {
                    setDivider(9f.dpToPx(), false)
                }

            binding.rvPosts.adapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        }

        binding.rvPosts.models = contents
        binding.tvPostMore.text = moreText
        binding.postLayout.isVisible = !contents.isNullOrEmpty()
    }

    override val pageState: LoadState
        get() {
            // Falls back to CONTENT when there is no multi-state view, so callers always get a
            // state.
            return multiStateView?.state ?: LoadState.CONTENT
        }

    override fun onCreateAppBarView(): View? = null

    override fun loadData() {
        super.loadData()
        requestData()
    }

    private fun refreshList() {
        // scroll to top
        needRefreshWhenOnResume = false
        // Returns the shared scroll view to the top so that the new results start at the first
        // section.
        binding.scrollView.scrollTo(0, 0)

        requestData()
    }

    private fun requestData() {
        // LOADING is shown before the request starts; it is replaced only after the response is
        // handled.
        multiStateView?.showState(LoadState.LOADING)
        scopeNetLife {
            val r = RequestBuilder.create("v1/search/index")
                .addParam("keyword", keyword)
                .method(1).buildRequestModel()

            val payload = r.asDataJsonObject(this)
            if (payload.isSuccess) {
                // Parsing is wrapped in withIo, and the lists are updated only after it returns.
                val searchResult = withIo {
                    JsonHelper.getGson()
                        .fromJson(payload.getOrThrow(), SearchResult::class.java)
                }

                loadPosts(searchResult.contents, searchResult.content_more_text)
                loadPonds(searchResult.ponds, searchResult.pond_more_text)
                // EMPTY only when both lists are null or empty; for example, 0 posts and 3 ponds
                // still shows CONTENT with only the pond section visible.
                if (searchResult.contents.isNullOrEmpty() && searchResult.ponds.isNullOrEmpty()) {
                    multiStateView?.showState(LoadState.EMPTY)
                } else {
                    multiStateView?.showState(LoadState.CONTENT)
                }
            } else if (payload.exceptionOrNull() != null) {
                // clear all items
                loadPosts(null, null)
                loadPonds(null, null)

                // The lists are cleared first so that results from an earlier keyword are not left
                // behind the error state.
                multiStateView?.showState(LoadState.ERROR)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // The deferred refresh reads the keyword as it is now, not the text that was passed to
        // doSearch earlier.
        if (needRefreshWhenOnResume) {
            refreshList()
        }
    }

    override fun doSearch(text: String) {
        // Only a resumed fragment saves history and reloads now; otherwise nothing is saved here
        // and only the reload is deferred. The text parameter is used only for history, because
        // the request reads keyword from the activity.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SearchHistoryStore.save(SpotKind.ALL.toString(), text, 10)
            needRefreshWhenOnResume = false
            refreshList()
        } else {
            needRefreshWhenOnResume = true
        }
    }

    @Keep
    class SearchResult(
        val contents: List<FeedContentModel>?,
        val content_more_text: String,
        val ponds: List<FishingSpotItem>?,
        val pond_more_text: String
    )
}
