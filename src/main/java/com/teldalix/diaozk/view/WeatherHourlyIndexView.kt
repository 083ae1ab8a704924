/*
 * Builds the hourly fishing panel. It turns up to 24 hours of weather series into per-hour fishing
 * scores for the chart, fills a flipper with alert items, and shows or hides the update-time
 * label. setData drives all of it: it finds the current hour, collects the datetimes of the
 * window, and filters the temperature, sky, wind and pressure series to them. It then scores each
 * hour and sets up the alerts and the timestamp. refreshUpdateTime reads the timestamp that
 * setData stored in the label's tag, and can be called again later to refresh the relative text.
 */
package com.teldalix.diaozk.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.weather.detail.alert.WeatherAlertDetailActivity
import com.teldalix.diaozk.module.fishing_index.FishingScoreModel
import com.teldalix.diaozk.module.weahter.model.ResultDataModel
import app.ui.binding.WeatherAlertItemBinding
import app.ui.binding.WeatherHourlyIndexBinding
import app.router.DateHelper
import weather.fishing.FishingScoreCalculator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ui2.onClick
import json.JsonHelper
import com.blankj.utilcode.util.TimeUtils
import weather.WeatherCodeHelper
import java.util.Calendar

class WeatherHourlyIndexView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), DefaultLifecycleObserver {

    /**
     * Inflated without attaching, so that init can add the root itself to this FrameLayout.
     */
    private val binding = WeatherHourlyIndexBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.weather_hourly_index_layout, this, false)
    )

    init {
        addView(binding.root)
    }

    /**
     * 设置背景可点击事件
     */
    fun setViewClickListener(block: () -> Unit) {
        binding.viewClickArea.onClick { block() }
    }


    /**
     * 刷新更新时间
     */
    fun refreshUpdateTime() {
        // Does nothing while the label is hidden or before setData has stored a timestamp in its
        // tag.
        if (binding.tvUpdateTime.visibility != VISIBLE || binding.tvUpdateTime.tag == null) return
        val tag = binding.tvUpdateTime.tag
        // Gives the span from the stored time to now with precision 3. An empty result shows 刚刚更新.
        val time = TimeUtils.getFitTimeSpan(System.currentTimeMillis(), tag.toString().toLong(), 3)
        binding.tvUpdateTime.text = if (time.isEmpty()) "刚刚更新" else "${time}之前更新"
    }

    /**
     * 设置预警信息
     */
    fun setupAlerts(flipper: ViewFlipper, bean: ResultDataModel.ResultBean?) {
        // Clears earlier items so that repeated calls replace them rather than append.
        flipper.removeAllViews()
        val alert = bean?.alert
        alert?.content?.forEach { bean ->
            val binding = WeatherAlertItemBinding.bind(
                LayoutInflater.from(flipper.context).inflate(R.layout.weather_alert_item, flipper, false)
            )
            binding.text.text = WeatherCodeHelper().title(bean.code)
            binding.icon.setImageResource(WeatherCodeHelper().iconRes(bean.code))
            binding.root.onClick {
                val activity = ActivityUtils.getTopActivity()
                val intent = Intent(activity, WeatherAlertDetailActivity::class.java)
                // Tapping any item sends the whole alert content list as JSON under dataString,
                // not just the tapped entry.
                intent.putExtra("dataString", JsonHelper.toJson(alert.content))
                activity.startActivity(intent)
            }
            flipper.addView(binding.root)
        }

        // Flipping starts only with two or more items. After 3s the second item is shown, and the
        // flipper then advances every 3000ms. The coroutine runs in the view tree's lifecycle
        // scope, so if no lifecycle owner is found, nothing flips.
        if (flipper.childCount > 1) {
            flipper.flipInterval = 3000
            flipper.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                delay(3000)
                flipper.displayedChild = 1
                flipper.startFlipping()
            }
        }
    }


    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    fun setData(data: ResultDataModel) {
        val now = Calendar.getInstance()
        now.time = TimeUtils.getNowDate()

        // 找到当前时间的位置
        val nowIndex = data.result.hourly.temperature.indexOfFirst { hourly ->
            val hourlyCal = Calendar.getInstance()
            hourlyCal.time = DateHelper.parseDate(hourly.datetime)

            hourlyCal[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH] &&
                    hourlyCal[Calendar.HOUR_OF_DAY] == now[Calendar.HOUR_OF_DAY]
        }

        // The window covers up to 24 hourly entries from the current hour, or from the first
        // entry when the current hour is absent. nowIndex 5 with 48
        // entries gives 5..28; with 20 entries it gives 5..19.
        val startIndex = nowIndex.coerceAtLeast(0)
        val rangeEnd = minOf(startIndex + 23, data.result.hourly.temperature.size - 1)
        val possibleDateTexts = (startIndex..rangeEnd).map {
            data.result.hourly.temperature[it].datetime
        }

        // The four series are filtered by datetime and then paired by position below. Each one
        // must therefore hold the window's datetimes in the same order.
        val temperatures = data.result.hourly.temperature.filter { it.datetime in possibleDateTexts }
        val skycons = data.result.hourly.skycon.filter { it.datetime in possibleDateTexts }
        val windList = data.result.hourly.wind.filter { it.datetime in possibleDateTexts }
        val pressureList = data.result.hourly.pressure.filter { it.datetime in possibleDateTexts }

        val result = mutableListOf<Pair<String, FishingScoreModel>>()

        for (index in temperatures.indices) {
            result.add(
                Pair(
                    temperatures[index].datetime,
                    FishingScoreCalculator.computeFishingScore(
                        temperatures[index].value.toInt(),
                        skycons[index].value,
                        windList[index].speed.toInt(),
                        windList[index].direction,
                        pressureList[index].value.toInt()
                    )
                )
            )
        }

        // The chart requests layout on this call, because its width follows the entry count.
        binding.chartHourlyView.setData(result)

        // 预警信息展示
        val flipper = binding.llAlertFlipper
        setupAlerts(flipper, data.result)

        // 更新时间
        val alertCount = if (data.result.alert != null && data.result.alert.content != null) {
            data.result.alert.content.size
        } else {
            0
        }

        // With any alert the update-time label is hidden. Otherwise it is stamped with the current
        // millis and its text is refreshed at once.
        if (alertCount > 0) {
            binding.tvUpdateTime.visibility = GONE
        } else {
            binding.tvUpdateTime.visibility = VISIBLE
            binding.tvUpdateTime.tag = System.currentTimeMillis()
            refreshUpdateTime()
        }

    }

}
