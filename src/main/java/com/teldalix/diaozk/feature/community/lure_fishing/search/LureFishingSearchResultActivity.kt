/*
 * Shows lure-fishing search results as a paged list, for a keyword passed in the intent that can
 * be edited in the search bar. Every search, whether from loadData, the search button or the IME
 * search action, goes through performSearch. It writes the keyword into the shared pagingRequest
 * params and asks pagingHelper to refresh. pagingRequest and pagingHelper are lateinit, so
 * performSearch must run only after onPageViewCreated has built them.
 */
package com.teldalix.diaozk.feature.community.lure_fishing.search

import com.drake.brv.utils.linear
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import app.ui.binding.LureSearchResultItemBinding
import app.ui.binding.LureSearchResultBinding
import multistate.LoadState
import multistate.StateListener
import paging.PagingAdapter
import paging.PagingHelper
import app.paging.PagingRequest
import app.router.DeepLinkRouter
import history.SearchHistoryStore
import statusbar.StatusBarUtils
import app.toast.showShort
import app.ui2.dpToPx
import app.ui2.onClick
import java.util.HashMap

class LureFishingSearchResultActivity : BaseActivity<LureSearchResultBinding>() {

    /**
     * If the intent has no "keyword" extra, this is empty, and the first search from loadData
     * returns without sending a request.
     */
    val keywordLazy = lazy { intent.getStringExtra("keyword") ?: "" }
    val keyword get() = keywordLazy.value

    private lateinit var pagingRequest: PagingRequest<LureFishingSearchItemModel>
    lateinit var pagingHelper: PagingHelper<LureFishingSearchItemModel>
    lateinit var adapter: PagingAdapter

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        binding.rlAppBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(), 0, 0)
        bindListeners()
        binding.searchFilterEdit.setText(keyword)
        
        // The params map starts empty; performSearch puts the keyword into it before each refresh.
        pagingRequest = PagingRequest(this, "v1/search/baike", HashMap(), "contents", LureFishingSearchItemModel::class.java)
        
        adapter = PagingAdapter().apply {
            addType<LureFishingSearchItemModel>(R.layout.lure_fishing_search_result_item)
            onBind {
                val itemBinding = getBinding<LureSearchResultItemBinding>()
                val model = getModel<LureFishingSearchItemModel>()
                itemBinding.tvItem.text = model.title
                // Each row opens its model's scheme through DeepLinkRouter instead of a fixed
                // screen.
                itemBinding.root.onClick {
                    DeepLinkRouter.handleScheme(model.scheme)
                }
            }
        }

        // The helper drives the refresh layout, the list and multiStateView from pagingRequest, so
        // performSearch only has to call refresh().
        pagingHelper = PagingHelper.Builder<LureFishingSearchItemModel>()
            .setAdapter(adapter)
            .bind(binding.prl.refresh, binding.prl.rvList, multiStateView)
            .setRequest(pagingRequest)
            .build()
        
        binding.prl.refresh.setBackgroundColor(Color.WHITE)
        binding.prl.rvList.linear()
        
        multiStateView?.setStateListener(object : StateListener {
            override fun onStateChanged(state: LoadState, stateView: View, extra: Any?) {
                // Keep non-content state views below the status bar and search bar
                if (state != LoadState.CONTENT) {
                    val lp = stateView.layoutParams as FrameLayout.LayoutParams
                    // The 53dp offset is added to the status bar height so that error and empty
                    // views start below the search bar.
                    lp.topMargin = StatusBarUtils.getStatusBarHeight(this@LureFishingSearchResultActivity) + 53f.dpToPx()
                    stateView.layoutParams = lp
                }
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // The edit field already holds the intent keyword set above, so this first search uses
        // that keyword.
        performSearch(binding.searchFilterEdit.text.toString().trim())
    }

    fun bindListeners() {
        binding.tvSearch.onClick { performSearch(binding.searchFilterEdit.text.toString()) }
        binding.searchFilterEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch(binding.searchFilterEdit.text.toString())
                    return true
                }
                return false
            }
        })
        binding.ivBack.onClick { finish() }
    }

    fun performSearch(keyword: String) {
        if (TextUtils.isEmpty(keyword.trim())) return
        
        // Ignore a new search while the previous one is still loading
        val currentState = multiStateView?.state
        // Only LOADING blocks a search. The state is set below before the refresh, so repeat taps
        // during a load get a toast instead.
        if (currentState == LoadState.LOADING) {
            showShort("请慢点操作")
            return
        }
        
        KeyboardUtils.hideSoftInput(binding.searchFilterEdit)
        SearchHistoryStore.save("LureFishing", keyword, 10)
        // The keyword is written into the params before refresh(), so the refresh sends the new
        // keyword.
        pagingRequest.params["keyword"] = keyword
        multiStateView?.setState(LoadState.LOADING)
        pagingHelper.refresh()
    }
}
