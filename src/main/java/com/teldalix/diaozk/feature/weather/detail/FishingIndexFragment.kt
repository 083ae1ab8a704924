/*
 * Shows a fishing-suitability view for one chosen day and hour, using weather data from a view
 * model shared with the activity. A row of day tabs and a row of hour tabs store the user's choice
 * in tab1Index and hourlyIndex. Clicking a day rebuilds the hour row and resets the hour to zero,
 * and a click in either row calls onTabChanged. onTabChanged filters each hourly series to the
 * selected date and takes the entry at hourlyIndex. It scores that hour with
 * FishingScoreCalculator and fills the progress bars, the tip and a two-column detail grid. The
 * day row must be built before the hour row, and both before the first onTabChanged.
 */
package com.teldalix.diaozk.feature.weather.detail

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import app.ui.binding.WeatherDetailDateTabItemBinding
import app.ui.binding.WeatherDetailFishingIndexBinding
import app.ui.binding.WeatherDetailHourlyTabItemBinding
import app.ui2.onClick
import app.ui2.dpToPx
import weather.fishing.FishingScoreCalculator
import app.common.NoOpPagerTitleListener
import com.blankj.utilcode.util.TimeUtils
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import app.router.DateHelper
import viewmodel.FishingIndexViewModel
import app.weather.WeatherDescriptionUtil
import lookup.WeatherTableLookup

class FishingIndexFragment : BaseFragment<WeatherDetailFishingIndexBinding>() {
    private val viewModel by activityViewModels<FishingIndexViewModel>()
    /**
     * Position of the selected day tab, written by that tab's onSelected. getSelectedDate reads it
     * with a +1 offset, so the default 0 means the second daily entry.
     */
    var tab1Index=0
    /**
     * Index into the date-filtered hourly lists, not an hour of the day. It is written by the hour
     * tab's onSelected and reset to 0 when a day is clicked.
     */
    var hourlyIndex=0

    private fun getSelectedDate(): String {
        // The first daily entry is skipped, so tab i shows skycon[i + 1]
        val dateStr = viewModel.weatherData.result.daily.skycon[tab1Index + 1].date
        // The date is reduced to yyyy-MM-dd so it can be matched as a prefix against the hourly
        // datetime strings.
        val date = TimeUtils.string2Date(dateStr, "yyyy-MM-dd'T'HH:mm")
        return TimeUtils.date2String(date, "yyyy-MM-dd")
    }

    private fun initTab1Layout() {
        val tab1 = binding.tabIndicator
        tab1.navigator = CommonNavigator(requireActivity()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    // The count is one less than the daily entries to match the +1 offset. With 8
                    // daily entries, the tabs show entries 1 to 7.
                    return viewModel.weatherData.result.daily.skycon.size - 1
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    val dateBinding = WeatherDetailDateTabItemBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.weather_detail_date_tab_item, commonPagerTitleView,false)
                    )
                    commonPagerTitleView.addView(dateBinding.root)
                    val skyconData = viewModel.weatherData.result.daily.skycon[index + 1]
                    dateBinding.tvSkyCon.text = WeatherDescriptionUtil.getDescription(skyconData.value)
                    val date = TimeUtils.string2Date(skyconData.date, "yyyy-MM-dd'T'HH:mm")
                    // Today shows a fixed label and the month/day. Other days show the weekday and
                    // only the day of the month.
                    if (TimeUtils.isToday(date)) {
                        dateBinding.week.text = "今天"
                        dateBinding.date.text = TimeUtils.date2String(date, "MM/dd")
                    } else {
                        dateBinding.week.text = TimeUtils.getChineseWeek(date)
                        dateBinding.date.text = TimeUtils.date2String(date, "dd")
                    }
                    commonPagerTitleView.setOnPagerTitleChangeListener(object : NoOpPagerTitleListener() {
                        override fun onDeselected(position: Int, count: Int) {
                            dateBinding.week.setTextColor(Color.parseColor("#99FFFFFF"))
                            dateBinding.date.setTextColor(Color.parseColor("#99FFFFFF"))
                        }

                        override fun onSelected(position: Int, count: Int) {
                            // The indicator sends the position here, and getSelectedDate then
                            // reads tab1Index to pick the day.
                            tab1Index=position
                            dateBinding.week.setTextColor(Color.WHITE)
                            dateBinding.date.setTextColor(Color.WHITE)
                        }
                    })
                    commonPagerTitleView.onClick {
                        // The indicator is moved first so that onSelected updates tab1Index. Only
                        // then are the hour row and the scores rebuilt, because they read the new
                        // date through getSelectedDate.
                        binding.tabIndicator.onPageSelected(index)
                        hourlyIndex=0
                        initTab2Layout()
                        onTabChanged()
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context?) = null
            }
        }
        (tab1.navigator as CommonNavigator).run {
            // Transparent 10 dp dividers before, between and after the titles space the day tabs
            // evenly.
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_END
            titleContainer.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT){
                override fun getIntrinsicWidth() = dpToPx(10f)
            }
        }
    }

    private fun initTab2Layout() {
        // Positions in timeArray follow the same date-prefix filter used in onTabChanged, so
        // hourlyIndex picks the matching entry in every hourly series.
        val selectDate = getSelectedDate()
        val hourly = viewModel.weatherData.result.hourly
        val timeArray = hourly.skycon
            .filter { it.datetime.startsWith(selectDate) }
            .map {
                // Each matching datetime is shown as its hour with zero minutes, for example
                // 14:00.
                TimeUtils.date2String(TimeUtils.string2Date(it.datetime, "yyyy-MM-dd'T'HH:mm"), "HH:00")
            }
        binding.hourlyIndicator.navigator = CommonNavigator(requireActivity()).apply {
            adapter = object : CommonNavigatorAdapter() {
                override fun getCount(): Int {
                    return timeArray.size
                }

                override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                    val commonPagerTitleView = CommonPagerTitleView(context)
                    val hourlyBinding = WeatherDetailHourlyTabItemBinding.bind(
                        LayoutInflater.from(context)
                            .inflate(R.layout.weather_detail_houly_tab_item, commonPagerTitleView,false)
                    )
                    commonPagerTitleView.addView(hourlyBinding.root)
                    hourlyBinding.tvDate.text = timeArray[index]
                    commonPagerTitleView.setOnPagerTitleChangeListener(object : NoOpPagerTitleListener() {
                        override fun onDeselected(position: Int, count: Int) {
                            hourlyBinding.tvDate.setTextColor(Color.parseColor("#99FFFFFF"))
                            hourlyBinding.ivChecked.visibility=View.GONE
                        }

                        override fun onSelected(position: Int, count: Int) {
                            hourlyIndex=position
                            hourlyBinding.tvDate.setTextColor(Color.WHITE)
                            hourlyBinding.ivChecked.visibility=View.VISIBLE
                        }
                    })
                    commonPagerTitleView.onClick {
                        binding.hourlyIndicator.onPageSelected(index)
                        // hourlyIndex is updated through onSelected when the indicator moves, so
                        // the scores below use the clicked hour.
                        onTabChanged()
                    }
                    return commonPagerTitleView
                }

                override fun getIndicator(context: Context?) = null
            }
        }
        (binding.hourlyIndicator.navigator as CommonNavigator).run {
            // The 15 dp padding goes only at the start and end. Hour titles sit next to each other
            // with no gap.
            titleContainer.showDividers = LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_END
            titleContainer.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT){
                override fun getIntrinsicWidth() = dpToPx(15f)
            }
        }
        // This asks the hour row to select the position equal to the current hour. That position
        // equals the hour of day only when the filtered list starts at hour 0.
        binding.hourlyIndicator.onPageSelected(DateHelper.getCurrentHour())
    }

    /**
     * Each hourly series is filtered by the selected date on its own, and then indexed with the
     * same hourlyIndex. This assumes all series hold the same hours for that day, in the same
     * order.
     */
    fun onTabChanged(){
        val selectDate = getSelectedDate()
        val hourly = viewModel.weatherData.result.hourly
        val tem = hourly.temperature
            .filter { it.datetime.startsWith(selectDate) }[hourlyIndex].value.toInt()
        val skyCon = hourly.skycon
            .filter { it.datetime.startsWith(selectDate) }[hourlyIndex].value
        val wind = hourly.wind
            .filter { it.datetime.startsWith(selectDate) }
        val windSpeed = wind[hourlyIndex].speed.toInt()
        val windDir = wind[hourlyIndex].direction
        val pressure = hourly.pressure
            .filter { it.datetime.startsWith(selectDate) }[hourlyIndex].value.toInt()
        // The same truncated temperature, wind speed and pressure are used for the score and for
        // the detail text below.
        val fishingModel = FishingScoreCalculator.computeFishingScore(tem,skyCon,windSpeed,windDir,pressure)
        binding.progressCardView.setData(fishingModel)
        binding.tvFishingTips.text=fishingModel.tips
        // Each factor score goes to its own bar with its own colour, while the card view gets the
        // whole model.
        binding.progressTemperature.setProgress("#7AD3FF",fishingModel.tempScore)
        binding.progressSkycon.setProgress("#FF9364",fishingModel.skyConScore)
        binding.progressDirection.setProgress("#B09FFF",fishingModel.directionScore)
        binding.progressPressure.setProgress("#FE6C6C",fishingModel.pressureScore)
        binding.progressSpeed.setProgress("#99FFA3",fishingModel.speedScore)

        val dataList = mutableListOf<Triple<Int,String,String>>()
        dataList.add(Triple(R.drawable.ic_fishing_index_item_skycon,"天气",WeatherDescriptionUtil.getDescription(skyCon)))
        dataList.add(Triple(R.drawable.ic_fishing_index_item_temperature,"温度","${tem}°C"))
        // The wind tile's label is the looked-up direction name, and its value is the looked-up
        // wind level.
        dataList.add(Triple(R.drawable.ic_fishing_index_item_wind,WeatherTableLookup.getWindDirection(windDir).wind_direction_name,"${WeatherTableLookup.getWindSpeed(windSpeed).wind_level}级风"))
        // Integer division converts to hPa and drops the remainder, so 101325 becomes 1013.
        dataList.add(Triple(R.drawable.ic_fishing_index_item_pressure,"气压","${pressure/100}hPa"))
        val humidity = hourly.humidity
            .filter { it.datetime.startsWith(selectDate) }[hourlyIndex].value
        // Humidity is a fraction scaled to a percentage and truncated, so 0.856 shows as 85%.
        dataList.add(Triple(R.drawable.ic_fishing_index_item_humidity,"湿度","${(humidity*100).toInt()}%"))
        val cloudrate = hourly.cloudrate
            .filter { it.datetime.startsWith(selectDate) }[hourlyIndex].value
        dataList.add(Triple(R.drawable.ic_fishing_index_item_cloud,"云量","${(cloudrate*100).toInt()}%"))
        // The grid adapter is set up only on the first call. Later calls only replace the models,
        // so the layout and binder are not rebuilt on every tab change.
        if (binding.rv.adapter==null){
            // The grid has two columns with a 25 dp divider, and includeVisible also draws it
            // along the outer edges.
            binding.rv.grid(2).divider {
                setDivider(dpToPx(25f),false)
                orientation=DividerOrientation.HORIZONTAL
                includeVisible = true
            }.setup {
                addType<Triple<Int,String,String>> {
                    R.layout.fishing_index_item
                }
                onBind {
                    val item = getModel<Triple<Int,String,String>>()
                    findView<ImageView>(R.id.icon).setImageResource(item.first)
                    // A full-width colon is added after the label text.
                    findView<TextView>(R.id.name).text="${item.second}："
                    findView<TextView>(R.id.desc).text=item.third
                }
            }
        }
        binding.rv.models = dataList
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // The day row must exist first, because the hour row and the scores both read the selected
        // day.
        initTab1Layout()
        initTab2Layout()
        onTabChanged()
    }

    /**
     * Returning null means this fragment provides no app bar view.
     */
    override fun onCreateAppBarView() = null
}
