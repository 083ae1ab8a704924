/*
 * Video home screen: two tabs, each a VideoListFragment that differs only in its "type" argument
 * ("hot" or "new"), shown in a ViewPager under a MagicIndicator tab bar, plus a search entry.
 * onPageViewCreated pads the app bar below the status bar and builds the tab navigator, then the
 * pager. ViewPagerHelper.bind links the pager and the tab bar so swipes and taps stay in sync.
 * tabNames and fragmentList are parallel: the title at index i labels the fragment added at index
 * i.
 */
package com.teldalix.diaozk.feature.video

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.fragment.app.Fragment
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.indicator.CommunityTabIndicator
import com.teldalix.diaozk.common.indicator.ScaleTransitionPagerTitleView
import com.teldalix.diaozk.feature.video.list.VideoListFragment
import com.teldalix.diaozk.feature.video.search.VideoSearchActivity
import app.ui.binding.VideoMainBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import pager.FragmentAdapter
import statusbar.StatusBarUtils
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick

class VideoMainFragment : BaseFragment<VideoMainBinding>() {

    /**
     * The order must match the fragments added in initViewPager: the first title labels the "hot"
     * page, the second the "new" page.
     */
    private val tabNames = arrayOf("热门", "最新")
    private val fragmentList: MutableList<Fragment> = ArrayList()

    override fun onCreateAppBarView(): View? {
        return null
    }

    /**
     * The tab count comes from tabNames. Each title is built with its own index, and the indicator
     * is a fixed-size line under the selected title.
     */
    private fun initTabLayout() {
        val commonNavigator = CommonNavigator(requireActivity())

        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabNames.size
            }

            override fun getTitleView(
                context: Context,
                index: Int
            ): IPagerTitleView {
                val pagerTitleView =
                    ScaleTransitionPagerTitleView(context)
                pagerTitleView.selectedColor = Color.parseColor("#333333")
                pagerTitleView.normalColor = Color.parseColor("#999999")
                pagerTitleView.setPadding(dpToPx(10f), 0, dpToPx(10f), 0)
                pagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPxFloat(18f))
                pagerTitleView.minScale = 0.9f
                pagerTitleView.text = tabNames[index]
                // The click handler captures this title's index, so tapping the second title sets
                // currentItem to 1.
                pagerTitleView.onClick {
                    binding.viewPager.currentItem = index
                }
                return pagerTitleView
            }

            override fun getIndicator(
                context: Context?
            ): IPagerIndicator {
                // Built from requireActivity() rather than the nullable context parameter.
                val indicator =
                    CommunityTabIndicator(requireActivity())
                // MODE_EXACTLY draws the line at lineWidth (25dp) regardless of how wide the title
                // text is.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(Color.parseColor("#FFDF3F"))
                indicator.lineWidth = dpToPxFloat(25f)
                indicator.lineHeight = dpToPxFloat(2.5f)
                indicator.yOffset = dpToPxFloat(8f)
                return indicator
            }
        }
        binding.tabIndicator.navigator = commonNavigator
    }

    private fun initViewPager() {
        // fragmentList is a field that outlives the view. Clearing it stops a recreated view from
        // appending a second pair of pages.
        fragmentList.clear()
        var fragment = VideoListFragment()

        var arguments = Bundle()
        arguments.putString("type", "hot")
        fragment.arguments = arguments

        fragmentList.add(fragment)

        fragment = VideoListFragment()

        arguments = Bundle()
        arguments.putString("type", "new")
        fragment.arguments = arguments

        fragmentList.add(fragment)

        // childFragmentManager makes the pages children of this fragment.
        val adapter = FragmentAdapter(childFragmentManager, fragmentList)
        // With two pages the limit is 2, so neither page is destroyed while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.adapter = adapter
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Top padding is the status bar height plus 5dp, so the tab bar and search field sit below
        // the status bar.
        binding.flAppBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(requireActivity()) + dpToPx(5f), 0, 0);

        initTabLayout()
        initViewPager()

        // Opens the video search screen as a separate activity.
        binding.searchLayout.onClick {
            startActivity(Intent(requireActivity(), VideoSearchActivity::class.java))
        }
    }
}
