/*
 * Shows search results on three tabbed pages, driven by a ViewPager and a MagicIndicator tab
 * strip, starting from the keyword and search type in the launching intent. onPageViewCreated
 * first puts the keyword in the search box, then builds the tab strip and then the page list.
 * Building the page list also saves the keyword to history and selects the tab that matches the
 * intent's type. A later search, from the button or the keyboard's search key, is checked for
 * blank input and for a loading current page. It is then forwarded to every page through
 * ISearch.doSearch. Titles, pages and tabs all share positions, so index 0 is the all-results
 * page.
 */
package com.teldalix.diaozk.feature.community.illustration_guide.search.result

import pager.FragmentAdapter
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.KeyboardUtils
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.feature.community.illustration_guide.search.history.IllustrationGuideSearchType
import com.teldalix.diaozk.feature.community.search.list.IPageState
import com.teldalix.diaozk.feature.community.search.list.ISearch
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.SearchListBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.ui2.spToPxFloat
import multistate.LoadState
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import pager.ViewPagerUtils
import history.SearchHistoryStore
import statusbar.StatusBarUtils
import app.toast.ToastUtils

/**
 * 图鉴搜索结果页面
 */
@AndroidEntryPoint
class IllustrationGuideSearchResultActivity :
    Hilt_IllustrationGuideSearchResultActivity<SearchListBinding>() {
    /**
     * Titles are matched to pages by position, and getCount uses this array's size, so it must
     * stay equal to the number of pages added in setupFragments.
     */
    private val tabTitles = arrayOf("全部", "鱼种", "装备")
    private val fragments: MutableList<Fragment> = ArrayList()

    /**
     * Read on first use; the intent must carry a serializable "type" extra of this enum, or the
     * cast throws.
     */
    private val searchTypeLazy = lazy {
        intent.getSerializableExtra("type") as IllustrationGuideSearchType
    }
    private val defaultTabIndexLazy = lazy {
        // Uses the type's position among the enum's declared constants directly as a tab position,
        // so tabs follow the enum's declaration order; -1 means no match, and every caller below
        // checks for it.
        IllustrationGuideSearchType.values().indexOfFirst { it == searchType }
    }
    private val keywordLazy = lazy {
        // A missing extra becomes an empty keyword.
        intent.getStringExtra("keyword") ?: ""
    }
    private val defaultTabIndex get() = defaultTabIndexLazy.value
    val keyword get() = keywordLazy.value
    /**
     * This is the live box text, not the intent keyword; result pages read it both when building
     * their first request and on each refresh.
     */
    val inputText: String
        get() = binding.searchFilter.text.toString().trim()
    private val searchType get() = searchTypeLazy.value

    override fun onCreateAppBarView(): View? {
        return null
    }

    /**
     * Shows page [index]; an index past the last page is ignored.
     */
    fun switchTab(index: Int) {
        if (index < fragments.size) {
            binding.viewPager.currentItem = index
        }
    }

    private fun setupIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(this@IllustrationGuideSearchResultActivity)
                indicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                indicator.setColors(Color.parseColor("#333333"))
                return indicator
            }

            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ColorTransitionPagerTitleView(context)
                simplePagerTitleView.normalColor = Color.parseColor("#999999")
                simplePagerTitleView.selectedColor = Color.parseColor("#333333")
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPxFloat(14f))
                simplePagerTitleView.text = tabTitles[index]
                // Clicking a title jumps to the page at the same position without animation.
                simplePagerTitleView.onClick {
                    binding.viewPager.setCurrentItem(index, false)
                }
                return simplePagerTitleView
            }
        }
        binding.tabIndicator.setNavigator(commonNavigator)
        // Highlights the intent's tab in the strip; this is skipped when the type matched no
        // constant.
        if (defaultTabIndex != -1) {
            binding.tabIndicator.onPageSelected(defaultTabIndex)
        }
    }

    private fun setupFragments() {
        // Clearing first keeps the list at exactly three pages if this runs again.
        fragments.clear()
        fragments.add(IllustrationGuideSearchAllFragment())

        // The fish and equipment pages are the same fragment class, told apart only by the "type"
        // argument each reads when its view is created.
        val gameSearchResultFragment = IllustrationGuideSearchResultFragment()
        gameSearchResultFragment.arguments = Bundle().apply {
            putSerializable("type", IllustrationGuideSearchType.IG_FISH)
        }
        fragments.add(gameSearchResultFragment)

        val welfareSearchResultFragment = IllustrationGuideSearchResultFragment()
        welfareSearchResultFragment.arguments = Bundle().apply {
            putSerializable("type", IllustrationGuideSearchType.IG_EQUIPMENT)
        }
        fragments.add(welfareSearchResultFragment)

        // The initial keyword goes into history under the intent type's string, and only when that
        // type maps to a tab.
        if (defaultTabIndex != -1) {
            SearchHistoryStore.save(
                searchType.toString(),
                keyword,
                10
            )
        }

        val pagingNavigator = FragmentAdapter(
            supportFragmentManager,
            fragments
        )
        if (defaultTabIndex != -1) {
            ViewPagerUtils.setCurrentItem(binding.viewPager, defaultTabIndex)
        }
        // A limit equal to the page count keeps every page alive, so a search can reach all of
        // them; pages that aren't resumed defer their reload until onResume.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = pagingNavigator
        // Binding makes swipes move the strip and title clicks move the pager.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Pushes the app bar content below the status bar, plus 8dp.
        binding.appBar.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx,
            0,
            0
        )
        // --------- 设置顶部 -----------------
        binding.tvSearch.onClick {
            search(inputText)
        }
        binding.searchFilter.setText(keyword)
        binding.searchFilter.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the search action is consumed; other editor actions fall through to default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(inputText)
                    return true
                }
                return false
            }
        })

        // --------- 设置分类 -----------------
        setupIndicator()

        // --------- 对应分类的FRG -----------------
        setupFragments()
    }


    private fun search(
        query: String
    ) {
        // A blank query only shows a toast; nothing reaches the pages.
        if (query.isBlank()) {
            if (query.isBlank()) {
                ToastUtils.showShort("请输入搜索内容")
            }
            return
        }

        if (fragments.isNotEmpty()) {
            // Only the visible page's state can block a search, and the casts require every page
            // to implement both IPageState and ISearch. For example, if the page at position 1 is
            // loading, a new query is refused even though the other pages are idle.
            val currentFragment = fragments[currentItem] as IPageState
            if (currentFragment.pageState === LoadState.LOADING) {
                ToastUtils.showShort("请慢点操作")
                return
            }
            KeyboardUtils.hideSoftInput(binding.searchFilter)
            // Every page gets the query, not just the visible one, so switching tabs afterwards
            // shows results for the same text.
            for (fragment in fragments) {
                val iSearch = fragment as ISearch<String>
                iSearch.doSearch(query)
            }
        }

    }

    /**
     * Reads the pager's position directly; the setter ignores positions past the last page and
     * switches without animation.
     */
    private var currentItem: Int
        get() = binding.viewPager.currentItem
        set(item) {
            if (item < fragments.size) {
                binding.viewPager.setCurrentItem(item, false)
            }
        }
}
