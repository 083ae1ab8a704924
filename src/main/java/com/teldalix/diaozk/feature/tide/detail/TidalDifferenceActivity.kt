/*
 * Shows one tide point's days as month pages, with a bar per day spanning the low and high tide
 * times. Date strings from the intent are parsed, grouped by solar month and turned into day items
 * from TideRepository's low and high tides, and each item then gets a bar width from the gap
 * between those tides. monthIndex is the shared state: the arrow buttons move it within monthList,
 * and refreshViews redraws the header and list. buildMonthData must run before the first
 * refreshViews, since every view update indexes monthList.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import calendar.LunarDate
import calendar.SolarDate
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import app.ui.binding.TidalDifferenceBinding
import app.ui.binding.TidalDifferenceItemBinding
import tide.TideRepository
import app.router.ShapeGradientAngle
import app.router.ShapeGradientType
import app.ui2.dpToPx
import app.ui2.dpToPxFloat
import app.ui2.onClick
import util.AppUtil

class TidalDifferenceActivity : BaseActivity<TidalDifferenceBinding>() {
    private val tidePoint by lazy {
        // The `!!` makes the screen fail at once if it is started without a "tidePoint" extra.
        intent.getParcelableExtra<TidePoint>("tidePoint")!!
    }
    private val dateList by lazy { intent.getStringArrayListExtra("dateList")!! }
    /**
     * Holds one list per month that kept at least one day with tide data, so no inner list is
     * empty and updateMonthHeader can read its first element.
     */
    private val monthList = arrayListOf<List<DayTideItem>>()
    private var monthIndex = 0

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle(tidePoint.name)
        buildMonthData()
        setupMonthNavigation()
        refreshViews()
    }

    private fun buildMonthData() {
        val parsedDates = dateList.map { dateStr ->
            val date = TimeUtils.string2Date(dateStr, "yyyyMMdd")
            SolarDate.fromDate(date) to dateStr
        }

        // groupBy keeps the months in the order their first date appears in dateList, which sets
        // the page order.
        val grouped = parsedDates.groupBy { (date, _) -> date.month }

        grouped.values.forEach { group ->
            val data = group.map { (_, dateStr) -> dateStr }.mapNotNull { date ->
                val low = TideRepository.getLowTide(
                    date,
                    tidePoint.id.toString()
                )
                val high = TideRepository.getHighTide(date, tidePoint.id.toString())
                val sortedTides = listOfNotNull(low, high)
                // 没有潮汐数据的日期保持空时间，随后被过滤掉
                var start = ""
                var end = ""
                if (sortedTides.isNotEmpty()) {
                    // Start and end are the earlier and later of the two tide times, whichever of
                    // low or high that is. With only one tide, both equal its time.
                    start = sortedTides.minOf { it.time }
                    end = sortedTides.maxOf { it.time }
                }
                val dateSolar = SolarDate.fromDate(TimeUtils.string2Date(date, "yyyyMMdd"))
                // todayString is taken from the current time for every item while the list is
                // built, and is not refreshed later.
                DayTideItem(
                    TimeUtils.date2String(
                        TimeUtils.getNowDate(),
                        "yyyyMMdd"
                    ),
                    date, low?.tide_height ?: "", high?.tide_height ?: "",
                    start, end, dateSolar, dateSolar.lunar
                )
            }.filter { it.tideStartTime.isNotEmpty() }
            // A month whose days all lack tide data adds no page.
            if (data.isNotEmpty()) monthList.add(data)
        }

        // 计算潮差的宽度值
        val minWidth = dpToPxFloat(130f)
        val maxWidth = dpToPxFloat(250f)

        monthList.forEach { list ->
            list.forEach {
                val end = TimeUtils.string2Date(it.tideEndTime, "yyyyMMddHHmm")
                val start = TimeUtils.string2Date(it.tideStartTime, "yyyyMMddHHmm")
                // Half the minutes between the two tides are multiplied by 0.5 dp, so the bar
                // grows a quarter dp per minute. For example, 720 minutes gives 360, or 180 dp.
                // 360 minutes gives 90 dp, which is raised to the 130 dp floor. The 250 dp cap is
                // reached at 1000 minutes, and a single-tide day gets the floor.
                val minutes = (end.time - start.time) / 1000 / 60 / 2
                it.width = (minutes * dpToPxFloat(0.5f)).coerceAtMost(maxWidth).coerceAtLeast(minWidth)
            }
        }
    }

    private fun setupMonthNavigation() {
        binding.ivMonthPre.onClick {
            // The bounds checks stop at the first and last month, so clicks there do nothing, even
            // when monthList is empty.
            if (monthIndex > 0) {
                monthIndex--
                refreshViews()
            }
        }

        binding.ivMonthNext.onClick {
            if (monthIndex < monthList.size - 1) {
                monthIndex++
                refreshViews()
            }
        }
    }


    private fun showMonthData() {
        // The adapter, divider and bind logic are built only on the first call. Later calls just
        // replace the models for the current month.
        if (binding.rv.adapter == null) {
            binding.rv.linear().divider {
                setDivider(dpToPx(15f), false)
                includeVisible = true
            }.setup {
                addType<DayTideItem>(R.layout.tidal_difference_item)
                onBind {
                    val binding = getBindingOrNull<TidalDifferenceItemBinding>() ?: return@onBind
                    val model = getModel<DayTideItem>()
                    binding.tvMinHeight.text = AppUtil.formatTide(model.minTideHeight)
                    binding.tvMaxHeight.text = AppUtil.formatTide(model.maxTideHeight)
                    binding.tvStartTime.text = formatTime(model.tideStartTime)
                    binding.tvEndTime.text = formatTime(model.tideEndTime)
                    binding.tvDesc.apply {
                        val text = SpanUtils.with(binding.tvDesc)
                            .append(model.dateSolar.day.toString() + "日")
                            .setForegroundColor(Color.WHITE)
                        val lunar = AppUtil.formatLunarDay(model.dateLunar.day)
                        text.append("(${lunar})")
                            .setForegroundColor(Color.parseColor(if ("死讯" == lunar) "#33000000" else "#FFFFFF"))
                            .create()
                    }
                    binding.llContentLayout.shapeBuilder!!.apply {
                        // Comparing yyyyMMdd strings as integers orders them by calendar date, so
                        // today and later days take the first colour of each pair and earlier days
                        // the second.
                        val isFill = model.dateString.toInt() >= model.todayString.toInt()
                        setGradientStartColor(
                            Color.parseColor(if (isFill) "#6089E9" else "#B6C1DA")
                        )
                        setGradientEndColor(
                            Color.parseColor(if (isFill) "#50CBEF" else "#B6C1DA")
                        )
                        setGradientType(ShapeGradientType.LINEAR)
                        setGradientOrientation(ShapeGradientAngle.LEFT_RIGHT)
                        into(binding.llContentLayout)
                    }
                    binding.llContentLayout.updateLayoutParams<RelativeLayout.LayoutParams> {
                        // Applies the width computed in buildMonthData, so the bar length tracks
                        // the tide span.
                        width = model.width.toInt()
                    }
                }
            }
        }
        binding.rv.models = monthList[monthIndex]
    }

    private fun refreshViews() {
        // With no month data, the header and list are never filled and the click handlers cannot
        // change monthIndex.
        if (monthList.isEmpty()) return
        updateMonthHeader()
        showMonthData()
    }

    private fun updateMonthHeader() {
        binding.tvMonth.text = TimeUtils.date2String(
            TimeUtils.string2Date(monthList[monthIndex][0].dateString, "yyyyMMdd"),
            "yy年 MM月"
        )
        // Each arrow takes the first colour when it is at its end of the range, marking it as
        // inactive.
        binding.ivMonthPre.setColorFilter(Color.parseColor(if (monthIndex == 0) "#EEEEEE" else "#C6D1DD"))
        binding.ivMonthNext.setColorFilter(Color.parseColor(if (monthIndex == monthList.size - 1) "#EEEEEE" else "#C6D1DD"))
    }

    /**
     * Null or empty times give an empty label. Otherwise the yyyyMMddHHmm string is cut down to
     * hours and minutes.
     */
    private fun formatTime(dateTime: String?) = if (dateTime.isNullOrEmpty()) ""
    else TimeUtils.date2String(
        TimeUtils.string2Date(dateTime, "yyyyMMddHHmm"),
        "HH:mm"
    )

    /**
     * width is the only mutable field. It stays 0 until buildMonthData's second pass sets it, and
     * binding reads it.
     */
    class DayTideItem(
        val todayString: String,
        val dateString: String,
        val minTideHeight: String,
        val maxTideHeight: String,
        val tideStartTime: String, val tideEndTime: String,
        val dateSolar: SolarDate, val dateLunar: LunarDate,
        var width: Float = 0f,
    )
}
