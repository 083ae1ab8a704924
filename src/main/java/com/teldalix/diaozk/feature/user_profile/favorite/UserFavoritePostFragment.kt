/*
 * Shows the signed-in user's favorited posts in a two-column staggered grid, paged from the
 * "v1/user/userFavorites" endpoint. onPageViewCreated copies the "params" argument, adds
 * type=content, and builds a PagingRequest, adapter and PagingHelper tied to the refresh view, the
 * list and multiStateView. Loading is driven by login changes. Each loginTime emission calls
 * onClickRetry, which refreshes when the user is logged in and shows the empty state otherwise.
 */
package com.teldalix.diaozk.feature.user_profile.favorite

import app.feed.binding.CommunitySelectionAdapter
import android.os.Bundle
import android.view.View
import com.drake.brv.utils.divider
import com.drake.brv.utils.staggered
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.model.FeedContentModel
import app.ui.binding.PullToRefreshListBinding
import app.login2.UserInfoHelper
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest
import app.ui2.dpToPx

class UserFavoritePostFragment : BaseFragment<PullToRefreshListBinding>() {

    /**
     * Requires a HashMap stored under "params" in the fragment arguments. requireArguments throws
     * if no arguments were set.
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

        // Copies into a new map so that adding "type" does not change the map held in the fragment
        // arguments.
        val params = HashMap<String, String>()
        params.putAll(pageParams)
        params["type"] = "content"

        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/user/userFavorites",
            params,
            "list",
            FeedContentModel::class.java
        )
        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        mPagingHelper = PagingHelper.Builder<FeedContentModel>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()

        mAdapter.models = emptyList()

        // Observed with the view lifecycle, so a login or logout while the view exists reloads the
        // list or switches it to empty.
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) {
            onClickRetry()
        }
    }

    /**
     * When logged out, no request is made and only the EMPTY state is shown. When logged in, the
     * list jumps to the top only if it already has items, shows LOADING, then starts the refresh.
     */
    override fun onClickRetry() {
        if (UserInfoHelper.isLoggedIn()) {
            if (mAdapter.modelCount > 0) {
                binding.rvList.scrollToPosition(0); // 滚动到顶部
            }
            multiStateView?.setState(LoadState.LOADING);
            binding.refresh.autoRefresh()
        } else {
            multiStateView?.setState(LoadState.EMPTY);
        }
    }

    /**
     * Returns null, so this page supplies no app bar view of its own.
     */
    override fun onCreateAppBarView(): View? {
        return null
    }

}
