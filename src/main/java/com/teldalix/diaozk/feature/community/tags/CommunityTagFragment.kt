/*
 * Shows one filter tab's feed as a two-column staggered list with pull-to-refresh, paging through
 * "v1/content/tagcontents" with the query map passed in the "params" argument. onPageViewCreated
 * creates the request, the adapter and the PagingHelper that joins them. These must exist before
 * loadData, because loadData only asks the helper to refresh.
 */
package com.teldalix.diaozk.feature.community.tags

import android.os.Bundle
import android.view.View
import com.drake.brv.DefaultDecoration
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import app.ui.binding.PullToRefreshListBinding
import app.feed.binding.CommunitySelectionAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.staggered
import paging.PagingHelper
import app.paging.PagingRequest
import app.ui2.dpToPx

class CommunityTagFragment : BaseFragment<PullToRefreshListBinding>() {
    private lateinit var mPagingHelper: PagingHelper<FeedContentModel>
    private lateinit var mPagingRequest: PagingRequest<FeedContentModel>
    private lateinit var mAdapter: CommunitySelectionAdapter

    private var needRefreshWhenOnResume = false

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        needRefreshWhenOnResume = false
        binding.rvList
            .staggered(2)
            .divider(DividerConfigurer.instance)

        // The arguments must hold a HashMap<String, String> under "params". Without a bundle,
        // requireArguments throws; another type fails the unchecked cast.
        val params = requireArguments()
            .getSerializable("params") as HashMap<String, String>
        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/content/tagcontents",
            params,
            "feeds",
            FeedContentModel::class.java
        )
        mAdapter = CommunitySelectionAdapter(
            viewLifecycleOwner,
            null,
            null
        )
        // The helper ties the adapter, the refresh layout, the list and multiStateView to the
        // request, so later refreshes and paging go through it alone.
        mPagingHelper = PagingHelper.Builder<FeedContentModel>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
    }

    override fun loadData() {
        super.loadData()
        mPagingHelper.refresh()
    }

    override fun onCreateAppBarView(): View? = null

    /**
     * One shared instance is passed to divider() for every fragment, which works because it holds
     * no state. It sets 9 dp gaps and turns includeVisible on.
     */
    private class DividerConfigurer private constructor() : (DefaultDecoration) -> Unit {

        override fun invoke(decoration: DefaultDecoration) {
            configureDivider(decoration)
        }

        private fun configureDivider(divider: DefaultDecoration) {
            divider.setDivider(9f.dpToPx(), false)
            divider.includeVisible = true
        }

        companion object {
            val instance = DividerConfigurer()
        }
    }
}
