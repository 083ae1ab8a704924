/*
 * Shows a horizontal list of daily forecasts starting at today's date: setData slices the skycon
 * and temperature arrays by shared index, builds the adapter on the first call only, and replaces
 * its models on every call. Each item shows a day label, a sky icon and min/max temperatures.
 * Tapping an item puts the view model's weather data in the in-memory cache and routes to the
 * detail screen with the city and that item's date. The click handler keeps the selectedAddress
 * and viewModel from the first setData call, because the adapter is never rebuilt.
 */
package com.teldalix.diaozk.view

import app.common.AnalyticsHelper
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.location.SelectedAddressModel
import app.ui.binding.WeatherForecastItemBinding
import app.ui.binding.WeatherForecastBinding
import com.teldalix.diaozk.feature.weather.WeatherHomeViewModel
import com.teldalix.diaozk.module.weahter.model.DailyDataModel
import com.teldalix.diaozk.module.weahter.model.DailyDataModel.SkyconBean
import com.teldalix.diaozk.module.weahter.model.DailyDataModel.TemperatureBean
import app.router.DateHelper
import app.ui2.dpToPx
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.CacheMemoryUtils
import java.util.Calendar
import kotlin.math.min
import app.weather.SkyconIconMapper
import com.didi.drouter.api.DRouter

class WeatherForecastForLast15DaysView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), DefaultLifecycleObserver {
    private val b = WeatherForecastBinding.bind(
        LayoutInflater.from(context)
            .inflate(R.layout.weather_forecast_for_last15_days_layout, this, false)
    )

    init {
        addView(b.root)
    }

    fun setData(
        data: DailyDataModel,
        selectedAddress: com.teldalix.diaozk.common.location.SelectedAddressModel,
        viewModel: WeatherHomeViewModel
    ) {
        val today = DateHelper.formatToday("-")
        val startIndex = data.skycon.indexOfFirst {
            it.date.startsWith(today)
        }

        // up to 15 days starting from today, bounded by the available data
        val endIndex = min(startIndex + 14, data.skycon.size - 1)
        val list = if (startIndex < 0) emptyList<Pair<SkyconBean, TemperatureBean>>() else (startIndex..endIndex).map {
            // Temperature is read at the same positions, so it must have at least as many entries
            // as skycon.
            Pair(data.skycon[it], data.temperature[it])
        }

        // The block runs once, so the today and tomorrow calendars below are fixed at the first
        // call.
        if (b.rv15days.adapter == null) {
            b.rv15days.linear(RecyclerView.HORIZONTAL).setup {
                val today = Calendar.getInstance()
                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.DAY_OF_YEAR, 1)

                addType<Pair<SkyconBean, TemperatureBean>>(R.layout.weather_forecast_for_last15_days_item)
                onBind {
                    val b = getBinding<WeatherForecastItemBinding>()
                    val model = getModel<Pair<SkyconBean, TemperatureBean>>()
                    val calendar = Calendar.getInstance()
                    calendar.time = DateHelper.parseDate(model.first.date)
                    // Only the day of month is compared when choosing the today or tomorrow label;
                    // other days get the Chinese weekday name.
                    val weekDesc = if (calendar.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH)) "今天"
                    else if (calendar.get(Calendar.DAY_OF_MONTH) == tomorrow.get(Calendar.DAY_OF_MONTH)) "明天"
                    else TimeUtils.getChineseWeek(calendar.time)
                    b.tvWeek.text = weekDesc
                    b.ivSkyCon.setImageResource(SkyconIconMapper.getSkyconIcon(model.first.value))
                    b.tvTemperature.text = "${model.second.min.toInt()}°/${model.second.max.toInt()}°"
                    // Layout params are reset on every bind because rows are recycled: the first
                    // row gets a 15dp left margin and the others 25dp.
                    val params = b.root.layoutParams as RecyclerView.LayoutParams
                    params.leftMargin = dpToPx(
                        if (modelPosition == 0) 15f else 25f
                    )
                    b.root.layoutParams = params
                }
                onClick(R.id.layout_weahter_item) {
                    AnalyticsHelper.logEvent("weather__15days_forcast")
                    val item = getModel<Pair<SkyconBean, TemperatureBean>>()
                    val weather = viewModel.getWeatherData()
                    // When the view model has no weather data, the click only logs the event and
                    // does not navigate.
                    weather?.let {
                        // The weather data goes through the memory cache under this key, not
                        // through the route extras.
                        CacheMemoryUtils.getInstance().put("weatherData", it)
                        DRouter.build("/weather/detail")
                            .putExtra("selectedCity", selectedAddress)
                            .putExtra("tabIndex", 0).putExtra("selectedDate", item.first.date).start()
                    }
                }
            }
        }
        // Assigning models on every call refreshes the list, even when the adapter already exists.
        b.rv15days.models = list
    }
}
