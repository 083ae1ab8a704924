/*
 * Shows search history in three tabs, lets the user clear the current tab's history, and opens
 * SearchListActivity with a typed or tapped keyword. The tab index goes through toSearchType,
 * which picks both the SearchHistoryStore key and the type sent with a search. selectedTab ties
 * the indicator, the list and the search together. loadHistory is the one refresh path: it runs on
 * every resume, on each tab click and after clearing. It moves the indicator, swaps the list
 * models and updates visibility.
 */
package com.teldalix.diaozk.feature.community.search.history

import app.common.AnalyticsHelper
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxItemDecoration
import com.google.android.flexbox.FlexboxLayoutManager
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.feature.community.search.list.SearchListActivity
import app.ui.binding.SearchHistoryBinding
import kotlinx.coroutines.launch
import spot.SpotKind
import net.lucode.hackware.magicindicator.FragmentContainerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import statusbar.getStatusBarHeight
import history.SearchHistoryStore
import app.ui2.dpToPx
import app.ui2.onClick
import app.ui2.spToPxFloat
import com.blankj.utilcode.util.ClickUtils

/**
 * 描述：搜索历史
 */
class SearchHistoryActivity : BaseActivity<SearchHistoryBinding>() {

    /**
     * Tab order matters: indexes 0, 1 and 2 map to SpotKind.ALL, POST and FISHING_SPOT in
     * toSearchType, and the analytics names in the title click follow the same order.
     */
    private val tabTitles = arrayOf("全部", "帖子", "钓场")
    /**
     * Drives the indicator's selected state without a ViewPager; loadHistory calls
     * handlePageSelected on it.
     */
    private val indicatorBinder = FragmentContainerHelper()
    /**
     * Index of the tab that is shown; it also picks the type sent with a search and the store key
     * that clearHistory empties.
     */
    private var selectedTab = 0

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // 状态栏填充
        binding.appBar.setPadding(0, getStatusBarHeight() + dpToPx(8f), 0, 0)
        // 添加圆角
        ClickUtils.expandClickArea(binding.ivClear, dpToPx(10f))
        // 初始化顶部指示器
        setupTabIndicator()
        // 初始化列表
        setupHistoryList()
        // 绑定点击事件
        bindClickListeners()
        // 每次回到前台时刷新历史
        lifecycleScope.launch {
            // Runs each time the activity reaches RESUMED, so history saved elsewhere shows up
            // when the user comes back.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                loadHistory(selectedTab)
            }
        }
    }

    private fun setupTabIndicator() {
        val indicator = binding.tabIndicator
        indicator.navigator = CommonNavigator(this).apply {
            // Adjust mode spreads the three titles evenly across the width instead of letting them
            // scroll.
            setAdjustMode(true)
            setAdapter(object : CommonNavigatorAdapter() {
                override fun getCount() = tabTitles.size

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#333333")
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPxFloat(14f))
                        text = tabTitles[index]
                        onClick {
                            // Loading the tapped tab also sets selectedTab and moves the
                            // indicator; any index above 1 is logged as the pond event.
                            loadHistory(index)
                            AnalyticsHelper.logEvent(
                                when (index) {
                                    0 -> "community_search__all"
                                    1 -> "community_search__posting"
                                    else -> "community_search__pond"
                                }
                            )
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(this@SearchHistoryActivity).apply {
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors(Color.parseColor("#333333"))
                    }
                }
            })
        }
        // Attaching lets handlePageSelected in loadHistory update this indicator; the navigator
        // must already be set.
        indicatorBinder.attachMagicIndicator(binding.tabIndicator)
    }

    private fun setupHistoryList() {
        binding.rvList.apply {
            layoutManager = FlexboxLayoutManager(this@SearchHistoryActivity)
            addItemDecoration(FlexboxItemDecoration(this@SearchHistoryActivity).apply {
                setOrientation(FlexboxItemDecoration.BOTH)
                // The decoration takes its 15 dp gaps from the drawable's intrinsic width and
                // height, in both directions.
                setDrawable(SpacingDrawable())
            })

            setup {
                addType<String>(R.layout.search_history_item)
                onBind(HistoryTextBinder)
                onClick(R.id.tv_history_item) {
                    AnalyticsHelper.logEvent("community_search__history_click")
                    // Searches with the tapped keyword under the current tab's type.
                    startSearch(getModel<String>())
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding.tvSearch.onClick {
            AnalyticsHelper.logEvent("community_search__confirm")
            startSearch(binding.searchFilter.text.toString())
        }

        // Only the keyboard's search action starts a search and consumes the event; other actions
        // return false.
        binding.searchFilter.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                startSearch(binding.searchFilter.text.toString())
                true
            } else false
        }

        binding.ivBack.onClick {
            finish()
        }

        binding.ivClear.onClick {
            AnalyticsHelper.logEvent("community_search__history_clean")
            clearHistory()
        }
    }

    private fun clearHistory() {
        // Clears only the current tab's entry, keyed by the SpotKind's string form, then reloads
        // so the list and the clear row update at once.
        SearchHistoryStore.clear(toSearchType(selectedTab).toString())
        loadHistory(selectedTab)
    }

    private fun loadHistory(tab: Int) {
        indicatorBinder.handlePageSelected(tab)
        selectedTab = tab
        val histories = SearchHistoryStore.load(toSearchType(selectedTab).toString())
        binding.rvList.models = histories
        // INVISIBLE rather than GONE keeps the clear row's space when a tab is empty.
        binding.historyClear.visibility = if (histories.isEmpty()) View.INVISIBLE else View.VISIBLE

        // Every tab's history is gathered only to test for emptiness. For example, one keyword
        // under 帖子 keeps the tabs visible even while 全部 shows an empty list.
        val allHistory = mutableListOf<String>().apply {
            for (i in tabTitles.indices) addAll(SearchHistoryStore.load(toSearchType(i).toString()))
        }
        binding.tabIndicator.visibility = if (allHistory.isNotEmpty()) View.VISIBLE else View.GONE
        binding.tabDivider.visibility = if (allHistory.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun startSearch(keyword: String) {
        // Blank or whitespace-only input does nothing; otherwise the trimmed keyword is sent, so "
        // carp " searches as "carp".
        if (TextUtils.isEmpty(keyword.trim())) return

        val intent = Intent(this, SearchListActivity::class.java).apply {
            // The type follows the tab shown when the search starts, not the tab the keyword was
            // saved under.
            putExtra("type", toSearchType(selectedTab))
            putExtra("keyword", keyword.trim())
        }
        startActivity(intent)
    }

    /**
     * Any other index falls back to ALL, so index 0 and out-of-range values share one history key.
     */
    private fun toSearchType(index: Int): SpotKind = when (index) {
        1 -> SpotKind.POST
        2 -> SpotKind.FISHING_SPOT
        else -> SpotKind.ALL
    }
}
