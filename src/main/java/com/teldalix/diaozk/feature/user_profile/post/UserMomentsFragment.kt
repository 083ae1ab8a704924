/*
 * Lists the content a user has posted in a two-column staggered grid, paged from the
 * "v1/user/userContents" endpoint. Unlike the favorites page, it passes the "params" argument map
 * unchanged and uses "feeds" rather than "list" in the request. The paging pipeline is built in
 * onPageViewCreated. The first page is requested only when the base class calls loadData.
 */
package com.teldalix.diaozk.feature.user_profile.post

import app.feed.binding.CommunitySelectionAdapter
import android.os.Bundle
import android.view.View
import com.drake.brv.utils.divider
import com.drake.brv.utils.staggered
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import app.ui.binding.PullToRefreshListBinding
import paging.PagingHelper
import app.paging.PagingRequest
import app.ui2.dpToPx

class UserMomentsFragment : BaseFragment<PullToRefreshListBinding>() {

    /**
     * Requires a HashMap under "params" in the arguments, used as the request's query parameters
     * as-is.
     */
    private val pageParams by lazy {
        requireArguments().getSerializable("params") as HashMap<String, String>
    }

    private lateinit var mPagingRequest: PagingRequest<FeedContentModel>
    private lateinit var mAdapter: CommunitySelectionAdapter
    private lateinit var mPagingHelper: PagingHelper<FeedContentModel>

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.staggered(2).divider {
            setDivider(dpToPx(9f), false)
            includeVisible = true
        }

        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/user/userContents",
            pageParams,
            "feeds",
            FeedContentModel::class.java
        )
        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        mPagingHelper = PagingHelper.Builder<FeedContentModel>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
    }

    /**
     * mPagingHelper is lateinit. If this runs before onPageViewCreated has built it, it throws
     * UninitializedPropertyAccessException.
     */
    override fun loadData() {
        super.loadData()
        mPagingHelper.load()
    }

    override fun onCreateAppBarView(): View? {
        return null
    }
}
