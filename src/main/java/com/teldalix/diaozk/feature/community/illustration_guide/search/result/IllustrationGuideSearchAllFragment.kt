/*
 * Runs the "all" search of the illustration guide and shows two result sections, fish types and
 * equipment, each as a two-column grid with an optional "more" link. A search text arrives through
 * doSearch. If the page is resumed, the text is saved to history and refreshList scrolls to the
 * top and calls requestData; otherwise a flag defers the reload to onResume. requestData fetches
 * page 1 for the current keyword, parses it with withIo and fills both sections through the
 * private loadData helper. It then sets the multi-state view to empty, content or error.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.result

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import com.drake.brv.annotaion.DividerOrientation
import history.SearchHistoryStore
import app.ui.binding.IllustrationGuideSearchAllBinding
import app.ui2.dpToPx
import app.ui2.onClick
import network.asDataJsonObject
import network.RequestBuilder
import json.JsonHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import multistate.LoadState
import coroutine.withIo
import com.teldalix.diaozk.feature.community.illustration_guide.search.history.IllustrationGuideSearchType
import com.teldalix.diaozk.feature.community.search.list.ISearch
import com.teldalix.diaozk.feature.community.search.list.IPageState
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IllustrationGuideSearchAllFragment : Hilt_IllustrationGuideSearchAllFragment<IllustrationGuideSearchAllBinding>(), ISearch<String>, IPageState {
    // Set when a search arrives while the page is not resumed; the list is reloaded in onResume
    private var needRefreshWhenOnResume: Boolean = false

    // Latest text passed to doSearch; null until the first search
    private var searchKeyword: String? = null

    /**
     * The first load goes straight to requestData, so it uses the activity's keyword until
     * doSearch has set searchKeyword.
     */
    override fun loadData() {
        super.loadData()
        requestData()
    }

    private fun requestData() {
        // LOADING is set before the request starts, so pageState reports loading while the request
        // in scopeNetLife is running.
        multiStateView?.state = LoadState.LOADING
        scopeNetLife {
            // The keyword getter is read here, at request time, so a search deferred while paused
            // is picked up when onResume leads back to this call.
            RequestBuilder.create("v1/search/guide").addParam("keyword", keyword).addParam("type", "all")
                .page(1)
                .buildRequestModel()
                .asDataJsonObject(this)
                .onSuccess { data ->
                    val searchResult: IllustrationGuideSearchResult =
                        withIo { JsonHelper.getGson().fromJson(data, IllustrationGuideSearchResult::class.java) }
                    loadData(
                        binding.rvFishType,
                        binding.tvFishTypeMore,
                        binding.llPostLayout,
                        searchResult.fishs,
                        searchResult.fish_more_text
                    )
                    loadData(
                        binding.rvEquipment,
                        binding.tvEquipmentMore,
                        binding.llEquipmentLayout,
                        searchResult.equipments,
                        searchResult.equipment_more_text
                    )
                    // EMPTY is chosen only when both lists are empty; for example, 0 fish and 3
                    // equipment items still give CONTENT, with only the equipment layout visible.
                    if (searchResult.fishs.isEmpty() && searchResult.equipments.isEmpty()) {
                        multiStateView?.state = LoadState.EMPTY
                    } else {
                        multiStateView?.state = LoadState.CONTENT
                    }
                }
                .onFailure {
                    // On failure, both sections get null items and null text, so their grids are
                    // cleared and their layouts and more links are hidden before ERROR is shown.
                    loadData(
                        binding.rvFishType,
                        binding.tvFishTypeMore,
                        binding.llPostLayout,
                        null,
                        null
                    )
                    loadData(
                        binding.rvEquipment,
                        binding.tvEquipmentMore,
                        binding.llEquipmentLayout,
                        null,
                        null
                    )
                    multiStateView?.state = LoadState.ERROR
                }
        }
    }

    private val keyword: String
        get() {
            // Before any search, the keyword is empty when the fragment is hosted by any other activity.
            return searchKeyword ?: (requireActivity() as? IllustrationGuideSearchResultActivity)?.keyword ?: ""
        }

    /**
     * Reports CONTENT when there is no multiStateView.
     */
    override val pageState: LoadState
        get() = multiStateView?.state ?: LoadState.CONTENT

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The flag is cleared on each view creation, so only doSearch calls made after this point
        // can set up a deferred refresh.
        needRefreshWhenOnResume = false
        // The fish more link asks the result activity for tab 1 and the equipment link asks for
        // tab 2; under any other activity the clicks do nothing.
        onClick(binding.tvFishTypeMore) {
            (activity as? IllustrationGuideSearchResultActivity)?.switchTab(1)
        }
        onClick(binding.tvEquipmentMore) {
            (activity as? IllustrationGuideSearchResultActivity)?.switchTab(2)
        }
    }

    /**
     * Returns null, so the fragment adds no app bar of its own.
     */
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
        searchKeyword = text
        // History is saved only on this resumed path, so a search deferred to onResume reloads the
        // list without being saved.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            SearchHistoryStore.save(IllustrationGuideSearchType.IG_ALL.toString(), text, 10)
            needRefreshWhenOnResume = false
            refreshList()
        } else {
            needRefreshWhenOnResume = true
        }
    }

    private fun refreshList() {
        needRefreshWhenOnResume = false
        // Scrolls to the top first, so the new results are shown from their start.
        binding.scrollView.scrollTo(0, 0)
        requestData()
    }

    // Fills one result section and hides its "more" text and layout when they have nothing to show
    private fun loadData(
        list: RecyclerView,
        more: TextView,
        moreLayout: ViewGroup,
        items: List<IllustrationGuideSearchResult.Item>?,
        moreText: String?
    ) {
        // The grid, divider and adapter are set up only the first time for each RecyclerView;
        // later calls only replace the models.
        if (list.adapter == null) {
            list.grid(2).divider {
                orientation = DividerOrientation.GRID
                setDivider(dpToPx(9f), false)
            }
            list.adapter = IllustrationGuideItemAdapter()
        }
        list.models = items
        more.text = moreText
        more.visibility = if (moreText.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Visibility is judged separately for the two: with items [] and a non-empty moreText, the
        // link text is set but the whole layout is GONE.
        moreLayout.visibility = if (items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    @Keep
    class SearchResult(
        val contents: List<FeedContentModel>?,
        val content_more_text: String,
        val ponds: List<FishingSpotItem>?,
        val pond_more_text: String,
    )
}
