/*
 * Shows a two-column paged feed for one home channel, loaded from "v1/home/index" with the
 * channel's type as a parameter. When no city is cached, it shows an error layout with buttons to
 * pick a city or to request location. onPageViewCreated sets up the grid, builds the paging
 * request and helper, and wires the tag filter, the change-city button and the address observer,
 * so it must run before loadData. loadData then either shows the no-location state or starts the
 * first refresh. The first page's result fills the filter tags once, and later tag changes put a
 * "filter" param into the shared request and trigger another refresh.
 */
package com.teldalix.diaozk.feature.community.selection

import com.teldalix.diaozk.base.BaseFragment
import app.feed.binding.CommunitySelectionAdapter
import app.common.AnalyticsHelper
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.storage.PondCityCache
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfigModel
import com.teldalix.diaozk.feature.community.model.CommunityTagModel
import com.teldalix.diaozk.module.select_city.SelectCityActivity
import com.teldalix.diaozk.view.CommunityTagView
import com.scwang.smart.refresh.layout.constant.RefreshState
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CommunityLocaBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.feed.FeedModelResolver
import json.JsonHelper
import location.AddressStore
import location.LocationHelper
import paging.PagingHelper
import paging.PagingCallback
import paging.PagingLoadType
import app.paging.PagingRequest
import multistate.LoadState
import multistate.StateListener
import ui.state.StateView
import app.toast.ToastUtils

@AndroidEntryPoint
class CommunityLocalFragment : BaseFragment<CommunityLocaBinding>() {

    /**
     * Lazy and force-unwrapped, so the first read throws if the arguments lack a "channel"
     * parcelable of this type.
     */
    private val channel: AppInitConfigModel.Common.HomeChannel by lazy {
        requireArguments().getParcelable<Parcelable>("channel")!! as AppInitConfigModel.Common.HomeChannel
    }

    /**
     * The launcher is registered as a field initializer, so it exists before the fragment starts,
     * as the Activity Result API requires. The returned city goes to AddressStore, and the
     * selectedAddress observer in onPageViewCreated then refreshes the list.
     */
    private val selectCityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        AddressStore.handleSelectCityResult(it.data?.getParcelableExtra("result"))
    }

    /**
     * The filter callback changes this request's params in place before each refresh, so
     * initPagingConfig must build it before any tag can change.
     */
    private lateinit var mPagingRequest: PagingRequest<Any>

    private lateinit var mPagingHelper: PagingHelper<Any>

    private lateinit var mAdapter: CommunitySelectionAdapter

    override fun onCreateAppBarView(): View? {
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initPagingConfig() {
        val params = hashMapOf("type" to channel.type)
        mPagingRequest = PagingRequest(viewLifecycleOwner, "v1/home/index", params, "feeds", Any::class.java)

        // Each element of data[elementName] is cast to JsonObject, and a non-object element throws
        // ClassCastException. Objects without "type" are dropped, and the rest are parsed into the
        // class FeedModelResolver picks. For example, three items with one missing "type" give a
        // list of two models.
        mPagingRequest.dataExtractor.customParser = { httpResult, elementName ->
            httpResult.data[elementName].asJsonArray.map {
                return@map it as JsonObject
            }.filter { json ->
                json.has("type")
            }.map {
                val type = FeedModelResolver.resolveModelClass(it)
                return@map JsonHelper.getGson().fromJson<Any>(it, type)
            }.toCollection(ArrayList())
        }

        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        mPagingHelper = PagingHelper.Builder<Any>()
            .setAdapter(mAdapter)
            .bind(
                binding.prl.refresh,
                binding.prl.rvList,
                multiStateView,
            )
            .setRequest(mPagingRequest)
            .setCallback(object : PagingCallback {
                override fun onLoadStarted(paginationState: PagingLoadType) {
                }

                override fun onLoadFinished(paginationState: PagingLoadType) {
                }

                override fun onDataLoaded(result: Any?, paginationState: PagingLoadType) {
                    // Only the first page's raw JsonObject is checked for filter tabs, and later
                    // pages never touch the filter layout.
                    if (paginationState == PagingLoadType.ON_LOAD_FIRST_PAGE_DATA && result is JsonObject) {
                        loadFilterLayout(result)
                    }
                }

            }).build()
    }

    private fun initRecyclerView() {
        binding.prl.rvList.grid(2).divider {
            setDivider(9f.dpToPx(), false)
        }
    }

    private fun loadFilterLayout(jsonObject: JsonObject) {
        // When there are no filter tabs, the list only gets a 15dp top margin, and the filter
        // row's visibility is left unchanged.
        if (!jsonObject.has("filter_tabs")) {
            binding.prl.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = 15f.dpToPx()
            }
            return
        }

        // Tags already present mean an earlier first page filled them. Returning here stops each
        // refresh from rebuilding the tags and resetting the user's choice.
        if (binding.tagView.getTagCount() > 0) {
            return
        }

        binding.rlFilterLayout.visibility = View.VISIBLE

        val jsonFilterTabs = jsonObject["filter_tabs"]

        val type = object : TypeToken<List<CommunityTagModel>>() {}
        val tabListData = JsonHelper.getGson().fromJson<List<CommunityTagModel>>(jsonFilterTabs, type)

        binding.tagView.setData(tabListData)
    }

    /**
     * This swaps the ERROR state's layout for the no-location layout and binds its two buttons.
     * loadData puts the normal error layout back once a city is cached.
     */
    private fun showNoPermissionLayout() {
        (multiStateView as? StateView)?.run {
            setStateLayout(LoadState.ERROR,  R.layout.state_layout_no_location_permission)
            bindClick(LoadState.ERROR, R.id.tv_select_city) {
                selectCityManually()
            }
            bindClick(LoadState.ERROR, R.id.tv_apply_permission) {
                applyLocationPermission()
            }
            showState(LoadState.ERROR)
        }
    }

    override fun loadData() {
        super.loadData()

        if (PondCityCache.getSelectedCity() == null) {
            showNoPermissionLayout()
        } else {
            (multiStateView as? StateView)?.setStateLayout(LoadState.ERROR,  R.layout.state_layout_error)
            // Every EMPTY state is switched straight to CONTENT, so an empty feed shows the bare
            // list instead of an empty layout.
            multiStateView!!.setStateListener(object : StateListener {
                override fun onStateChanged(state: LoadState, stateView: View, message: Any?) {
                    if (state == LoadState.EMPTY) {
                        multiStateView!!.showState(LoadState.CONTENT)
                    }
                }
            })

            multiStateView?.showState(LoadState.LOADING)
            mPagingHelper.refresh()
        }

    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        initRecyclerView()
        initPagingConfig()

        binding.tagView.filterCallback = object : CommunityTagView.FilterCallback {
            override fun shouldFilter(): Boolean {
                // This returns true only while the refresh layout is idle, which is what the tag
                // view is told when it asks whether to filter.
                return binding.prl.refresh.getState() == RefreshState.None
            }

            override fun onFilterChanged(value: String) {
                // The "filter" value is written into the shared params map, so this refresh and
                // every later page request send it.
                mPagingRequest.params.put("filter", value)

                if (binding.prl.rvList.childCount > 0) {
                    binding.prl.rvList.scrollToPosition(0)
                }
                binding.prl.refresh.autoRefresh(0)
            }

        }

        binding.tvChangeCity.onClick {
            AnalyticsHelper.logEvent("community_locality__switch_city")
            selectCityManually()
        }

        AddressStore.selectedAddress().observe(viewLifecycleOwner) {
            // Emissions that arrive before lazy init completes are skipped, including the value
            // LiveData delivers on observe, which leaves the first load to loadData.
            if (!isLazyInitCompleted()) {
                return@observe
            }

            // The list scrolls back to the top only when it has items, and only then starts the
            // refresh.
            if (mAdapter.modelCount > 0) {
                binding.prl.rvList.scrollToPosition(0)
            }
            binding.prl.refresh.autoRefresh()
        }
    }

    private fun applyLocationPermission() {
        // Only a failed location request is handled here, with a long toast. A successful one does
        // nothing further in this fragment.
        LocationHelper.requestLocation(true) { locationSuccess ->
            if (!locationSuccess) {
                ToastUtils.showLong("定位失败请手动选择城市")
            }
        }
    }

    private fun selectCityManually() {
        selectCityLauncher.launch(Intent(requireActivity(), SelectCityActivity::class.java))
    }
}
