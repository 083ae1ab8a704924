/*
 * Lists the user's favorited illustration guide entries in a two-column grid with pull-to-refresh
 * and paging. Unlike the feed lists, it sends a type filter with its request and spaces items
 * along both axes. The paging helper is built after the request and adapter it wraps. Each
 * login-time change runs the retry path, which reloads when logged in and shows the empty state
 * when not.
 */
package com.teldalix.diaozk.feature.mine.favorite

import android.os.Bundle
import android.view.View
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideItemAdapter
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResult
import app.ui.binding.PullToRefreshListBinding
import com.drake.brv.annotaion.DividerOrientation
import app.ui2.dpToPx
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest
import app.login2.UserInfoHelper

class MyFavoriteIGFragment : BaseFragment<PullToRefreshListBinding>() {
    override fun onCreateAppBarView(): View? = null

    private lateinit var mAdapter: IllustrationGuideItemAdapter

    private lateinit var mPagingHelper: PagingHelper<IllustrationGuideSearchResult.Item>

    private lateinit var mPagingRequest: PagingRequest<IllustrationGuideSearchResult.Item>

    override fun onClickRetry() {
        if (UserInfoHelper.isLoggedIn()) {
            // Returns to the top before reloading, but only when there is something on screen.
            if (mAdapter.modelCount > 0) {
                binding.rvList.scrollToPosition(0)
            }
            multiStateView?.viewState = LoadState.LOADING
            mPagingHelper.refresh()
        } else {
            // Logged-out users get the empty state rather than a request.
            multiStateView?.viewState = LoadState.EMPTY
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.grid(2).divider {
            // GRID orientation puts the 9dp gap both between columns and between rows.
            orientation = DividerOrientation.GRID
            setDivider(dpToPx(9f), false)
            includeVisible = true
        }

        // The type filter narrows the favorites request to guide entries.
        val requestData = hashMapOf<String, String>(
            "type" to "guide"
        )
        mPagingRequest =
            PagingRequest(
                viewLifecycleOwner,
                "v1/user/favorites",
                requestData,
                "list",
                IllustrationGuideSearchResult.Item::class.java
            )

        mAdapter = IllustrationGuideItemAdapter()

        mPagingHelper = PagingHelper.Builder<IllustrationGuideSearchResult.Item>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()

        mAdapter.models = emptyList()
        // Login-time changes reload or clear this tab while its view exists.
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) {
            onClickRetry()
        }
    }
}
