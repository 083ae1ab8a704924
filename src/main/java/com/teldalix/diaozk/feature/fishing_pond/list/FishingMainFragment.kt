/*
 * Shows the paged list of fishing ponds for the selected city, with controls for search, map, city
 * switching, sort and filter. One shared request parameter map is read by the paging helper. City
 * changes and filter choices write into it before reloading. The selected city can come from the
 * city picker result or from the observed address store. Either way it is saved to the pond city
 * cache and the list reloads. With no saved city, the error state is replaced by a layout offering
 * manual city selection or a location permission request.
 */
package com.teldalix.diaozk.feature.fishing_pond.list

import feature.dalbetor.adapter.FishingSpotListAdapter
import app.common.AnalyticsHelper
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import banner.FishingBannerModel
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.config.AppInitConfig
import com.teldalix.diaozk.feature.community.search.history.SearchHistoryActivity
import com.teldalix.diaozk.feature.fishing_pond.poi_search.DalbeTorMapSearchActivity
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.module.select_city.model.SelectCityResult
import app.ui.binding.FishingMainLayoutBinding
import com.google.gson.JsonObject
import json.JsonHelper
import location.AddressStore
import location.LocationHelper
import multistate.LoadState
import paging.PagingCallback
import paging.PagingHelper
import paging.PagingLoadType
import app.paging.PagingRequest
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import statusbar.StatusBarUtils
import ui.state.StateView
import app.storage.PondCityCache
import app.toast.ToastUtils
import app.ui2.dpToPx
import app.ui2.onClick

class FishingMainFragment : BaseFragment<FishingMainLayoutBinding>() {
    private lateinit var mPagingHelper: PagingHelper<FishingSpotItem>
    private lateinit var mAdapter: FishingSpotListAdapter
    lateinit var mPagingRequest: PagingRequest<FishingSpotItem>

    /**
     * The picked city is used only when the result is OK and it converts to a non-null address. A
     * cancelled picker leaves the cache and the list unchanged.
     */
    private val selectCityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            val selectCityResult = data?.getParcelableExtra<SelectCityResult>("result")
            if (selectCityResult != null) {
                AddressStore.fromResult(selectCityResult)?.let {
                    PondCityCache.saveSelectedCity(it)
                    onSelectedCityChanged()
                }
            }
        }
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    /**
     * initRV must run before loadData, because loadData and the sort and filter callbacks use
     * mPagingHelper and mPagingRequest, which are lateinit.
     */
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.tabBar.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(requireActivity()) + 5f.dpToPx(),
            0,
            0
        )
        initClickListener()
        initFilterView()
        initRV()
        registerLocationListener()
    }

    override fun loadData() {
        super.loadData()
        // The cached city decides the branch. Null means no location was ever obtained or chosen,
        // so the list cannot be keyed by city.
        if (PondCityCache.getSelectedCity() == null) {
            showNoPermissionLayout()
        } else {
            binding.tvCityName.text = PondCityCache.getSelectedCity()?.cityName
            (multiStateView as? StateView)?.setStateLayout(LoadState.ERROR, R.layout.state_layout_error)
            mPagingHelper.load()
        }
    }

    private fun initClickListener() {
        binding.searchLayout.onClick {
            AnalyticsHelper.logEvent("pond__search")
            startActivity(Intent(requireActivity(), SearchHistoryActivity::class.java))
        }
        binding.ivMapPoi.onClick {
            AnalyticsHelper.logEvent("pond__map")
            startActivity(Intent(requireActivity(), DalbeTorMapSearchActivity::class.java))
        }
        binding.tvCityName.onClick {
            AnalyticsHelper.logEvent("pond__switch_city")
            selectCityManually()
        }
    }

    private fun initFilterView() {
        binding.sortView.setData(AppInitConfig.appInitConfigModel.pond.search_conf.conf_sort)
        // A sort change overwrites order_type in the shared params and refreshes from the top. It
        // keeps any filter keys already merged in.
        binding.sortView.filterChangedCallback = {
            mPagingRequest.params["order_type"] = it
            scroll2TopAndRefresh()
        }
        binding.ivFilter.onClick {
            AnalyticsHelper.logEvent("pond__screen")
            val popup = DalbeTorListFilterPopup(requireActivity(), mPagingRequest.params)
            // putAll adds or overwrites only the keys the popup returns. Keys it omits keep their
            // earlier values.
            popup.onConfirm = {
                mPagingRequest.params.putAll(it)
                scroll2TopAndRefresh()
            }
            popup.showPopupWindow()
        }
    }

    private fun initRV() {
        binding.prl.rvList.linear().divider {
            setDivider(15f.dpToPx(), false)
            includeVisible = true
        }

        val params = hashMapOf<String, String>()
        // If no city is cached yet, pond_city starts as an empty string. onSelectedCityChanged
        // sets it later.
        val cityCode = PondCityCache.getSelectedCity()?.cityCode.orEmpty()
        params["pond_city"] = cityCode
        params["order_type"] = binding.sortView.getCheckedValue()
         mPagingRequest = PagingRequest(
            viewLifecycleOwner, "v1/pond/index", params, "ponds", FishingSpotItem::class.java
        )
        mAdapter = FishingSpotListAdapter(viewLifecycleOwner)
        // An empty result is mapped to CONTENT, so the list area stays visible instead of an
        // empty-state view.
        mPagingHelper = PagingHelper.Builder<FishingSpotItem>().setAdapter(mAdapter)
            .bind(binding.prl.refresh, binding.prl.rvList, multiStateView)
            .setRequest(mPagingRequest).setStateMapping(mapOf(LoadState.EMPTY to LoadState.CONTENT))
            .setCallback(object : PagingCallback {
                override fun onLoadStarted(paginationState: PagingLoadType) {
                }

                override fun onDataLoaded(data: Any?, paginationState: PagingLoadType) {
                    // Banners are read only from the first-page response, so later pages never add
                    // them again.
                    if (paginationState == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA && data is JsonObject) {
                        addBanner(data)
                    }
                }

                override fun onLoadFinished(paginationState: PagingLoadType) {
                }
            }).build()
    }

    private fun addBanner(data: JsonObject) {
        if (data.has("banners")) {
            val banners = JsonHelper.getGson().fromJson<List<FishingSpotBannerItem>>(
                data.get("banners"), JsonHelper.getListType(FishingSpotBannerItem::class.java)
            )
            // Load-more is turned off whenever a banners key is present, even if the list under it
            // is empty.
            binding.prl.refresh.setEnableLoadMore(false)
            mAdapter.addBanner(FishingBannerModel(banners))
        }
    }

    private fun onSelectedCityChanged() {
        // area_code is dropped because it can belong to the previous city. Leaving it would filter
        // the new city's ponds by the old area.
        mPagingRequest.params.remove("area_code")
        val code = PondCityCache.getSelectedCity()?.cityCode.orEmpty()
        mPagingRequest.params["pond_city"] = code
        loadData()
    }

    private fun registerLocationListener() {
        AddressStore.selectedAddress().observe(viewLifecycleOwner) {
            // Null emissions are skipped. The city is still cached before lazy init finishes, and
            // the first loadData then picks it up.
            PondCityCache.saveSelectedCity(it ?: return@observe)
            // Reloading is skipped until lazy initialization has completed, so the observer cannot
            // trigger loadData before the first lazy load.
            if (isLazyInitCompleted()) {
                onSelectedCityChanged()
            }
        }
    }

    private fun selectCityManually() {
        selectCityLauncher.launch(Intent(requireActivity(), SelectCityActivity::class.java))
    }

    private fun applyLocationPermission() {
        // Only a refusal shows a toast. A granted request is expected to arrive through the
        // observed address store.
        LocationHelper.requestLocation(true) { granted ->
            if (!granted) {
                ToastUtils.showShort("定位失败请手动选择城市")
            }
        }
    }

    fun scroll2TopAndRefresh() {
        // The scroll is skipped when the list has no children.
        if (binding.prl.rvList.childCount > 0) {
            binding.prl.rvList.scrollToPosition(0)
        }
        // Load-more is disabled before the refresh so no next-page load runs on the old parameters
        // while page one reloads.
        binding.prl.refresh.setEnableLoadMore(false)
        binding.prl.refresh.autoRefresh()
    }

    private fun showNoPermissionLayout() {
        (multiStateView as? StateView)?.apply {
            // This reuses the ERROR state with a different layout and binds its two buttons to
            // manual city selection and to the location request.
            setStateLayout(LoadState.ERROR, R.layout.state_layout_no_location_permission)
            bindClick(LoadState.ERROR, intArrayOf(R.id.tv_select_city), View.OnClickListener {
                selectCityManually()
            })
            bindClick(
                LoadState.ERROR, intArrayOf(R.id.tv_apply_permission), View.OnClickListener {
                    applyLocationPermission()
                })
            showState(LoadState.ERROR)
        }
    }

}
