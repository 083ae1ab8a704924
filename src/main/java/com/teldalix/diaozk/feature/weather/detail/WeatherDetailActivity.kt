/*
 * Shows a two-page detail screen for the city passed in the intent, with weather on the first page
 * and fishing index on the second, under a clip-style tab strip. onPageViewCreated sets up the
 * status bar, back button and title, then builds the tab indicator before the pager. Both read the
 * lazily computed tabIndex, so the highlighted tab and the initial page agree.
 * ViewPagerHelper.bind links the two so swipes move the indicator, and each page change logs an
 * analytics event.
 */
package com.teldalix.diaozk.feature.weather.detail

import pager.FragmentAdapter
import app.common.AnalyticsHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.annotation.Router
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.location.SelectedAddressModel
import app.ui.binding.WeatherDetailBinding
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import app.ui2.spToPxFloat
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import statusbar.StatusBarUtils
import pager.ViewPagerUtils

@Router(path = "/weather/detail")
class WeatherDetailActivity : BaseActivity<WeatherDetailBinding>() {

    private val tabTitles = arrayOf<String>("天气", "钓鱼指数")
    private val fragments = mutableListOf<Fragment>()

    /**
     * Only the upper end is clamped, and a missing extra defaults to 0. With two titles, an extra
     * of 5 becomes 1, while 0 or 1 pass through unchanged.
     */
    private val tabIndex by lazy {
        val index = intent.getIntExtra("tabIndex", 0)
        if (index >= tabTitles.size) {
            tabTitles.size - 1
        } else {
            index
        }
    }

    /**
     * A "selectedCity" parcelable extra is required; if it is absent, the `!!` throws on first
     * access in onPageViewCreated.
     */
    private val selectedCity by lazy {
        intent.getParcelableExtra<SelectedAddressModel>("selectedCity")!!
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this, false)
        binding.ivCollectionStatus.visibility = View.GONE
        binding.ivBack.onClick {
            finish()
        }
        // The top padding is the status bar height plus 8dp, so the header content starts below
        // the status bar.
        binding.appBarLayout.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(),
            0,
            0
        )
        binding.tvTitle.text = selectedCity.name

        initTabIndicator()
        initViewPager()
    }

    /**
     * No app bar view is supplied here; the back button and title come from this screen's own
     * layout.
     */
    override fun onCreateAppBarView(): View? {
        return null
    }

    private fun initTabIndicator() {

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getIndicator(context: Context?): IPagerIndicator {
                // The 23dp line with a 12dp radius forms a white pill behind the selected title,
                // shifted by a 6dp yOffset.
                val indicator = LinePagerIndicator(this@WeatherDetailActivity)
                indicator.lineHeight = 23f.dpToPxFloat()
                indicator.roundRadius = 12f.dpToPxFloat()
                indicator.yOffset = 6f.dpToPxFloat()
                indicator.setColors(Color.WHITE)
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return ClipPagerTitleView(context).apply {
                    setClipColor(Color.parseColor("#0086F7"))
                    setTextColor(Color.parseColor("#666666"))
                    textSize = 14f.spToPxFloat()
                    text = tabTitles[index]
                    // Tapping a title switches pages without animation; the pager's page-change
                    // listener still logs the event.
                    onClick { binding.viewPager.setCurrentItem(index, false) }
                }
            }

            override fun getCount(): Int {
                return tabTitles.size
            }
        }
        binding.tabIndicator.setNavigator(commonNavigator)
        // Marks the initial tab on the indicator right away, before the pager is created and bound
        // in initViewPager.
        binding.tabIndicator.onPageSelected(tabIndex)

        (binding.tabIndicator.navigator as CommonNavigator).titleContainer.apply {
            showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            // A ColorDrawable with no color set is transparent, so this divider only adds a 10dp
            // gap between titles. SHOW_DIVIDER_MIDDLE puts it between titles, not at the edges.
            dividerDrawable = object : ColorDrawable() {
                override fun getIntrinsicWidth(): Int {
                    return 10f.dpToPx()
                }
            }
        }
    }

    private fun initViewPager() {
        // Fragment order must match tabTitles and the position check in the listener: 0 is weather
        // and 1 is fishing index. "selectedDate" is forwarded as an empty string when the intent
        // lacks it.
        fragments.add(WeatherDetailFragment().apply {
            arguments = Bundle().apply {
                putString("selectedDate", intent.getStringExtra("selectedDate") ?: "")
            }
        })
        fragments.add(FishingIndexFragment())
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        ViewPagerUtils.setCurrentItem(binding.viewPager, tabIndex)
        // With two pages, a limit of 2 keeps both fragments alive when switching tabs.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Position 0 logs the weather event, and any other position logs the fishing-index
                // event.
                if (position == 0) {
                    AnalyticsHelper.logEvent("weather_detail__bottom_weather")
                } else {
                    AnalyticsHelper.logEvent("weather_detail__bottom_fish_index")
                }
            }

        })
    }
}
