/*
 * Shows the detail screen for one tide point passed in the launching Intent, with a three-tab
 * pager (tide, weather, fishing index) and a favourite toggle. onPageViewCreated sets up the
 * header and starts collecting the view model's weather flow, and loadData requests weather for
 * the point's coordinates and queries its favourite status. A successful weather result is put in
 * an in-memory cache, then the tab indicator and pager are built. Favourite state lives in the
 * collection icon's tag: applyFavStatus writes it and the click handler reads it to choose the
 * endpoint.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import com.teldalix.diaozk.feature.tide.select_city.SelectTidePointActivity
import com.teldalix.diaozk.feature.weather.WeatherHomeViewModel
import com.teldalix.diaozk.feature.weather.detail.FishingIndexFragment
import com.teldalix.diaozk.feature.weather.detail.WeatherDetailFragment
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import app.common.AnalyticsHelper
import app.common.LoadResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WeatherDetailBinding
import com.google.gson.JsonObject
import com.blankj.utilcode.util.CacheMemoryUtils
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView
import pager.FragmentAdapter
import tide.TideRepository
import multistate.LoadState
import statusbar.StatusBarUtils
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import app.ui2.spToPxFloat
import app.login2.UserInfoHelper
import pager.ViewPagerUtils
import app.ui.setDrawableLeft
import javax.inject.Inject

/**
 * 潮位详情
 */
@AndroidEntryPoint
class TidePointDetailActivity :
    Hilt_TidePointDetailActivity<WeatherDetailBinding>() {

    /**
     * The "tidePoint" extra must be present, or the `!!` throws on first access, which happens
     * when the title is set in onPageViewCreated.
     */
    private val tidePoint: TidePoint by lazy {
        intent.getParcelableExtra("tidePoint")!!
    }

    /**
     * Order must match the fragments added in initViewPager and the analytics mapping of positions
     * 0, 1 and 2.
     */
    private val tabTitles = arrayOf("潮汐", "天气", "钓鱼指数")

    /**
     * Filled in initViewPager and handed to the pager adapter; its size also sets the offscreen
     * page limit.
     */
    private val fragments = mutableListOf<Fragment>()
    private val viewModel: WeatherHomeViewModel by viewModels()

    @Inject
    lateinit var repository: TideRepository

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setLightStatusBar(this, false)
        binding.ivBack.onClick { finish() }
        // Top padding is the status bar height plus 8dp, so the app bar content sits below the
        // status bar.
        binding.appBarLayout.setPadding(
            0,
            StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(),
            0,
            0
        )

        initCollectClick()

        binding.tvTitle.text = tidePoint.name
        binding.tvTitle.compoundDrawablePadding = 5f.dpToPx()
        binding.tvTitle.setDrawableLeft(R.drawable.ic_tide_point_change)
        // Starts the point picker with a plain Intent, with no extras and no result callback.
        binding.tvTitle.onClick {
            startActivity(
                Intent(
                    this,
                    SelectTidePointActivity::class.java
                )
            )
        }

        // Collection is bound to lifecycleScope, so it ends when the activity is destroyed.
        // Loading maps to LOADING, Success to CONTENT, and any other result to ERROR.
        // multiStateView is nullable, so state changes are skipped when it is absent.
        lifecycleScope.launch {
            launch {
                viewModel.weatherResultFlow.collect {
                    when (it) {
                        is LoadResult.Loading -> {
                            multiStateView?.setState(LoadState.LOADING)
                        }

                        is LoadResult.Success -> {
                            // The pager is populated before the content state is shown.
                            applyWeather(it.data)
                            multiStateView?.setState(LoadState.CONTENT)
                        }

                        else -> {
                            multiStateView?.setState(LoadState.ERROR)
                        }
                    }
                }
            }
        }
    }

    private fun initCollectClick() {
        binding.ivCollectionStatus.onClick {
            UserInfoHelper.instance.requireLogin {
                // The tag holds the last fav_status string. A missing tag becomes "", which counts
                // as not favourite and picks the fav endpoint. Example: tag "2" calls
                // unfavTidePoint and, on success, writes "1".
                val collectionTag = binding.ivCollectionStatus.tag as? String ?: ""

                val url = if (collectionTag == "2") {
                    "v1/weather/unfavTidePoint"
                } else {
                    "v1/weather/favTidePoint"
                }

                // scopeDialog runs the request in a dialog-bound scope, so the user sees progress
                // while it runs.
                scopeDialog {
                    repository.modifyCollectionStatus(
                        this,
                        url,
                        tidePoint.id.toString()
                    ).onSuccess {
                        // The new status is built locally by flipping the old tag instead of being
                        // read from the response. Reusing applyFavStatus updates the icon and tag
                        // the same way as the initial query does.
                        val body = JsonObject()
                        body.addProperty(
                            "fav_status",
                            if (collectionTag == "2") "1" else "2"
                        )
                        applyFavStatus(body)
                    }
                }
            }
        }
    }

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun loadData() {
        super.loadData()
        // Coordinates are sent longitude first. For example, lng 121.5 and lat 31.2 become
        // "121.5,31.2".
        viewModel.requestWeatherData("${tidePoint.lng},${tidePoint.lat}")

        // A failed status query is ignored, so the icon keeps its layout default and the tag stays
        // unset.
        scopeNetLife {
            val collectionStatusResult = repository.queryCollectionStatus(
                this,
                tidePoint.id.toString()
            )

            if (collectionStatusResult.isSuccess) {
                applyFavStatus(collectionStatusResult.getOrThrow())
            }
        }
    }

    /**
     * Only "2" means favourite; any other value, such as "1", shows the not-collected icon. If the
     * key is absent, neither the icon nor the tag changes.
     */
    private fun applyFavStatus(t: JsonObject) {
        if (t.has("fav_status")) {
            val collectionStatus = t.get("fav_status").asString
            binding.ivCollectionStatus.setImageResource(
                if ("2" == collectionStatus) {
                    R.drawable.ic_tide_point_collect_yes
                } else {
                    R.drawable.ic_tide_point_collect_no
                }
            )
            binding.ivCollectionStatus.tag = collectionStatus
        }
    }

    private fun applyWeather(weatherData: ResultDataModel) {
        // The model is shared through the process-wide memory cache under the key "weatherData",
        // not through fragment arguments. It is stored before the pager's fragments are created.
        CacheMemoryUtils.getInstance().put("weatherData", weatherData)

        initIndicator()
        initViewPager()
    }

    private fun initIndicator() {
        binding.tabIndicator.navigator = CommonNavigator(this).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return tabTitles.size
                }

                override fun getIndicator(context: Context?): IPagerIndicator {
                    // The indicator is a white pill behind the titles: 23dp tall, 12dp corner
                    // radius, offset 6dp vertically.
                    val indicator = LinePagerIndicator(this@TidePointDetailActivity)
                    indicator.lineHeight = 23f.dpToPxFloat()
                    indicator.roundRadius = 12f.dpToPxFloat()
                    indicator.yOffset = 6f.dpToPxFloat()
                    indicator.setColors(Color.WHITE)
                    return indicator
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val simplePagerTitleView = ClipPagerTitleView(context)
                    // The clip colour paints the part of the title text covered by the indicator,
                    // and the text colour paints the rest.
                    simplePagerTitleView.setClipColor(Color.parseColor("#0086F7"))
                    simplePagerTitleView.setTextColor(Color.parseColor("#666666"))
                    simplePagerTitleView.textSize = 14f.spToPxFloat()
                    simplePagerTitleView.text = tabTitles[index]

                    simplePagerTitleView.onClick {
                        // Passing false jumps straight to the page without a scroll animation.
                        binding.viewPager.setCurrentItem(index, false)
                    }
                    return simplePagerTitleView
                }
            }
        }

        // Moves the indicator to selectedTabIndex so it matches the page the pager will open on.
        binding.tabIndicator.onPageSelected(selectedTabIndex)

        // The title container only exists once the navigator is attached to the indicator
        val titleContainer = (binding.tabIndicator.navigator as CommonNavigator).titleContainer
        titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
        // The transparent divider has a 10dp intrinsic width. With SHOW_DIVIDER_MIDDLE, this puts
        // 10dp gaps between titles only, not at the ends.
        titleContainer.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
            override fun getIntrinsicWidth(): Int {
                return 10f.dpToPx()
            }
        }
    }

    private fun initViewPager() {
        // Only the tide fragment receives arguments; the point is passed under the same
        // "tidePoint" key the activity reads.
        val tideFragment = TideDetailFragment()
        val tideArgs = Bundle()
        tideArgs.putParcelable("tidePoint", tidePoint)
        tideFragment.arguments = tideArgs

        val weatherFragment = WeatherDetailFragment()
        val fishingIndexFragment = FishingIndexFragment()

        fragments.add(tideFragment)
        fragments.add(weatherFragment)
        fragments.add(fishingIndexFragment)

        val tabPagerAdapter = FragmentAdapter(supportFragmentManager, fragments)
        ViewPagerUtils.setCurrentItem(binding.viewPager, selectedTabIndex)
        // The limit equals the page count, so all three fragments stay alive while the user swipes
        // between them.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = tabPagerAdapter
        // Forwards pager scroll and selection events to the indicator so it follows swipes.
        ViewPagerHelper.bind(binding.tabIndicator, binding.viewPager)

        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Any position other than 0 or 1 logs the fishing-index event.
                AnalyticsHelper.logEvent(
                    when (position) {
                        0 -> {
                            "weather_detail__bottom_tide"
                        }

                        1 -> {
                            "weather_detail__bottom_weather"
                        }

                        else -> {
                            "weather_detail__bottom_fish_index"
                        }
                    }
                )
            }
        })
    }

    /**
     * Read by initIndicator and initViewPager, so a caller must set it before the weather result
     * arrives for it to take effect. The default 0 opens the tide tab.
     */
    var selectedTabIndex = 0
}
