/*
 * Lists favorited fishing spots in a vertical list, requesting pages from "v1/user/userFavorites"
 * with type "pond". A PagingRequest feeds a PagingHelper that is bound to the refresh layout, the
 * list and the state view. onPageViewCreated only builds these objects, and loading is triggered
 * from the loadData override.
 */
package com.teldalix.diaozk.feature.user_profile.favorite

import android.os.Bundle
import android.view.View

import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.feature.fishing_pond.list.FishingSpotItem
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import paging.PagingHelper
import feature.dalbetor.adapter.FishingSpotListAdapter
import app.paging.PagingRequest

/** 收藏 - 钓场 */
class UserFavoritePondFragment : BaseFragment<PullToRefreshListBinding>() {

    private val pageParams: HashMap<String, String> by lazy {
        requireArguments().getSerializable("params") as HashMap<String, String>
    }
    private lateinit var mPagingRequest: PagingRequest<FishingSpotItem>
    private lateinit var mAdapter: FishingSpotListAdapter
    private lateinit var mPagingHelper: PagingHelper<FishingSpotItem>

    /**
     * Uses the lateinit mPagingHelper, so this must run after onPageViewCreated. Otherwise
     * accessing it throws UninitializedPropertyAccessException.
     */
    override fun loadData() {
        super.loadData()
        mPagingHelper.load()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rvList.linear().divider {
            setDivider(15f.dpToPx(), false)
            startVisible = true
        }
        // Builds a new map so that adding "type" stays out of the argument map.
        val params = HashMap<String, String>().apply {
            putAll(pageParams)
            put("type", "pond")
        }
        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/user/userFavorites",
            params,
            "list",
            FishingSpotItem::class.java
        )
        mAdapter = FishingSpotListAdapter(viewLifecycleOwner)
        mPagingHelper = PagingHelper.Builder<FishingSpotItem>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .build()
    }

    override fun onCreateAppBarView(): View? = null
}
