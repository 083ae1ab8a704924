/*
 * Shows a bottom popup with a month calendar for each distinct year and month found in the
 * yyyyMMdd strings it is given. The user can step between months and pick a day, which is sent
 * back through callback as a yyyyMMdd string before the popup closes. onViewCreated binds the
 * layout, buildMonths fills months and monthDateStrings, and refresh draws the header and the day
 * grid for monthIndex. A separate button opens the tidal difference screen with the tide point and
 * every built day.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import calendar.MonthCalendar
import calendar.SolarDate
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.teldalix.diaozk.R
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import com.drake.brv.annotaion.DividerOrientation
import app.ui.binding.TideMonthPopupBinding
import app.ui.binding.TideMonthPopupDayItemBinding
import com.blankj.utilcode.util.TimeUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import tide.TideStatusHelper
import java.util.Calendar
import kotlin.math.abs
import app.ui2.onClick
import app.ui2.dpToPx
import razerdp.basepopup.BasePopupWindow

class TideDateSelectorPopup(
    context: Context,
    tmpDateList: List<String>,
    private val selectDate: String,
    private val tidePoint: TidePoint
) : BasePopupWindow(context) {

    private val dateList = tmpDateList
    /**
     * One list of days for each distinct year and month, in the order each first appears in
     * dateList; monthIndex selects which one is shown.
     */
    private val months: MutableList<List<SolarDate>> = ArrayList()
    private val monthDateStrings = mutableListOf<String>()
    /**
     * Kept within 0 until months.size - 1 by the previous and next handlers.
     */
    private var monthIndex: Int = 0
    /**
     * Receives the picked day as yyyyMMdd; while it is unassigned, onDateSelected returns without
     * reporting or dismissing.
     */
    lateinit var callback: (String) -> Unit

    /**
     * Parsed once on first use, so selectDate must be in yyyyMMdd form.
     */
    private val selectedDate: SolarDate by lazy {
        SolarDate.fromDate(TimeUtils.string2Date(selectDate, "yyyyMMdd"))
    }

    /**
     * Rebuilt from year, month and day alone, so comparisons against it only involve those fields.
     */
    private val today: SolarDate by lazy {
        val now = SolarDate.fromDate(TimeUtils.getNowDate())
        SolarDate.of(now.year,now.month,now.day)
    }

    private lateinit var binding: TideMonthPopupBinding

    init {
        setPopupGravity(Gravity.BOTTOM)
        // Taps outside do not close the popup; only the close button or a selection dismisses it.
        setOutSideDismiss(false)
        setContentView(R.layout.tide_month_popup_layout)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = TideMonthPopupBinding.bind(contentView)

        val lp = binding.rv.layoutParams as LinearLayout.LayoutParams
        lp.height = 430f.dpToPx()
        binding.rv.layoutParams = lp

        buildMonths()
        bindClickListeners()

        // updateHeader and showMonthData both read months[monthIndex][0], so refresh runs only
        // when the first month has at least one day.
        if (months.isNotEmpty() && months[0].isNotEmpty()) {
            refresh()
        }
    }

    private fun bindClickListeners() {
        binding.ivMonthPre.onClick {
            // With three months, repeated taps stop at index 0 here and at index 2 in the next
            // handler.
            if (monthIndex > 0) {
                monthIndex--
                refresh()
            }
        }

        binding.ivMonthNext.onClick {
            if (monthIndex < months.size - 1) {
                monthIndex++
                refresh()
            }
        }

        binding.tvToday.onClick {
            // Unlike a tap on today's grid cell, which is ignored, this button reports the current
            // date.
            val now = SolarDate.fromDate(TimeUtils.getNowDate())
            onDateSelected(now)
        }

        binding.ivClose.onClick {
            dismiss()
        }

        binding.tvTidalDiff.onClick {
            val context = ActivityUtils.getTopActivity()
            val intent = Intent(context, TidalDifferenceActivity::class.java)
            intent.putExtra("tidePoint", tidePoint)
            // A copy of all built days is passed, not only those in the visible month.
            intent.putStringArrayListExtra("dateList", ArrayList(monthDateStrings))
            context.startActivity(intent)
        }
    }

    /**
     * Two input strings in the same month and one in the following month reduce to two year-month
     * pairs, so months gets two entries.
     */
    private fun buildMonths() {
        // 拆分 yyyyMMdd
        val distinctYMs = dateList.map { str ->
            val date = SolarDate.fromDate(TimeUtils.string2Date(str, "yyyyMMdd"))
            Pair(date.year, date.month)
        }.distinct()

        // Cleared once, so after the loop monthDateStrings holds the days of every month built,
        // and that is the list passed to the tidal difference screen.
        monthDateStrings.clear()
        months.addAll(distinctYMs.map { (year, month) ->
            val solar = MonthCalendar.of(year, month).days
            monthDateStrings.addAll(solar.map { date ->
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.YEAR, date.year)
                // Calendar months count from zero, so month 3 is stored as 2; the time-of-day
                // fields are not cleared but the yyyyMMdd format ignores them.
                calendar.set(Calendar.MONTH, date.month - 1)
                calendar.set(Calendar.DAY_OF_MONTH, date.day)
                val formattedDate = TimeUtils.date2String(calendar.time, "yyyyMMdd")
                formattedDate
            })
            solar
        })
    }

    private fun onDateSelected(date: SolarDate) {
        if (!::callback.isInitialized) {
            return
        }
        // Pads month and day to two digits, so month 3 and day 7 become "03" and "07" after the
        // year.
        callback.invoke("${date.year}${if (date.month < 10) "0" else ""}${date.month}${if (date.day < 10) "0" else ""}${date.day}")
        dismiss()
    }

    private fun showMonthData() {
        // The grid, divider and item types are set up only on the first call; later calls just
        // replace the models.
        if (binding.rv.adapter == null) {
            binding.rv.grid(7).divider {
                orientation = DividerOrientation.HORIZONTAL
                setDivider(0.5f.dpToPx(), false)
                setColor(Color.parseColor("#EEEEEE"))
            }.setup {
                addType<SolarDate>(R.layout.tide_month_popup_day_item)
                // Int models are blank filler cells, so getBindingOrNull returns null for them and
                // onBind leaves them alone.
                addType<Int>(R.layout.tide_month_popup_day_place_holder)
                onBind {
                    val binding: TideMonthPopupDayItemBinding? = getBindingOrNull<TideMonthPopupDayItemBinding>()
                    if (binding != null) {
                        val date = getModel<SolarDate>()
                        binding.tvDaySolar.text = date.day.toString()
                        val lunarDate = date.lunar
                        binding.tvDayLunar.text = lunarDate.chineseDay
                        // The tide status text is derived from the lunar day number.
                        binding.tvTideStatus.text = TideStatusHelper.getTideStatus(lunarDate.day)
                        val llDateLayoutShapeBuilder = binding.llDateLayout.shapeBuilder!!
                        // The selected highlight matches on year, month and day.
                        if (selectedDate.isSameDay(date)) {
                            llDateLayoutShapeBuilder.setSolidColor(Color.parseColor("#FF2442"))
                            llDateLayoutShapeBuilder.setStrokeColor(Color.TRANSPARENT)
                        }else{
                            llDateLayoutShapeBuilder.setSolidColor(Color.TRANSPARENT)
                            llDateLayoutShapeBuilder.setStrokeColor(Color.TRANSPARENT)
                        }
                        // The today style is applied after the selected style, so it replaces it
                        // unless the selected date is today.
                        if (date.day == today.day && date.month == today.month && !selectedDate.isSameDay(today)) {
                            llDateLayoutShapeBuilder.setSolidColor(Color.parseColor("#DEDEDE"))
                            llDateLayoutShapeBuilder.setStrokeColor(Color.parseColor("#DEDEDE"))
                            binding.tvDaySolar.setTextColor(Color.WHITE)
                            binding.tvDayLunar.setTextColor(Color.WHITE)
                        } else {
                            binding.tvDaySolar.setTextColor(Color.parseColor("#333333"))
                            binding.tvDayLunar.setTextColor(Color.parseColor("#666666"))
                        }
                        llDateLayoutShapeBuilder.into(binding.llDateLayout)
                        val tvTideStatusShapeBuilder = binding.tvTideStatus.shapeBuilder!!
                        // The stroke colour is picked by comparing the displayed status text with
                        // the localized resource strings; any other text takes the last branch.
                        val tideText = binding.tvTideStatus.text.toString();
                        tvTideStatusShapeBuilder.setStrokeColor(when (tideText) {
                            Utils.getApp().getString(R.string.Weather_MonthTide_Spring) -> {
                                // 大潮
                                Color.parseColor("#EE6C6C")
                            }
                            Utils.getApp().getString(R.string.Weather_MonthTide_Middle) -> {
                                // 中潮
                                Color.parseColor("#6B9EE7")
                            }
                            else -> {
                                // 小潮
                                Color.parseColor("#81D5B5")
                            }
                        })
                        tvTideStatusShapeBuilder.into(binding.tvTideStatus)
                    }
                }
                // A tap on a day reports it and closes the popup, except for today's cell, which
                // does nothing here.
                onClick(R.id.item_day_layout) {
                    val date = getModel<SolarDate>()
                    if (!date.isSameDay(today)) {
                        onDateSelected(date)
                    }
                }
            }
        }

        val safeData = mutableListOf<Any>()

        // placeholders before the first day of the month
        val firstDay = months[monthIndex][0].offset
        if (firstDay > 0) {
            repeat(firstDay) {
                safeData.add(0)
            }
        }
        safeData.addAll(months[monthIndex])
        binding.rv.models = safeData
    }

    private fun refresh() {
        updateHeader()
        showMonthData()
    }

    private fun updateHeader() {
        // The header label is built from the first day of the shown month.
        val date = months[monthIndex][0]
        val calendar = Calendar.getInstance()
        calendar.set(date.year, date.month - 1, date.day)
        binding.tvMonth.text = TimeUtils.date2String(calendar.time,"yy年 MM月")
        // The arrows are tinted differently at either end, using the same bounds that the click
        // guards check.
        binding.ivMonthPre.setColorFilter(if (monthIndex == 0) Color.parseColor("#EEEEEE") else Color.parseColor("#C6D1DD"))
        binding.ivMonthNext.setColorFilter(if (monthIndex == months.size - 1) Color.parseColor("#EEEEEE") else Color.parseColor("#C6D1DD"))
    }
}
