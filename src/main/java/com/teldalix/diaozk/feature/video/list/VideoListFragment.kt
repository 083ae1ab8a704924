/*
 * Shows a two-column grid of videos for the type passed in the fragment arguments, fetched page by
 * page from the videos endpoint. A custom parser turns each response into one banner model, when
 * banners exist, followed by the feed items. The span lookup then gives feed items one column and
 * everything else a full row. The paging helper ties the adapter, the pull-to-refresh layout, the
 * list and the multi-state view to the request, and loadData starts it with a refresh.
 */
package com.teldalix.diaozk.feature.video.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.PullToRefreshListBinding
import json.JsonHelper
import paging.PagingHelper
import app.paging.PagingRequest
import app.ui2.dpToPx
import videolist.VideoListAdapter

class VideoListFragment : BaseFragment<PullToRefreshListBinding>() {
    /**
     * Missing arguments or a missing key give an empty type, which is still sent as the request's
     * type parameter.
     */
    private val type by lazy {
        arguments?.getString("type").orEmpty()
    }
    private lateinit var mAdapter: VideoListAdapter
    /**
     * Typed as Any because one page mixes banner models with video models.
     */
    private lateinit var mPagingRequest: PagingRequest<Any>
    private lateinit var mPagingHelper: PagingHelper<Any>

    override fun onPageViewCreated(savedInstanceState: Bundle?) {

        binding.rvList.grid(2).divider {
            orientation = DividerOrientation.GRID
            setDivider(dpToPx(10f), false)
            includeVisible = true
        }
        (binding.rvList.layoutManager as GridLayoutManager).spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                // The position is resolved in the adapter's order: headers first, then models,
                // then footers. For example, with 1 header and 20 models, position 22 maps to
                // footers[1].
                override fun getSpanSize(position: Int): Int {
                    val itemData = when {
                        // header section
                        mAdapter.isHeader(position) -> {
                            mAdapter.headers[position]
                        }
                        // footer section
                        mAdapter.isFooter(position) -> {
                            mAdapter.footers[
                                position - mAdapter.headerCount - mAdapter.modelCount
                            ]
                        }
                        // content section
                        else -> {
                            mAdapter.models?.getOrNull(position - mAdapter.headerCount)
                        }
                    }
                    // Only a VideoItemModel takes one of the two spans; banners, headers, footers
                    // and a missing model fill the whole row.
                    return if (itemData is VideoItemModel) 1 else 2
                }
            }

        scopeNetLife {
        }
        mPagingRequest = PagingRequest(
            viewLifecycleOwner, "v1/content/videos",
            hashMapOf("type" to type), "feeds", Any::class.java
        )
        // Banners become one banner item, followed by the feed items
        mPagingRequest.dataExtractor.customParser = { httpResult, elementName ->
            val list = mutableListOf<Any>()
            if (httpResult.data.has("banners")) {
                val headerData: List<VideoItemModel> = JsonHelper.getGson().fromJson(
                    httpResult.data.get("banners"),
                    JsonHelper.getListType(VideoItemModel::class.java)
                )
                // An empty banner array adds no banner item, so the page starts directly with the
                // feeds.
                if (headerData.isNotEmpty()) list.add(VideoBannerModel(headerData))
            }
            if (httpResult.data.has(elementName)) {
                list.addAll(JsonHelper.getGson().fromJson<List<VideoItemModel>>(
                    httpResult.data.get(elementName),
                    JsonHelper.getListType(VideoItemModel::class.java)
                ))
            }
            list
        }
        mAdapter = VideoListAdapter(viewLifecycleOwner)
        // Built last, because it needs both the adapter and the request with its parser already
        // set.
        mPagingHelper = PagingHelper.Builder<Any>()
            .setAdapter(mAdapter)
            .bind(
                binding.refresh,
                binding.rvList,
                multiStateView
            )
            .setRequest(mPagingRequest)
            .build()

        // Adds 5dp on each side of the grid, on top of the 10dp divider spacing set above.
        binding.rvList.setPadding(dpToPx(5f), 0, dpToPx(5f), 0)
    }

    override fun loadData() {
        super.loadData()
        mPagingHelper.refresh()
    }

    override fun onCreateAppBarView(): View? {
        return null
    }
}
