/*
 * Searches for points of interest by keyword within the city named in the launching intent, using
 * the Baidu map search SDK, and returns the tapped result to the caller as the activity result.
 * search() stores the submitted keyword and starts a refresh of the paging layout. The layout's
 * refresh and load-more callbacks both call requestPoi(), which disables input and sends an
 * asynchronous city search. The listener then re-enables input and appends each page of results to
 * the list. The keyword must be set before the refresh starts, because every request reads it.
 */
package com.teldalix.diaozk.feature.fishing_pond.poi_search

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.binding.MallOrderSelectAddressItemBinding
import app.ui.binding.PoiSearchBinding
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener
import com.baidu.mapapi.search.poi.PoiCitySearchOption
import com.baidu.mapapi.search.poi.PoiDetailResult
import com.baidu.mapapi.search.poi.PoiDetailSearchResult
import com.baidu.mapapi.search.poi.PoiIndoorResult
import com.baidu.mapapi.search.poi.PoiResult
import com.baidu.mapapi.search.poi.PoiSearch
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui2.onClick
import statusbar.StatusBarUtils

class DalbeTorPoiSearchActivity : BaseActivity<PoiSearchBinding>() {

    /**
     * This is read on the first request, so the intent must carry a "cityName" string or the !!
     * throws then.
     */
    private val cityName by lazy { intent.getStringExtra("cityName")!! }

    /**
     * This is created along with the activity and released in onDestroy; the one instance serves
     * every page request.
     */
    private val poiSearch = PoiSearch.newInstance()

    override fun onDestroy() {
        super.onDestroy()
        poiSearch.destroy()
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.header.setPadding(0, StatusBarUtils.getStatusBarHeight(this), 0, 0)
        binding.back.setOnClickListener { onBackPressed() }
        binding.etKeyword.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            // Returning true consumes the matching editor action, and any other action is left to
            // the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == 3) {
                    search()
                    true
                } else {
                    false
                }
            }
        }
        binding.searchButton.onClick { search() }
        binding.back.onClick { onBackPressed() }
        // Refresh and load-more send the same request and differ only in the page index the layout
        // holds.
        binding.page.onRefresh { requestPoi() }
        binding.page.onLoadMore { requestPoi() }
        initPoiSearchListener()
        initRecyclerView()
    }

    private fun initPoiSearchListener() {
        poiSearch.setOnGetPoiSearchResultListener(object : OnGetPoiSearchResultListener {
            override fun onGetPoiResult(poiResult: PoiResult?) {
                // Input is re-enabled on every callback, including a null result.
                setSearchEnabled(true)
                onPoiResult(poiResult)
            }

            override fun onGetPoiDetailResult(p0: PoiDetailResult?) {
            }

            override fun onGetPoiDetailResult(p0: PoiDetailSearchResult?) {
            }

            override fun onGetPoiIndoorResult(p0: PoiIndoorResult?) {
            }
        })
    }

    private var keyword = ""

    private fun search() {
        val value = binding.etKeyword.textEx
        // Blank input sends no request and only stops a refresh that is already showing.
        if (value.isBlank()) {
            if (binding.page.isRefreshing) {
                binding.page.finishRefresh()
            }
            return
        }
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(binding.etKeyword)
        }
        // Later load-more requests reuse this stored value even if the text field has since
        // changed.
        this@DalbeTorPoiSearchActivity.keyword = value
        binding.page.refresh()
    }


    private fun onPoiResult(result: PoiResult?) {
        LogUtils.e(result?.currentPageNum, result?.totalPageNum)
        if (result === null) {
            binding.page.finishLoadMore(100, false, false)
        } else {
            // The lambda reports whether more pages remain, with zero-based page numbers: if
            // totalPageNum is 3, pages 0 and 1 allow loading more and page 2 (2 < 2) ends it.
            binding.page.addData(result.allPoi) {
                result.currentPageNum < result.totalPageNum - 1
            }
        }
    }

    private fun requestPoi() {
        setSearchEnabled(false)
        // The page number sent is one less than the layout's index, so index 1 requests page 0.
        val option = PoiCitySearchOption().city(cityName).keyword(keyword).pageNum(binding.page.index - 1)
        poiSearch.searchInCity(option)
    }

    /**
     * This blocks the button and the text field while a request is pending, and onGetPoiResult
     * undoes it.
     */
    private fun setSearchEnabled(enabled: Boolean) {
        binding.searchButton.isEnabled = enabled
        binding.etKeyword.isFocusable = enabled
        binding.etKeyword.isFocusableInTouchMode = enabled
    }

    override fun onCreateAppBarView(): View? = null

    private fun initRecyclerView() {
        binding.list.linear().setup {
            addType<PoiInfo>(R.layout.mall_order_select_address_item)
            onBind {
                val poi = getModel<PoiInfo>()
                val binding = MallOrderSelectAddressItemBinding.bind(itemView)
                binding.name.text = poi.name
                binding.address.text = poi.address
                binding.root.setOnClickListener {
                    val intent = Intent()
                    // The caller receives the chosen PoiInfo under the "poiInfo" key together with
                    // RESULT_OK.
                    intent.putExtra("poiInfo", poi)
                    setResult(RESULT_OK, intent)
                    finish()
                }
            }
        }
    }

}
