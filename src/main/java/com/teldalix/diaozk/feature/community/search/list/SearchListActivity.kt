/*
 * Runs a search screen: a text field and search button sit above a tab strip that is bound to a
 * ViewPager of three result fragments. onPageViewCreated fills the field from the "keyword" extra
 * and wires both the IME search action and the button to performSearch. It then builds the
 * indicator and then the pager. The "type" extra picks the starting tab through defaultTabIndex
 * and has the startup keyword recorded in search history. performSearch refuses to run while the
 * visible page reports LOADING, and otherwise hands the keyword to every fragment through ISearch,
 * while SearchPostFragment reads the live text back through getSearchText.
 */
package com.teldalix.diaozk.feature.community.search.list

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import multistate.LoadState
import pager.FragmentAdapter
import history.SearchHistoryStore
import statusbar.StatusBarUtils
import app.toast.ToastUtils
import pager.ViewPagerUtils
import app.ui.binding.SearchListBinding
import app.ui2.onClick
import app.ui2.dpToPx
import app.ui2.spToPxFloat
import com.blankj.utilcode.util.KeyboardUtils
import com.teldalix.diaozk.base.BaseActivity
import spot.SpotKind
import dagger.hilt.android.AndroidEntryPoint
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import androidx.fragment.app.Fragment

/**
 * Search results screen with three tabs. The order of tabTitles, the fragments list and
 * SpotKind.values() must match, because defaultTabIndex indexes both tabs and pages.
 */
@AndroidEntryPoint
class SearchListActivity : Hilt_SearchListActivity<SearchListBinding>() {


    private val tabTitles =
        arrayOf("全部", "帖子", "钓场")

    /**
     * Filled only by setupViewPager; performSearch and selectTab index into it, so both do nothing
     * useful before setup.
     */
    private val fragments = ArrayList<Fragment>()

    private val searchType: SpotKind by lazy {
        // A missing "type" extra gives null here, and the cast to the non-null SpotKind then
        // throws.
        intent.getSerializableExtra("type") as SpotKind
    }

    /**
     * Position of searchType among the enum constants; for example, the second constant gives tab
     * 1. The -1 checks below skip every preselection step when indexOf finds nothing, leaving page
     * 0 shown.
     */
    private val defaultTabIndex: Int by lazy {
        SpotKind.values().indexOf(searchType)
    }

    /**
     * A missing extra becomes an empty string; the value pre-fills the search field and is written
     * to history at startup.
     */
    private val initialKeyword: String by lazy {
        intent.getStringExtra("keyword") ?: ""
    }


    /**
     * Builds one ColorTransitionPagerTitleView per tabTitles entry, and isAdjustMode spreads the
     * titles across the full strip width.
     */
    private fun setupMagicIndicator() {
        binding.tabIndicator.apply {
            navigator = CommonNavigator(this@SearchListActivity).apply {
                isAdjustMode = true
                adapter = object : CommonNavigatorAdapter() {

                    override fun getCount(): Int {
                        return tabTitles.size
                    }

                    override fun getTitleView(
                        context: Context,
                        index: Int
                    ): IPagerTitleView {
                        return ColorTransitionPagerTitleView(context).apply {
                            normalColor = Color.parseColor("#999999")
                            selectedColor = Color.parseColor("#333333")
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, spToPxFloat(14f))
                            text = tabTitles[index]

                            // Jumps without page animation; the indicator follows through the
                            // ViewPagerHelper.bind done at the end of setupViewPager.
                            onClick {
                                binding.viewPager.setCurrentItem(index, false)
                            }
                        }
                    }

                    override fun getIndicator(context: Context?): IPagerIndicator {
                        return LinePagerIndicator(this@SearchListActivity).apply {
                            mode = LinePagerIndicator.MODE_WRAP_CONTENT
                            setColors(Color.parseColor("#333333"))
                        }
                    }
                }
            }
        }


        // Marks the starting tab on the indicator directly, because the pager has no adapter yet
        // when this runs.
        if (defaultTabIndex != -1) {
            binding.tabIndicator.onPageSelected(defaultTabIndex)
        }

    }

    private fun setupViewPager() {
        fragments.clear()
        fragments.add(SearchAllFragment())
        fragments.add(SearchPostFragment())
        fragments.add(SearchFishingSpotFragment())

        // The startup keyword is saved once under the type's string form, with the same third
        // argument of 10 that SearchPostFragment uses.
        if (defaultTabIndex != -1) {
            SearchHistoryStore.save(searchType.toString(), initialKeyword, 10)
        }


        val mFragmentAdapter = FragmentAdapter(supportFragmentManager, fragments)


        // Selects the starting page before the adapter is attached.
        if (defaultTabIndex != -1) {
            ViewPagerUtils.setCurrentItem(binding.viewPager, defaultTabIndex)
        }

        // Setting the limit to the page count keeps all three fragments alive, so each one keeps
        // its results while the user switches tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = mFragmentAdapter


        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    private fun performSearch(keyword: String) {

        // A blank keyword shows a toast. A non-blank keyword with no fragments yet does nothing.
        if (!keyword.isBlank() && fragments.isNotEmpty()) {

            // Only the visible page's state gates the search, and the cast requires every page to
            // implement IPageState.
            val fragment = fragments[binding.viewPager.currentItem] as IPageState
            if (fragment.pageState == LoadState.LOADING) {
                ToastUtils.showShort("请慢点操作")
                return
            }


            KeyboardUtils.hideSoftInput(binding.searchFilter)
            // Every page receives the keyword, not just the visible one; each fragment decides
            // whether to load now or defer.
            fragments.forEach {

                (it as ISearch<String>).doSearch(keyword)
            }
        } else if (keyword.isBlank()) {
            ToastUtils.showShort("请输入搜索内容")
        }

    }

    fun selectTab(index: Int) {
        // Only the upper bound is checked, so a negative index reaches the ViewPager unchanged.
        if (index < fragments.size) {
            binding.viewPager.currentItem = index
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The top padding is the status bar height plus 8dp, so the app bar content clears the
        // status bar.
        binding.appBar.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this) + dpToPx(8f),
            0,
            0
        )
        binding.tvSearch.onClick {
            performSearch(getSearchText())
        }

        binding.searchFilter.setText(initialKeyword)
        binding.searchFilter.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                performSearch(getSearchText())
                true
            } else {
                false
            }
        }



        // The indicator must already have its navigator when setupViewPager binds it to the pager.
        setupMagicIndicator()
        setupViewPager()
    }

    override fun onCreateAppBarView(): View? {
        return null
    }


    /**
     * Trimmed field text; both performSearch and SearchPostFragment's keyword lookup use it.
     */
    fun getSearchText(): String {
        return binding.searchFilter.text.toString().trim()
    }

}
