/*
 * Shows a two-column paged feed for one home channel, loading "v1/home/index" with the channel
 * type as a parameter and parsing each page through WeatherPageLoader. When the first page arrives
 * as a JsonObject, it builds the filter tag row from "filter_tabs" and requests weather for the
 * selected address. Weather results then redraw only the FeedLocalModel item, while a tag change
 * or an address change scrolls to the top and refreshes. onPageViewCreated must set up the list
 * and the paging helper before any callback touches mPagingRequest or mAdapter.
 */
package com.teldalix.diaozk.feature.community.selection

import app.feed.binding.CommunitySelectionAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.teldalix.diaozk.common.config.AppInitConfigModel
import com.teldalix.diaozk.feature.community.CommunityMainFragment
import com.teldalix.diaozk.feature.community.model.CommunityTagModel
import com.teldalix.diaozk.feature.community.model.FeedLocalModel
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.module.weahter.WeatherViewModel
import com.teldalix.diaozk.module.weahter.model.RealTimeDataModel
import com.teldalix.diaozk.view.CommunityTagView
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CommunitySelectionBinding
import json.JsonHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import location.AddressStore
import location.LocationHelper
import multistate.LoadState
import paging.PagingCallback
import paging.PagingHelper
import paging.PagingLoadType
import app.paging.PagingRequest
import app.common.LoadResult
import app.toast.ToastUtils
import app.ui2.dpToPx

@AndroidEntryPoint
class CommunitySelectionFragment : Hilt_CommunitySelectionFragment<CommunitySelectionBinding>(),
    CommunitySelectionAdapter.CommunityActionListener {

    private lateinit var mAdapter: CommunitySelectionAdapter
    private lateinit var mPagingRequest: PagingRequest<Any>
    private val weatherViewModel by viewModels<WeatherViewModel>()
    private lateinit var mPagingHelper: PagingHelper<Any>
    /**
     * Read lazily on first use in initPagingConfig; the !! throws if the fragment was created
     * without a "channel" argument.
     */
    private val channel by lazy { requireArguments().getParcelable<AppInitConfigModel.Common.HomeChannel>("channel")!! }

    /**
     * Registered as a property initializer, so it exists before the fragment is created, as
     * registerForActivityResult requires; a cancelled pick passes a null extra on to AddressStore.
     */
    private val selectCityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            AddressStore.handleSelectCityResult(result.data?.getParcelableExtra("result"))
        }

    @SuppressLint("NotifyDataSetChanged")
    private fun initPagingConfig() {
        // This map is kept by the request and reused for every page, so the "filter" key added
        // later in onFilterChanged applies to all following loads.
        val params = hashMapOf("type" to channel.type)
        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/home/index",
            params,
            "feeds",
            Any::class.java
        )
        // Replaces the default parsing of "feeds" so that entries without a "type" field are
        // dropped and each remaining entry gets its own model class.
        mPagingRequest.dataExtractor.customParser = WeatherPageLoader
        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, weatherViewModel, this)
        mPagingHelper = PagingHelper.Builder<Any>()
            .setAdapter(mAdapter)
            .bind(binding.prl.refresh, binding.prl.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .setStateMapping(hashMapOf(LoadState.EMPTY to LoadState.CONTENT))
            .setCallback(object : PagingCallback {
                override fun onLoadStarted(paginationState: PagingLoadType) {
                }

                override fun onLoadFinished(paginationState: PagingLoadType) {
                }

                override fun onDataLoaded(data: Any?, paginationState: PagingLoadType) {
                    // Later pages skip this, so the tags and the weather request are set up once
                    // per refresh, not once per loaded page.
                    if (paginationState == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA) {
                        if (data is JsonObject) {
                            loadFilterLayout(data)
                            requestWeatherData()
                        }
                    }
                }
            })
            .build()
    }

    private fun initRecyclerView() {
        val rv = binding.prl.rvList
        rv.grid(2).divider {
            setDivider(9f.dpToPx(), false)
        }
    }

    private fun loadFilterLayout(data: JsonObject) {
        // With no "filter_tabs", the tag row stays hidden and the list gets a 15dp top margin in
        // its place.
        if (!data.has("filter_tabs")) {
            val rootLayout = binding.prl.root
            val params = (rootLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                topMargin = 15f.dpToPx()
            }
            rootLayout.layoutParams = params
            return
        }
        // After a refresh the tags are already filled, so they are not replaced.
        if (binding.tagView.getTagCount() > 0) {
            return
        }
        binding.rlFilterLayout.isVisible = true
        val type = object : TypeToken<List<CommunityTagModel>>() {}
        binding.tagView.setData(JsonHelper.getGson().fromJson(data.get("filter_tabs"), type))
    }

    fun notifyWeatherDataChanged() {
        // Gives -1 both when the adapter has no models and when no item is a FeedLocalModel, so
        // nothing is redrawn in either case.
        val pos =
            mAdapter.models?.indexOfFirst { it is FeedLocalModel } ?: -1
        if (pos > -1) {
            mAdapter.notifyItemChanged(pos)
        }
    }

    private fun requestWeatherData() {
        // A missing address and a blank lonLat both come out as "", and no weather is requested
        // for them.
        val city = AddressStore.getSelectedAddress()?.lonLat.orEmpty()
        if (city.isEmpty()) {
            return
        }
        // Tied to the view lifecycle, so the delayed request is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(100)
            weatherViewModel.requestDailyData(lonLat = city)
        }
    }

    override fun loadData() {
        super.loadData()
        mPagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        initRecyclerView()
        initPagingConfig()
        binding.tagView.filterCallback = object : CommunityTagView.FilterCallback {
            override fun onFilterChanged(value: String) {
                // The filter value is written into the shared params before refreshing, so the
                // reload and every later page use it.
                mPagingRequest.params["filter"] = value
                if (binding.prl.rvList.childCount > 0) {
                    binding.prl.rvList.scrollToPosition(0)
                }
                // Zero delay starts the pull-to-refresh at once, which reloads from the first
                // page.
                binding.prl.refresh.autoRefresh(0)
            }

            override fun shouldFilter(): Boolean {
                // A tag change is accepted only while the refresh layout is idle.
                return binding.prl.refresh.state == RefreshState.None
            }
        }

        AddressStore.selectedAddress().observe(viewLifecycleOwner) {
            // LiveData sends its current value as soon as observing starts, so this guard skips
            // that value until the lazy first load has run.
            if (isLazyInitCompleted()) {
                if (mAdapter.modelCount > 0) {
                    binding.prl.rvList.scrollToPosition(0)
                }
                binding.prl.refresh.autoRefresh()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                weatherViewModel.realTimeState.collect(object : FlowCollector<LoadResult<RealTimeDataModel>> {
                    override suspend fun emit(value: LoadResult<RealTimeDataModel>) {
                        // Loading and error states are ignored; only a success redraws the weather
                        // item.
                        if (value is LoadResult.Success) {
                            notifyWeatherDataChanged()
                        }
                    }
                })
            }
        }
    }

    override fun onClickBDLocation() {
        LocationHelper.requestLocation(force = true) {
            if (!it) {
                ToastUtils.showLong("定位失败")
            }
        }
    }

    override fun onClickLocalCard() {
        val parentFragment = this.parentFragment
        if (parentFragment is CommunityMainFragment) {
            // Switches the parent to tab 1, and only when the parent is a CommunityMainFragment.
            parentFragment.onTabChanged(1)
        }
    }

    override fun onClickSelectCity() {
        selectCityLauncher.launch(Intent(requireActivity(), SelectCityActivity::class.java))
    }

    /**
     * This page has no app bar view of its own.
     */
    override fun onCreateAppBarView(): View? = null
}
