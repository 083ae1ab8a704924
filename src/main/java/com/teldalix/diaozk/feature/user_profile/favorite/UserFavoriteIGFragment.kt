/*
 * Shows a two-column grid of favorited guide items, fetched page by page from
 * "v1/user/userFavorites" with type "guide". onPageViewCreated wires a PagingRequest, an
 * IllustrationGuideItemAdapter and a PagingHelper together. Loading starts only through
 * onClickRetry, which both the login-time observer and the retry action call. It checks login
 * first, so a logged-out viewer gets the empty state rather than a request.
 */
package com.teldalix.diaozk.feature.user_profile.favorite

import android.os.Bundle
import android.view.View

import app.login2.UserInfoHelper
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideItemAdapter
import com.teldalix.diaozk.feature.community.illustration_guide.search.result.IllustrationGuideSearchResult
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import multistate.LoadState
import paging.PagingHelper
import app.paging.PagingRequest

/** 收藏 - 图鉴 */
class UserFavoriteIGFragment : BaseFragment<PullToRefreshListBinding>() {

    /**
     * Arguments must hold a serializable "params" map, as UserFavoriteListFragment supplies.
     * Otherwise requireArguments or the cast throws on first access.
     */
    private val pageParams: HashMap<String, String> by lazy {
        requireArguments().getSerializable("params") as HashMap<String, String>
    }
    private lateinit var mPagingRequest: PagingRequest<IllustrationGuideSearchResult.Item>
    private lateinit var mAdapter: IllustrationGuideItemAdapter
    private lateinit var mPagingHelper: PagingHelper<IllustrationGuideSearchResult.Item>

    override fun onClickRetry() {
        if (UserInfoHelper.isLoggedIn()) {
            // Scrolls back to the top before reloading, and only when the adapter already holds
            // rows.
            if (mAdapter.modelCount > 0) {
                binding.rvList.scrollToPosition(0)
            }
            multiStateView?.setState(LoadState.LOADING)
            mPagingHelper.load()
        } else {
            multiStateView?.setState(LoadState.EMPTY)
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.grid(2).divider {
            orientation = DividerOrientation.GRID
            setDivider(9f.dpToPx(), false)
            includeVisible = true
        }
        // Builds a new map so that adding "type" leaves the argument map unchanged.
        val params = HashMap<String, String>().apply {
            putAll(pageParams)
            put("type", "guide")
        }
        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/user/userFavorites",
            params,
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

        // 监听登录变化，如果用户重新登录，则自动刷新页面
        UserInfoHelper.instance.loginTime.observe(viewLifecycleOwner) {
            // Every loginTime change goes through onClickRetry, so the login check applies to each
            // reload.
            onClickRetry()
        }
    }

    override fun onCreateAppBarView(): View? = null
}
