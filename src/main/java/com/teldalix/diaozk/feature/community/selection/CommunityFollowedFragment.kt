/*
 * Shows a two-column staggered feed of posts for one home channel, paged from "v1/home/index" with
 * the channel's type as a parameter. initPagingConfig builds a PagingRequest whose parser turns
 * the "feeds" array into model objects, a PagingHelper that binds the refresh layout, list and
 * state view, and a state listener. The paging callback keeps a JsonObject with code -1001 or
 * -1006 in emptyDataObject, which the listener reads later to replace the error state with an
 * empty-state layout. Login-time changes reload the feed once lazy init has finished.
 */
package com.teldalix.diaozk.feature.community.selection

import com.teldalix.diaozk.base.BaseFragment
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.feed.binding.CommunitySelectionAdapter
import com.drake.brv.utils.divider
import com.google.gson.JsonObject
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.config.AppInitConfigModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.PullToRefreshListBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.feed.FeedModelResolver
import com.drake.brv.utils.staggered
import app.login2.UserInfoHelper
import ui.state.StateView
import paging.PagingCallback
import paging.PagingHelper
import paging.PagingLoadType
import app.paging.PagingRequest
import multistate.LoadState
import multistate.StateListener
import json.JsonHelper

/**
 * 首页关注Fragment
 */
@AndroidEntryPoint
class CommunityFollowedFragment :
    BaseFragment<PullToRefreshListBinding>() {

    /**
     * Read lazily on first use in initPagingConfig; the !! throws if the arguments hold no
     * "channel" entry.
     */
    private val channel by lazy { requireArguments().getParcelable<AppInitConfigModel.Common.HomeChannel>("channel")!! }

    private lateinit var mAdapter: CommunitySelectionAdapter

    private lateinit var mPagingHelper: PagingHelper<Any>
    private lateinit var mPagingRequest: PagingRequest<Any>

    override fun onCreateAppBarView(): View? = null

    @SuppressLint("NotifyDataSetChanged")
    private fun initPagingConfig() {
        // Items are typed Any because the parser yields a different model class per entry; any
        // element of "feeds" that is not a JsonObject makes the cast in the parser throw.
        mPagingRequest = PagingRequest(
            viewLifecycleOwner,
            "v1/home/index",
            hashMapOf("type" to channel.type),
            "feeds",
            Any::class.java
        )
        // Only entries carrying a "type" are turned into feed models
        mPagingRequest.dataExtractor.customParser = { httpResult, elementName ->
            httpResult.data
                .get(elementName)
                .asJsonArray
                .map { it as JsonObject }
                .filterNot { !it.has("type") }
                .map { jsonObject ->
                    JsonHelper.getGson()
                        .fromJson(jsonObject, FeedModelResolver.resolveModelClass(jsonObject))
                }
                .toCollection(ArrayList())
        }
        mAdapter = CommunitySelectionAdapter(viewLifecycleOwner, null, null)
        // multiStateView may be null, so the state listener below is only attached when it exists.
        mPagingHelper = PagingHelper.Builder<Any>()
            .setAdapter(mAdapter)
            .bind(binding.refresh, binding.rvList, multiStateView)
            .setRequest(mPagingRequest)
            .setCallback(object : PagingCallback {
                override fun onLoadStarted(paginationState: PagingLoadType) {
                }

                override fun onDataLoaded(data: Any?, paginationState: PagingLoadType) {
                    // Cleared on every load, so a code kept from an earlier response cannot change
                    // how a later state is shown.
                    emptyDataObject = null
                    // Keep responses with code -1001 (nothing followed) or -1006 (not logged in)
                    if (data is JsonObject) {
                        if (data.has("code")) {
                            if (data.get("code").asString == "-1001") {
                                emptyDataObject = data
                                return
                            }
                            if (data.get("code").asString == "-1006") {
                                emptyDataObject = data
                                return
                            }
                        }

                    }
                }

                override fun onLoadFinished(paginationState: PagingLoadType) {
                }
            })
            .build()
        multiStateView?.setStateListener(object : StateListener {
            override fun onStateChanged(state: LoadState, stateView: View, data: Any?) {
                // An error with a kept code is shown as EMPTY instead: -1001 uses the follow-empty
                // layout and -1006 the not-logged-in layout, then showState(EMPTY) calls this
                // listener again with EMPTY.
                if (state == LoadState.ERROR) {
                    if (emptyDataObject != null) {
                        (multiStateView as? StateView)?.apply {
                            if (emptyDataObject!!.get("code").asString == "-1001") {
                                setStateLayout(LoadState.EMPTY, R.layout.community_follow_empty)
                            }
                            if (emptyDataObject!!.get("code").asString == "-1006") {
                                setStateLayout(LoadState.EMPTY, R.layout.community_follow_not_login)
                            }
                            showState(LoadState.EMPTY)
                        }
                    }
                }
                // Fills in the empty layout chosen above; for example code -1006 wires the login
                // button to navigateToLogin, while -1001 shows the response's message if one is
                // present.
                if (state == LoadState.EMPTY) {
                    if (emptyDataObject != null) {
                        if (emptyDataObject!!.get("code").asString == "-1001") {
                            stateView.findViewById<TextView>(R.id.tv_state_empty_tips)?.apply {
                                if (emptyDataObject!!.has("message")) {
                                    this.text = emptyDataObject!!.get("message").asString
                                }
                            }
                        }
                        if (emptyDataObject!!.get("code").asString == "-1006") {
                            // The !! throws if the not-logged-in layout has no stv_login view.
                            stateView.findViewById<TextView>(R.id.stv_login)!!.onClick {
                                UserInfoHelper.navigateToLogin()
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Shared between the paging callback, which writes it, and the state listener, which reads it.
     */
    private var emptyDataObject: JsonObject? = null

    private fun initRecyclerView() {
        // Two columns with a 9 dp divider.
        binding.rvList.staggered(2).divider {
            setDivider(dpToPx(9f), false)
            includeVisible = true
        }
    }

    override fun loadData() {
        super.loadData()
        // Restarts paging from the first page through the request built in initPagingConfig.
        mPagingHelper.refresh()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        initRecyclerView()
        // Must run before loadData, since loadData uses the lateinit mPagingHelper set up here.
        initPagingConfig()
        UserInfoHelper.loginTime.observe(viewLifecycleOwner) {
            // Login changes that happen before lazy init has finished do not trigger a load here.
            if (isLazyInitCompleted()) {
                loadData()
            }
        }
    }
}
