/*
 * Shows weather for saved places, one page each, or for a single place when started with a
 * "cityItem" extra. In paging mode the address list is read once from AddressStore. One
 * WeatherHomeFragment is built per address, and the pager opens on the selected address. Swiping
 * updates the indicator and header and stores the new selection. Single mode builds one page and
 * leaves out the indicator setup, the header actions and the tide entry. onRestart compares
 * AddressStore with the list read at startup to decide whether to relaunch.
 */
package com.teldalix.diaozk.feature.weather

import pager.FragmentAdapter
import location.AddressStore
import app.common.AnalyticsHelper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.annotation.Router
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.feature.tide.port.TidePortListActivity
import app.ui.binding.WeatherHomeBinding
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import com.didi.drouter.api.DRouter
import pager.ViewPagerUtils
import statusbar.StatusBarUtils

@AndroidEntryPoint
@Router(path = "/weather/home")
class WeatherHomeActivity : Hilt_WeatherHomeActivity<WeatherHomeBinding>() {
    /**
     * Filled by either setup path and handed to the FragmentAdapter; pages are never added or
     * removed afterwards.
     */
    val fragments = mutableListOf<Fragment>()
    /**
     * A snapshot taken on first use; onRestart compares it with a fresh read to detect changes.
     */
    val addresses by lazy { AddressStore.getAddressList() }

    override fun onCreateAppBarView(): View? = null

    private fun setupHeaderActions() {
        binding.tvCityName.onClick { DRouter.build("/weather/address").start() }
        // onPageViewCreated first hides this view with isInvisible, so the tide entry only shows
        // in paging mode.
        binding.tvTide.isVisible = true
        binding.tvTide.onClick {
            AnalyticsHelper.logEvent("weather__tide")
            startActivity(Intent(this@WeatherHomeActivity, TidePortListActivity::class.java))
        }
    }

    private fun setupCityPager() {
        val selected = AddressStore.getSelectedAddress()
        // Stays -1 when nothing is selected, and indexOf also gives -1 when the selection is not
        // in the list. For example, with addresses [A, B, C] and B selected, the pager opens on
        // page 1.
        var initIndex = -1
        if (selected != null) {
            updateCityHeader(selected)
            initIndex = addresses.indexOf(selected)
            binding.indicatorView.setCurrentPosition(initIndex)
        }

        binding.indicatorView.apply {
            setSlideMode(4)
            setSliderColor(Color.parseColor("#CCFFFFFF"), Color.WHITE)
            setIndicatorStyle(4)
            setSliderGap(5f.dpToPxFloat())
            setSliderWidth(5f.dpToPxFloat(), 11f.dpToPxFloat())
            // One indicator slot per address, matching the pages built below.
            setPageSize(addresses.size)
            notifyDataChanged()
        }

        // Each page gets its address under "city", in list order, so page index equals address
        // index.
        addresses.forEach {
            WeatherHomeFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("city", it)
                }
            }.let(fragments::add)
        }
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        // The starting page is requested before the adapter is attached, and only when the
        // selection was found.
        if (initIndex != -1) ViewPagerUtils.setCurrentItem(binding.viewPager, initIndex)
        // ViewPager keeps this many pages on each side of the current one, so with N pages every
        // page stays alive.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Persisting the selection here is what lets onRestart tell whether the selection
            // changed elsewhere.
            override fun onPageSelected(position: Int) {
                binding.indicatorView.onPageSelected(position)
                updateCityHeader(addresses[position])
                AnalyticsHelper.logEvent("weather__switch_city")
                AddressStore.setSelectedAddress(addresses[position])
            }

            // Scroll progress goes to the indicator so its slider follows the drag.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    /**
     * Only called when the "cityItem" extra is present, and that extra supplies the single page's
     * address.
     */
    private fun setupSingleCity() {
        binding.ivAddMarker.isVisible = false
        binding.ivLocationMarker.isGone = false
        val selected = intent.getParcelableExtra<SelectedAddressModel>("cityItem")!!
        val fragment = WeatherHomeFragment().apply {
            arguments = Bundle().apply {
                putParcelable("city", selected)
            }
        }.also { fragments.add(it) }
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        updateCityHeader(selected)
    }

    private fun updateCityHeader(address: SelectedAddressModel) {
        binding.tvCityName.text = address.name
        // The location marker shows only for addresses that came from location.
        binding.ivLocationMarker.isVisible = address.isFromLocation
    }

    override fun onRestart() {
        super.onRestart()
        // The pages are built once: back from changed places or another chosen place, the home opens anew on it.
        val selected = AddressStore.getSelectedAddress()
        // Single-place mode never relaunches. Otherwise it relaunches when the stored list differs
        // element by element, or a non-null selection differs from the current page. For example,
        // if the list is [A, B], page 0 is shown and B was chosen elsewhere, the activity
        // relaunches.
        if (!intent.hasExtra("cityItem") && (AddressStore.getAddressList() != addresses || selected != null && selected != addresses[binding.viewPager.currentItem])) {
            // Reuses this activity's own intent, which has no "cityItem" extra, so the new
            // instance opens in paging mode on the stored selection.
            startActivity(intent)
            finish()
        }
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarLightMode(this, false)
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#4A7DFF"))
        binding.rlAppBarLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(this) + 8f.dpToPx(), 0, 0)
        // Hidden but still taking up space; only setupHeaderActions shows it again.
        binding.tvTide.isInvisible = true
        binding.ivBack.onClick { finish() }

        // The presence of the extra, not its value, picks the mode; onRestart makes the same
        // check.
        if (intent.hasExtra("cityItem")) {
            setupSingleCity()
        } else {
            setupCityPager()
            setupHeaderActions()
        }
    }
}
