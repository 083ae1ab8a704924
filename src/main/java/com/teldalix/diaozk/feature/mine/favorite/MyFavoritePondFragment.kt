/*
 * Lists the signed-in user's favorited ponds in a pull-to-refresh linear list. View setup builds a
 * paging request, gives it and the adapter to a paging helper bound to the refresh layout, list
 * and state view, and then ties reloads to login changes through onClickRetry.
 */
package com.teldalix.diaozk.feature.mine.favorite

import android.os.Bundle
import android.view.View
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import paging.PagingHelper
import app.ui.binding.PullToRefreshListBinding
import multistate.LoadState
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import app.paging.PagingRequest
import feature.dalbetor.adapter.FishingSpotListAdapter
import app.login2.UserInfoHelper

class MyFavoritePondFragment : BaseFragment<PullToRefreshListBinding>() {
    private lateinit var mPagingHelper: PagingHelper<FishingSpotItem>
    private lateinit var mPagingRequest: PagingRequest<FishingSpotItem>
    private lateinit var mAdapter: FishingSpotListAdapter

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.linear().divider(PondDivider)
        // The type pond query picks pond entries from the favorites endpoint, which the post
        // screen also calls with type content.
        mPagingRequest = PagingRequest<FishingSpotItem>(
            viewLifecycleOwner,
            "v1/user/favorites",
            hashMapOf("type" to "pond"),
            "list",
            FishingSpotItem::class.java
        )
        mAdapter = FishingSpotListAdapter(viewLifecycleOwner)
        mPagingHelper = PagingHelper.Builder<FishingSpotItem>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
        // Starts from an empty model list, so modelCount stays 0 until the first page arrives.
        mAdapter.models = listOf()
        // Reload the list whenever the login state changes
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) { info -> onClickRetry() }
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onClickRetry() {
        // Only a signed-in user triggers a load; a signed-out user gets the empty state and no
        // request is sent.
        if (UserInfoHelper.isLoggedIn()) {
            // Scrolls to the top only when rows exist, so the reload is shown from the first item.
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
