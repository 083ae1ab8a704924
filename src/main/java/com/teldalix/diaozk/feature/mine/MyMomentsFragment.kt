/*
 * Lists the current user's own posted feed items in a two-column staggered layout, with
 * pull-to-refresh and paging. The request and adapter are created before the paging helper that
 * wraps them. Each login-time change then calls the retry path, which refreshes for a logged-in
 * user and otherwise switches to the empty state.
 */
package com.teldalix.diaozk.feature.mine

import android.os.Bundle
import android.view.View
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import app.feed.binding.CommunitySelectionAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.staggered
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest
import app.login2.UserInfoHelper

class MyMomentsFragment : BaseFragment<PullToRefreshListBinding>() {
    override fun onCreateAppBarView(): View? = null

    private lateinit var mAdapter: CommunitySelectionAdapter

    private lateinit var mPagingHelper: PagingHelper<FeedContentModel>

    private lateinit var mPagingRequest: PagingRequest<FeedContentModel>

    override fun onClickRetry() {
        if (UserInfoHelper.isLoggedIn()) {
            // The scroll to the top only happens when items are present, so that a reload starts
            // from the first row.
            if (mAdapter.modelCount > 0) {
                binding.rvList.scrollToPosition(0)
            }
            multiStateView?.viewState = LoadState.LOADING
            mPagingHelper.refresh()
        } else {
            // Without a login there is nothing to fetch, so the empty state is shown directly.
            multiStateView?.viewState = LoadState.EMPTY
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.staggered(2).divider {
            setDivider(dpToPx(9f), false)
            includeVisible = true
        }

        mPagingRequest =
            PagingRequest(
                viewLifecycleOwner,
                "v1/user/contents",
                null,
                "feeds",
                FeedContentModel::class.java
            )

        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)

        mPagingHelper = PagingHelper.Builder<FeedContentModel>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()

        // set data
        mAdapter.models = emptyList()
        // Changes to the login time rerun the retry path, so the list follows login and logout
        // while the view lives.
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) {
            onClickRetry()
        }
    }
}
