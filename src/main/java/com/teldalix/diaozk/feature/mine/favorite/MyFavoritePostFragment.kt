/*
 * Lists the signed-in user's favorited posts in a pull-to-refresh two-column grid. View setup
 * builds a paging request, gives it and the adapter to a paging helper bound to the refresh
 * layout, list and state view, and then ties reloads to login changes through onClickRetry.
 */
package com.teldalix.diaozk.feature.mine.favorite

import android.os.Bundle
import android.view.View
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import paging.PagingHelper
import app.ui.binding.PullToRefreshListBinding
import multistate.LoadState
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import app.feed.binding.CommunitySelectionAdapter
import app.paging.PagingRequest
import app.login2.UserInfoHelper

class MyFavoritePostFragment : BaseFragment<PullToRefreshListBinding>() {
    private lateinit var mPagingHelper: PagingHelper<FeedContentModel>
    private lateinit var mPagingRequest: PagingRequest<FeedContentModel>
    private lateinit var mAdapter: CommunitySelectionAdapter

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Two columns with PostDivider spacing, where the pond screen uses a single-column list
        // with PondDivider.
        binding.rvList.grid(2).divider(PostDivider)
        // The type content query picks post entries from the same favorites endpoint the pond
        // screen calls with type pond.
        mPagingRequest = PagingRequest<FeedContentModel>(
            viewLifecycleOwner,
            "v1/user/favorites",
            hashMapOf("type" to "content"),
            "list",
            FeedContentModel::class.java
        )
        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        mPagingHelper = PagingHelper.Builder<FeedContentModel>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
        // Starts from an empty model list, so modelCount stays 0 until the first page arrives.
        mAdapter.models = listOf()
        // Reload the list whenever the login state changes
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) { onClickRetry() }
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onClickRetry() {
        // Only a signed-in user triggers a load; a signed-out user gets the empty state and no
        // request is sent.
        if (UserInfoHelper.isLoggedIn()) {
            if (mAdapter.modelCount > 0) {
                binding.rvList.scrollToPosition(0)
            }
            multiStateView?.setState(LoadState.LOADING)
            mPagingHelper.refresh()
        } else {
            multiStateView?.setState(LoadState.EMPTY)
        }
    }
}
