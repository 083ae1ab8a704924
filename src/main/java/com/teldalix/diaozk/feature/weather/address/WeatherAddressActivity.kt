/*
 * Screen routed at "/weather/address" that shows two swipeable tabs, a city list and a
 * fishing-spot list. onPageViewCreated pads the app bar below the status bar, wires the back
 * button, builds the tab strip and then the pager. ViewPagerHelper.bind ties them together so
 * swipes move the tab highlight and tab taps change the page. tabTitles and fragments are matched
 * by index, so both must keep the same order and length.
 */
package com.teldalix.diaozk.feature.weather.address

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.didi.drouter.annotation.Router
import com.teldalix.diaozk.feature.fishing_pond.address.FishingSpotAddressListFragment
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WeatherAddressLayoutBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView
import pager.FragmentAdapter
import statusbar.StatusBarUtils
import app.ui2.dpToPx
import app.ui2.onClick
import app.ui2.spToPxFloat

@AndroidEntryPoint
@Router(path = "/weather/address")
class WeatherAddressActivity : Hilt_WeatherAddressActivity<WeatherAddressLayoutBinding>() {

    /**
     * Index i names page i in fragments; getCount uses this array's size, so a title without a
     * matching fragment would point past the pager's pages.
     */
    private val tabTitles = arrayOf("我的城市","我的钓点")
    /**
     * Filled in initViewPager, which clears it first so calling it again does not add the same
     * pages twice.
     */
    private val fragments: MutableList<Fragment> = arrayListOf<Fragment>()

    override fun onCreateAppBarView(): View? = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // Top padding is the status bar height plus 8dp; for example, a 24px status bar at 2x
        // density gives 24 + 16 = 40px.
        binding.appBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(), 0, 0)
        binding.backButton.onClick {
            finish()
        }
        initMagicIndicator()
        initViewPager()
    }

    private fun initViewPager(){

        fragments.clear()
        fragments.add(WeatherAddressListFragment())
        fragments.add(FishingSpotAddressListFragment())

        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        // The limit follows the list size, currently 2, so every page is created up front and kept
        // alive while switching tabs.
        binding.viewPager.offscreenPageLimit = fragments.size //  预加载所有界面
        binding.viewPager.adapter = adapter
        // Runs after the adapter is set, so the indicator follows the page changes of a pager that
        // already has its pages.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)
    }

    private fun initMagicIndicator() {
        binding.tabIndicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int = tabTitles.size
                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    return ColorTransitionPagerTitleView(context).apply {
                        // The title colour blends between these two values as the page scroll
                        // moves between tabs.
                        normalColor = Color.parseColor("#999999")
                        selectedColor = Color.parseColor("#333333")
                        // 18sp is converted to pixels here and then applied with the pixel unit,
                        // so the value is not scaled a second time.
                        setTextSize(TypedValue.COMPLEX_UNIT_PX, 18f.spToPxFloat())
                        text = tabTitles[index]
                        onClick {
                            // Passing false jumps straight to the page without the smooth-scroll
                            // animation.
                            binding.viewPager.setCurrentItem(index, false)
                        }
                    }
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    return LinePagerIndicator(this@WeatherAddressActivity).apply {
                        // Wrap-content mode makes the underline as wide as the title text, not the
                        // whole tab.
                        mode = LinePagerIndicator.MODE_WRAP_CONTENT
                        setColors(Color.parseColor("#333333"))
                    }
                }
            }
        }
        (binding.tabIndicator.navigator as CommonNavigator).titleContainer.apply {

            // Middle-only dividers give one gap between the two titles and none at the outer
            // edges.
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            dividerDrawable = DividerDrawable()
        }

    }

    /**
     * The transparent colour draws nothing, so the drawable only adds horizontal space between
     * tabs.
     */
    class DividerDrawable(): ColorDrawable(Color.TRANSPARENT) {

        override fun getIntrinsicWidth(): Int {
            // Its intrinsic width becomes the gap, 80dp converted to pixels, between neighbouring
            // titles in the horizontal title container.
            return 80f.dpToPx()
        }

    }
}
