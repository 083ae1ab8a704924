/*
 * Shows the current weather for one city passed in as the "city" argument. loadData asks the view
 * model for weather. Each successful weather result fills the temperature line, the fishing score,
 * the hourly and 15-day views and the humidity, pressure and wind cards. Rendering that result
 * then asks for moon data, so the moon card only updates after weather has loaded. Tapping a card
 * puts the loaded weather in the in-memory cache under "weatherData" and opens the detail route on
 * a tab. onDestroy removes that cache entry.
 */
package com.teldalix.diaozk.feature.weather

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import calendar.LunarDate
import java.util.Calendar
import com.blankj.utilcode.util.SpanUtils
import com.teldalix.diaozk.common.location.SelectedAddressModel
import com.teldalix.diaozk.module.weahter.model.MoonModel
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import app.common.AnalyticsHelper
import app.common.LoadResult
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.WeatherHomeChildBinding
import weather.fishing.FishingScoreCalculator
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import kotlinx.coroutines.launch
import app.weather.SkyconIconMapper
import app.weather.WeatherDescriptionUtil
import app.ui2.dpToPx
import app.router.ClickBinder
import app.router.DateHelper
import lookup.WeatherTableLookup
import com.didi.drouter.api.DRouter

@AndroidEntryPoint
class WeatherHomeFragment: Hilt_WeatherHomeFragment<WeatherHomeChildBinding>() {
    /**
     * The city is read lazily from the "city" parcelable argument. The fragment must be created
     * with it, or the !! throws on first access.
     */
    private val cityItem: SelectedAddressModel by lazy {
        requireArguments().getParcelable("city")!!
    }

    private val viewModel by viewModels<WeatherHomeViewModel>()

    override fun onCreateAppBarView(): View? {
        return null
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        initClickListener()
        // Each flow is collected in its own child coroutine because collect suspends and would
        // block whatever follows it. All of them stop when the view lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.weatherResultFlow.collect { result ->
                    when (result) {
                        is LoadResult.Success -> {
                            showData(result.data)
                        }

                        else -> {
                        }
                    }
                }
            }

            launch {
                viewModel.moonResultFlow.collect { result ->
                    when (result) {
                        is LoadResult.Success -> {
                            showMoonData(result.data)
                        }

                        else -> {

                        }
                    }
                }
            }

            launch {
                binding.fishingHourlyIndexView.refreshUpdateTime()
            }
        }
    }

    /**
     * Only weather is requested here. The moon request follows from showData.
     */
    override fun loadData() {
        viewModel.requestWeatherData(cityItem.lonLat)
    }

    private fun initClickListener() {
        // These four views share one handler that opens the detail page on tab 0. The fishing
        // index view opens tab 1.
        ClickBinder.setOnClickListener(
            binding.ctlWeatherInfoLayout,
            binding.cardHumidityView,
            binding.cardPressureView,
            binding.cardWindView
        ) {
            AnalyticsHelper.logEvent("weather__temperature_detail")
            showWeatherDetail(0)
        }

        binding.fishingHourlyIndexView.setViewClickListener {
            AnalyticsHelper.logEvent("weather__fish_index")
            showWeatherDetail(1)
        }
    }

    /**
     * 显示天气数据
     */
    @SuppressLint("SetTextI18n")
    fun showData(data: ResultDataModel) {
        binding.ivSkyCon.setImageResource(SkyconIconMapper.getSkyconIcon(data.result.realtime.skycon))
        // Temperature is truncated, not rounded. For example, 23.7 shows as "23°  " followed by
        // the sky description.
        binding.tvTemperature.text = data.result.realtime.temperature.toInt().toString()+ "°  " + WeatherDescriptionUtil.getSkyconDescription(data.result.realtime.skycon)
        // The score is built from realtime values, with temperature, wind speed and pressure
        // truncated to Int.
        val result = FishingScoreCalculator.computeFishingScore(
            data.result.realtime.temperature.toInt(),
            data.result.realtime.skycon,
            data.result.realtime.wind.speed.toInt(),
            data.result.realtime.wind.direction,
            data.result.realtime.pressure.toInt(),
        )

        binding.tvFishingStatus.text = result.scoreConfig.name
        // SpanUtils applies setFontSize to the segment appended just before it, so only the "分"
        // unit gets the 19dp size. The same pattern sizes "%", "hPa" and "级" in the cards below.
        SpanUtils.with(binding.tvFishingScore)
            .append(result.totalScore.toString()).append("分").setFontSize(19f.dpToPx(), false).create()

        binding.fishingHourlyIndexView.setData(data)
        binding.weather15DaysView.setData(data.result.daily, cityItem, viewModel)

        showHumidityData(data)
        showPressureData(data)
        showWindData(data)
        // The moon data is requested again on every successful weather render.
        viewModel.requestMoonData(cityItem.lonLat)
    }

    /**
     * 显示湿度数据
     */
    private fun showHumidityData(data: ResultDataModel) {
        val humidity = data.result.realtime.humidity
        // Humidity is a fraction that is scaled for display. For example, 0.55 shows as "55%".
        val title = SpanUtils.with(null)
            .append((100 * humidity).toInt().toString()).append("%").setFontSize(21f.dpToPx(), false).create()

        // The bands are below 0.4, 0.4 to 0.6 inclusive, and above 0.6. For example, 0.62 falls to
        // "较潮湿".
        val subtitle = when {
            humidity < 0.4 -> "较干燥"
            humidity in 0.4..0.6 -> "较适宜"
            else -> "较潮湿"
        }
        // The realtime value is compared with the hourly entry at index getCurrentHour() + 1. If
        // they are equal the card says it won't change. Otherwise the remaining-minutes text is
        // followed by the direction of change.
        val currentValue = data.result.hourly.humidity[DateHelper.getCurrentHour() + 1].value
        val desc = if (humidity == currentValue) {
            "1小时内不会改变"
        } else {
            val min = DateHelper.getRemainingMinutes().toString() + "分钟后"
            if (humidity < currentValue) {
                min + "升高"
            } else {
                min + "降低"
            }
        }

        binding.cardHumidityView.setContent(title, subtitle, desc)
    }

    /**
     * 显示月亮数据
     */
    fun showMoonData(moonData: List<MoonModel>) {
        val date = DateHelper.formatToday("-")
        // Today's date, joined with "-", must match a model's date. If none matches, the card is
        // left unchanged.
        val moonModel = moonData.find { date == it.date } ?: return
        val title = SpanUtils.with(null).append(moonModel.phase_name).setFontSize(35f.dpToPx(), false).create()
        // The lunar subtitle is taken from the device's current time, not from the moon model.
        val subtitle = "农历" + LunarDate.fromSolar(Calendar.getInstance()).let {
            val lunarMonth = it.lunarMonth
            val lunarDay = it.chineseDay
            "${lunarMonth}月${lunarDay}"
        }

        val moonRiseTime = DateHelper.getTimeInMillis(moonModel.rise)
        var moonSetTime = DateHelper.getTimeInMillis(moonModel.set, 1)
        // 月落与月出相差超过一天时，月落取前一天
        if (moonSetTime - moonRiseTime > 86400000) {
            moonSetTime -= 86400000
        }
        val currentTimeMillis = System.currentTimeMillis()

        // After moonrise, the text counts down to moonset. Before it, the rise time of the next
        // list entry is used.
        val desc = if (currentTimeMillis > moonRiseTime) {
            TimeUtils.getFitTimeSpan(moonSetTime, currentTimeMillis, 3).let {
                it.replace("分钟", "分") + "后月落"
            }
        } else {
            val nextMoonModel = moonData[moonData.indexOf(moonModel) + 1]
            val riseTime = DateHelper.getTimeInMillis(nextMoonModel.rise)
            TimeUtils.getFitTimeSpan(riseTime, currentTimeMillis, 3).let {
                it.replace("分钟", "分") + "后月出"
            }
        }

        binding.cardMoonView.setContent(title.toString(), subtitle, desc)
    }

    /**
     * 显示气压数据
     */
    private fun showPressureData(data: ResultDataModel) {
        // Pressure is divided by 100 and truncated. For example, 101325 becomes 1013 hPa, which
        // lies in the inclusive 950..1050 "较适宜" band.
        val pressureRaw = (data.result.realtime.pressure / 100).toInt()
        val title = SpanUtils.with(null).append(pressureRaw.toString()).append("hPa").setFontSize(21f.dpToPx(), false).create()

        val subtitle = when {
            pressureRaw < 950 -> "较低"
            pressureRaw in 950..1050 -> "较适宜"
            else -> "较高"
        }

        // The next-hour value is reduced to whole hPa the same way. Raw values that differ only
        // within one hPa therefore count as unchanged.
        val pressureNextHour = (data.result.hourly.pressure[DateHelper.getCurrentHour() + 1].value / 100).toInt()
        val desc = if (pressureRaw == pressureNextHour) {
            "1小时内不会改变"
        } else {
            val min = DateHelper.getRemainingMinutes().toString() + "分钟后"
            if (pressureRaw < pressureNextHour) {
                min + "升高"
            } else {
                min + "降低"
            }
        }

        binding.cardPressureView.setContent(title, subtitle, desc)
    }

    /**
     * 显示风速数据
     */
    private fun showWindData(data: ResultDataModel) {
        val wind = data.result.realtime.wind
        // The direction name and the level come from table lookups. The level uses the speed
        // truncated to Int.
        val windName = WeatherTableLookup.getWindDirection(wind.direction).wind_direction_name
        val windLv = WeatherTableLookup.getWindSpeed(wind.speed.toInt()).wind_level
        val title = SpanUtils.with(null).append(windLv.toString()).append("级").setFontSize(21f.dpToPx(), false).create()

        val windNextHour = data.result.hourly.wind[DateHelper.getCurrentHour() + 1].speed
        // The realtime speed is compared as a Float against the hourly speed, without truncation.
        val desc = if (wind.speed.toFloat() == windNextHour) {
            "1小时内不会改变"
        } else {
            val min = DateHelper.getRemainingMinutes().toString() + "分钟后"
            if (wind.speed.toFloat() < windNextHour) {
                min + "增强"
            } else {
                min + "减弱"
            }
        }

        binding.cardWindView.setContent(title, windName + "风", desc)
    }

    /**
     * 显示天气详情
     */
    private fun showWeatherDetail(tabIndex: Int) {
        // The page navigates only when the view model holds data. The data travels through the
        // memory cache, while the city and tab go as extras.
        viewModel.getWeatherData()?.let {
            CacheMemoryUtils.getInstance().put("weatherData", it)

            DRouter.build("/weather/detail")
                .putExtra("selectedCity", cityItem)
                .putExtra("tabIndex", tabIndex)
                .start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tied to the fragment's destruction rather than its view, so the cached data stays
        // available while the detail page is open.
        CacheMemoryUtils.getInstance().remove("weatherData")
    }
}
