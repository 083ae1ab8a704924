/*
 * Shows a card with today's hourly weather chart and three tabs that switch what the chart plots.
 * setData keeps only the hourly entries whose datetime starts with todayStr, stores max and min
 * label text for each mode in rangeTexts, hands the series to the chart and selects the
 * temperature tab. selectType sets the chart mode, restyles the tabs and shows the stored range
 * for that mode, so the range labels stay empty until setData has run. After layout, the scroll
 * view is moved to centre the chart's current x.
 */
package com.teldalix.diaozk.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.allen.library.shape.ShapeTextView
import com.teldalix.diaozk.R
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import app.ui.binding.WeatherDetailHourlyCardLayoutBinding
import app.ui2.onClick

class WeatherDetailHourlyCardView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding: WeatherDetailHourlyCardLayoutBinding =
        WeatherDetailHourlyCardLayoutBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.weather_detail_hourly_card_layout,
                this,
                false
            )
        )

    /**
     * Maps a mode key to its (max, min) label text; filled by setData and read by selectType.
     */
    private val rangeTexts: HashMap<Int, Pair<String, String>> = HashMap()

    init {
        addView(binding.root)
        arrayOf(
            binding.tvTypeTemperature, binding.tvTypeHumidity, binding.tvTypePressure
        ).onClick(200) { view -> view.onTypeClick() }
    }


    private fun View.onTypeClick() {
        selectType(this)
    }

    /**
     * Any view that is neither the temperature nor the humidity tab counts as pressure.
     */
    fun View.typeIndexOf(): Int {
        return when (this) {
            binding.tvTypeTemperature -> WeatherDetailHourlyChartView.MODE_TEMPERATURE
            binding.tvTypeHumidity -> WeatherDetailHourlyChartView.MODE_HUMIDITY
            else -> WeatherDetailHourlyChartView.MODE_PRESSURE
        }
    }

    /**
     * The range lookup at the end uses the mode from typeIndexOf, so labels appear only if those
     * mode values match the keys 1, 2 and 3 written in setData.
     */
    fun selectType(view: View) {
        val mode = view.typeIndexOf()
        binding.chartView.setMode(mode)
        val llTypeLayout: ViewGroup = binding.llTypeLayout
        // Every child of llTypeLayout is cast to ShapeTextView, and a null shapeBuilder throws;
        // the chosen tab gets a blue fill with white text, the others a white fill with grey text
        // and stroke.
        for (i2 in 0 until llTypeLayout.childCount) {
            val childAt = llTypeLayout.getChildAt(i2)
            val isTarget = view == childAt
            (childAt as ShapeTextView).apply {
                setTextColor(if (isTarget) Color.parseColor("#FFFFFF") else Color.parseColor("#999999"))
                shapeBuilder!!.setSolidColor(
                    if (isTarget) Color.parseColor("#0086F7") else Color.parseColor(
                        "#FFFFFF"
                    ))
                    .setStrokeColor(
                        if (isTarget) Color.parseColor("#0086F7") else Color.parseColor(
                            "#999999"
                        )
                    )
                    .into(this)
            }
        }
        binding.tvMaxValue.text = rangeTexts.get(mode)?.first
        binding.tvMinValue.text = rangeTexts.get(mode)?.second
    }


    fun setData(todayStr: String, data: ResultDataModel){
        val windList = data.result.hourly.wind.filter { it.datetime.startsWith(todayStr) }
        val aqiList = data.result.hourly.air_quality.aqi.filter { it.datetime.startsWith(todayStr) }
        val windTestList = data.result.hourly.temperature.filter { it.datetime.startsWith(todayStr) }
        val skyconList = data.result.hourly.skycon.filter { it.datetime.startsWith(todayStr) }
        val humidityList = data.result.hourly.humidity.filter { it.datetime.startsWith(todayStr) }
        val pressureList = data.result.hourly.pressure.filter { it.datetime.startsWith(todayStr) }

        // maxOf and minOf throw NoSuchElementException if no entry matches todayStr.
        val maxTemp = windTestList.maxOf { it.value.toInt() }.toString() + "°C"
        val minTemp = windTestList.minOf { it.value.toInt() }.toString() + "°C"
        this.rangeTexts[1] = maxTemp to minTemp

        // Fractions become whole percents by truncation, e.g. 0.637 gives 63%.
        val maxHumidity = humidityList.maxOf { (it.value * 100).toInt() }.toString() + "%"
        val minHumidity = humidityList.minOf { (it.value * 100).toInt() }.toString() + "%"
        this.rangeTexts[2] = maxHumidity to minHumidity

        // Dividing by 100 and truncating, e.g. 101325 gives 1013hPa.
        val maxPressure = pressureList.maxOf { (it.value / 100).toInt() }.toString() + "hPa"
        val minPressure = pressureList.minOf { (it.value / 100).toInt() }.toString() + "hPa"
        this.rangeTexts[3] = maxPressure to minPressure

        binding.chartView.setData(todayStr, windList, aqiList, windTestList, skyconList, humidityList, pressureList)

        val selectType = binding.tvTypeTemperature
        this.selectType(selectType)

        // Centre the chart's current position in the scroll view
        binding.scrollView.post(Runnable {
            binding.scrollView.scrollTo(
                (binding.chartView.getCurrentX() - binding.scrollView.width / 2.0f).toInt(),
                0
            )
        })
    }
}
