/*
 * Shows one day of the forecast held by the activity's FishingIndexViewModel. onPageViewCreated
 * picks the starting tab from the selectedDate argument, builds the day strip, marks the tab and
 * draws that day. A tab click updates dayIndex, moves the indicator and draws again. The daily
 * lists are always read at dayIndex + 1, so the first daily entry never gets a tab. Humidity,
 * pressure and wind come from the hourly series, filtered by the selected day's date prefix.
 */
package com.teldalix.diaozk.feature.weather.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.fragment.app.activityViewModels
import app.common.NoOpPagerTitleListener
import app.ui.binding.WeatherDetailDateTabItemBinding
import app.ui.binding.WeatherDetailInfoBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.weather.SkyconIconMapper
import app.weather.WeatherDescriptionUtil
import com.blankj.utilcode.util.TimeUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import lookup.WeatherTableLookup
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import viewmodel.FishingIndexViewModel

/**
 * Weather tab of the weather detail: a strip of days from today on, and for the selected day its
 * sky, the hourly card and the temperature, humidity, pressure and wind of the day.
 */
class WeatherDetailFragment : BaseFragment<WeatherDetailInfoBinding>() {
    /**
     * Shared with the activity. This fragment requests nothing and reads weatherData as it stands.
     */
    private val viewModel by activityViewModels<FishingIndexViewModel>()

    /** Position in the day strip; the daily list starts with yesterday, so day = index + 1. */
    private var dayIndex = 0

    override fun onCreateAppBarView() = null

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        val daily = viewModel.weatherData.result.daily.skycon
        // The day the forecast list was tapped on, else today.
        val selectedDate = arguments?.getString("selectedDate").orEmpty()
        // Worked example: the argument equals the date of daily entry 2, so 2 − 1 gives tab 1. A
        // blank argument, a date that is not found (−1 − 1 = −2) or the first entry (0 − 1 = −1)
        // are all clamped to tab 0. The match is on the whole date string.
        dayIndex = (daily.indexOfFirst { selectedDate.isNotEmpty() && it.date == selectedDate } - 1).coerceAtLeast(0)
        initDayTabs()
        // Must come after initDayTabs, which installs the navigator that marks this tab.
        binding.tabIndicator.onPageSelected(dayIndex)
        showDay()
    }

    private fun initDayTabs() {
        binding.tabIndicator.navigator = CommonNavigator(requireActivity()).apply {
            adapter = object : CommonNavigatorAdapter() {
                // One tab for each daily entry after the first.
                override fun getCount() = viewModel.weatherData.result.daily.skycon.size - 1

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val titleView = CommonPagerTitleView(context)
                    val dateBinding = WeatherDetailDateTabItemBinding.bind(
                        LayoutInflater.from(context).inflate(R.layout.weather_detail_date_tab_item, titleView, false)
                    )
                    titleView.addView(dateBinding.root)
                    // Uses the same + 1 offset as showDay, so tab i labels the day that showDay
                    // draws for i.
                    val skycon = viewModel.weatherData.result.daily.skycon[index + 1]
                    dateBinding.tvSkyCon.text = WeatherDescriptionUtil.getDescription(skycon.value)
                    val date = TimeUtils.string2Date(skycon.date, "yyyy-MM-dd'T'HH:mm")
                    // The tab for today's date gets the fixed label. Every other tab shows its
                    // weekday.
                    dateBinding.week.text = if (TimeUtils.isToday(date)) "今天" else TimeUtils.getChineseWeek(date)
                    dateBinding.date.text = TimeUtils.date2String(date, "MM/dd")
                    // A deselected tab has dimmed text, and the selected tab has plain white text.
                    titleView.setOnPagerTitleChangeListener(object : NoOpPagerTitleListener() {
                        override fun onDeselected(position: Int, count: Int) {
                            dateBinding.week.setTextColor(Color.parseColor("#99FFFFFF"))
                            dateBinding.date.setTextColor(Color.parseColor("#99FFFFFF"))
                        }

                        override fun onSelected(position: Int, count: Int) {
                            dateBinding.week.setTextColor(Color.WHITE)
                            dateBinding.date.setTextColor(Color.WHITE)
                        }
                    })
                    titleView.onClick {
                        // dayIndex is set before showDay runs, because showDay reads it.
                        dayIndex = index
                        binding.tabIndicator.onPageSelected(index)
                        showDay()
                    }
                    return titleView
                }

                // No indicator is drawn, so only the text colour marks the selected tab.
                override fun getIndicator(context: Context?) = null
            }
        }
        (binding.tabIndicator.navigator as CommonNavigator).titleContainer.apply {
            // A divider before, between and after the tabs spaces them evenly.
            showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
            dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
                // A ColorDrawable has no intrinsic width of its own. This override gives each
                // divider a width of 10dp.
                override fun getIntrinsicWidth() = dpToPx(10f)
            }
        }
    }

    /** Shows the selected day: its sky, hourly card and the day's ranges and wind. */
    private fun showDay() {
        val data = viewModel.weatherData
        // Read at the same offset as the tabs. The temperature list must line up with skycon entry
        // for entry.
        val skycon = data.result.daily.skycon[dayIndex + 1]
        val temperature = data.result.daily.temperature[dayIndex + 1]
        // The first ten characters give "yyyy-MM-dd", which is matched against the start of each
        // hourly datetime below.
        val day = skycon.date.take(10)
        binding.ivSkyCon.setImageResource(SkyconIconMapper.getSkyconIcon(skycon.value))
        binding.tvSkyCon.text = WeatherDescriptionUtil.getDescription(skycon.value)
        binding.hourlyCardView.setData(day, data)

        val hourly = data.result.hourly
        // toInt truncates toward zero: a min of 18.9 and a max of 26.4 read 18°/26°.
        binding.viewItemTemperature.setValue("${temperature.min.toInt()}°/${temperature.max.toInt()}°")
        val humidity = hourly.humidity.filter { it.datetime.startsWith(day) }.map { it.value }
        // Humidity is a fraction: hourly values averaging 0.657 show as 65%. A day with no hourly
        // entries shows "-".
        binding.viewItemHumidity.setValue(if (humidity.isEmpty()) "-" else "${(humidity.average() * 100).toInt()}%")
        val pressure = hourly.pressure.filter { it.datetime.startsWith(day) }.map { it.value }
        // Pascals are shown as hPa: an average of 101325 gives 1013hPa.
        binding.viewItemPressure.setValue(if (pressure.isEmpty()) "-" else "${(pressure.average() / 100).toInt()}hPa")
        // The fastest wind of the day sets both parts of the value: its direction name from the
        // lookup table, and its wind level from the speed truncated to Int.
        val wind = hourly.wind.filter { it.datetime.startsWith(day) }.maxByOrNull { it.speed }
        binding.viewItemWind.setValue(
            if (wind == null) "-"
            else WeatherTableLookup.getWindDirection(wind.direction).wind_direction_name + "风" +
                WeatherTableLookup.getWindSpeed(wind.speed.toInt()).wind_level + "级"
        )
    }
}
