/*
 * Shows the tide details for one tide point, taken from the fragment arguments, with a horizontal
 * strip of date tabs built from the dates the repository returns for that point. Tab clicks, the
 * date popup and the initial setup all go through onTabSelected. It stores the selected index,
 * moves the indicator, sets the month label and calls showContentByDate. That method writes the
 * lunar day summary at once and loads the chart and the two tide lists in lifecycleScope
 * coroutines, with the queries run through withIo. showTideInfo sets up each list's adapter on its
 * first call and only swaps models after that.
 */
package com.teldalix.diaozk.feature.tide.detail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import calendar.SolarDate
import com.blankj.utilcode.util.SpanUtils
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseFragment
import com.teldalix.diaozk.common.database.tide.table.Tide
import com.teldalix.diaozk.common.database.tide.table.TidePoint
import coroutine.withIo
import app.ui.binding.TideDetailDateTabItemBinding
import app.ui.binding.TideDetailStatusItemBinding
import app.ui.binding.TidePointDetailBinding
import app.ui2.dpToPx
import app.ui2.onClick
import app.router.DateHelper
import kotlinx.coroutines.launch
import app.common.NoOpPagerTitleListener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView
import tide.TideRepository
import tide.TideStatusHelper
import com.blankj.utilcode.util.TimeUtils
import kotlin.math.absoluteValue

class TideDetailFragment : BaseFragment<TidePointDetailBinding>() {
    /**
     * Read once from the "tidePoint" argument; the !! makes the fragment throw if the argument is
     * missing.
     */
    val tidePoint by lazy {
        requireArguments().getParcelable<TidePoint>("tidePoint")!!
    }
    /**
     * Computed on first access and then reused, so tab positions, selectedDateIndex and the
     * popup's choices all refer to the same list of yyyyMMdd strings.
     */
    val dateList by lazy {
        TideRepository.getTideDates(tidePoint.id, DateHelper.formatToday(""))
    }

    private fun initTabLayout() {
        val commonNavigator = CommonNavigator(requireActivity())
        commonNavigator.isEnablePivotScroll = true
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            // One tab per date string.
            override fun getCount() = dateList.size

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)

                val itemBinding = TideDetailDateTabItemBinding.bind(
                    LayoutInflater.from(context)
                        .inflate(R.layout.tide_detail_date_tab_item, commonPagerTitleView, false)
                )
                commonPagerTitleView.addView(itemBinding.root)
                val time = TimeUtils.string2Date(dateList[index], "yyyyMMdd")
                // 设置标题内容
                itemBinding.tideStatus.text =
                    TideStatusHelper.getTideStatus(SolarDate.fromDate(time).lunar.day.absoluteValue)
                // Today's tab shows "今天" with month and day; every other tab shows its weekday and
                // only the day of the month.
                if (TimeUtils.isToday(time)) {
                    itemBinding.week.text = "今天"
                    itemBinding.date.text = TimeUtils.date2String(time, "MM/dd")
                } else {
                    itemBinding.week.text = TimeUtils.getChineseWeek(time)
                    itemBinding.date.text = TimeUtils.date2String(time, "dd")
                }
                // 设置未选中和选中时的颜色
                commonPagerTitleView.onPagerTitleChangeListener = object : NoOpPagerTitleListener() {
                    override fun onSelected(index: Int, totalCount: Int) {
                        itemBinding.week.setTextColor(Color.parseColor("#99FFFFFF"))
                        itemBinding.date.setTextColor(Color.parseColor("#99FFFFFF"))
                    }

                    override fun onDeselected(index: Int, totalCount: Int) {
                        itemBinding.week.setTextColor(Color.WHITE)
                        itemBinding.date.setTextColor(Color.WHITE)
                    }
                }

                // Tab clicks take the same path as popup selections.
                commonPagerTitleView.onClick { onTabSelected(index) }
                return commonPagerTitleView
            }

            // No indicator is drawn.
            override fun getIndicator(context: Context?): Nothing? {
                return null
            }

        }
        binding.tabIndicator.navigator = commonNavigator

        (binding.tabIndicator.navigator as CommonNavigator).titleContainer.apply {
            // Dividers at the start, between tabs and at the end give every tab 10dp of spacing on
            // both sides.
            this.showDividers =
                LinearLayout.SHOW_DIVIDER_MIDDLE or LinearLayout.SHOW_DIVIDER_BEGINNING or LinearLayout.SHOW_DIVIDER_END
            this.dividerDrawable = object : ColorDrawable(Color.TRANSPARENT) {
                // The divider is transparent and only contributes its width.
                override fun getIntrinsicWidth() = dpToPx(10f)
            }
        }

        // Opens the first date when the strip is built; does nothing if the list is empty.
        onTabSelected(0)
    }

    /**
     * Kept so the popup opens on the date currently shown.
     */
    private var selectedDateIndex = 0

    @SuppressLint("SetTextI18n")
    fun onTabSelected(index: Int) {
        // indexOf returns -1 when the popup gives back a date that is not in dateList, so both
        // guards leave the current selection unchanged.
        if (dateList.isEmpty() || index == -1) {
            return
        }
        selectedDateIndex = index
        // Calling onPageSelected and then onPageScrolled with a zero offset highlights and scrolls
        // to the tab without any ViewPager attached.
        binding.tabIndicator.onPageSelected(index)
        binding.tabIndicator.onPageScrolled(index, 0f, 0)
        // Characters 4–5 of yyyyMMdd are the month, and toInt drops a leading zero, so "03"
        // becomes "3月".
        binding.tvMonth.text = "${dateList[index].substring(4, 6).toInt()}月"

        showContentByDate(dateList[index])
    }

    private fun showContentByDate(date: String) {
        // 加载图表
        lifecycleScope.launch {
            // The chart query runs through withIo, and the result is handed to the view back in
            // the launched coroutine.
            val list = withIo { TideRepository.getTideByDate(date, tidePoint.id.toString()) }
            binding.tideHeightView.setData(list)
        }

        val time = TimeUtils.string2Date(date, "yyyyMMdd")
        val lunarWrapper = SolarDate.fromDate(time)
        val lunar = lunarWrapper.lunar

        // Written right away, while the coroutines are still loading, from the lunar data for the
        // same date.
        SpanUtils.with(binding.tvDayInfo)
            .append(TimeUtils.date2String(time, "MM月dd日 "))
            .append("星期${lunar.weekName} ")
            .append("农历${lunar.lunarMonth}月${lunar.chineseDay} ")
            .append("${TideStatusHelper.getTideStatus(lunar.day)}(${TideStatusHelper.getTideDescription(lunar.day)})").create()

        // 加载涨退
        lifecycleScope.launch {
            // The two queries run one after the other in a single coroutine, so the first list is
            // already shown before the second query starts.
            val tidePushData = withIo {
                TideRepository.getTideByType(date, tidePoint.id.toString(), "2")
            }
            showTideInfo(binding.ivTiedDown, tidePushData)

            val tideTideData = withIo {
                TideRepository.getTideByType(date, tidePoint.id.toString(), "3")
            }
            showTideInfo(binding.ivTiedUp, tideTideData)
        }
    }

    fun showTideInfo(view: RecyclerView, list: List<Tide>) {
        // The adapter and its bind logic are registered only once per RecyclerView; later calls
        // just replace the models.
        if (view.adapter == null) {
            view.linear().setup {
                addType<Tide>(R.layout.tide_detail_status_item_layout)
                onBind {
                    val itemBinding = this.getBinding<TideDetailStatusItemBinding>()
                    val tide = this.getModel<Tide>()

                    // The tide time is stored as yyyyMMddHHmm and only the hour and minute are
                    // shown.
                    val time = TimeUtils.string2Date(tide.time, "yyyyMMddHHmm")
                    itemBinding.tvTime.text = TimeUtils.date2String(time, "HH:mm")

                    // tide_height is divided by 100 and formatted to one decimal place, for
                    // example 312 becomes "3.1m".
                    val height = String.format("%.1f", (tide.tide_height.toDouble()) / 100)
                    itemBinding.tvHeight.text = "${height}m"
                }
            }
        }
        view.models = list
    }

    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        // initTabLayout already loads the first date, so the content is filled in before the click
        // listener exists.
        initTabLayout()

        initClickListener()
    }

    private fun initClickListener() {
        binding.llDateSelector.onClick {
            if (dateList.isEmpty()) return@onClick
            // The popup receives a copy of the dates and the current date; its callback maps the
            // chosen date back to an index.
            TideDateSelectorPopup(requireActivity(), dateList.toMutableList(), dateList[selectedDateIndex], tidePoint).apply {
                callback = { date ->
                    val index = dateList.indexOf(date)
                    onTabSelected(index)
                }
            }.showPopupWindow()
        }
    }

    /**
     * This page has no app bar view.
     */
    override fun onCreateAppBarView(): View? {
        return null
    }

}
