/*
 * Lists weather alerts that arrive as a JSON string in the "dataString" extra. The JSON is parsed
 * into ContentBean items, the header shows the selected address name and alert count, and a BRV
 * list with one item type renders each alert. The icon, title and header color of each item come
 * from WeatherCodeHelper using the alert's code, and the publish time is formatted from a seconds
 * timestamp.
 */
package com.teldalix.diaozk.feature.weather.detail.alert

import location.AddressStore
import app.common.AnalyticsHelper
import android.os.Bundle
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.teldalix.diaozk.R
import com.teldalix.diaozk.base.BaseActivity
import com.teldalix.diaozk.module.weahter.model.AlertDataModel
import app.ui.binding.WeatherAlertDetailInfoBinding
import app.ui.binding.WeatherAlertDetailItemBinding
import app.ui2.dpToPx
import android.graphics.Color
import json.JsonHelper
import com.blankj.utilcode.util.TimeUtils
import weather.WeatherCodeHelper

class WeatherAlertDetailActivity : BaseActivity<WeatherAlertDetailInfoBinding>() {
    override fun onPageViewCreated(savedInstanceState: Bundle?) {
        appBarView?.setTitle("预警信息")
        AnalyticsHelper.logEvent("weather__warning_detail")
        val data =
            JsonHelper.fromJson<List<AlertDataModel.ContentBean>>(
                intent.getStringExtra("dataString"),
                JsonHelper.getListType(AlertDataModel.ContentBean::class.java)
            )

        // The address name is added only when the selected address has a value. With three alerts,
        // the header text ends in " (预警信息3条)".
        binding.weatherSummary.text = StringBuilder().apply {
            AddressStore.selectedAddress().value?.let {
                append(it.name)
            }
            append(" (预警信息" + data.size + "条)")
        }.toString()

        binding.recyclerView.linear()
            .divider {
                orientation = DividerOrientation.HORIZONTAL
                // Items are separated by 12dp horizontal dividers.
                setDivider(12f.dpToPx(), false)
            }
            .setup {
                addType<AlertDataModel.ContentBean>(R.layout.weather_alert_detail_item_layout)
                onBind {
                    val binding = WeatherAlertDetailItemBinding.bind(itemView)
                    binding.icon.setImageResource(WeatherCodeHelper().iconRes(getModel<AlertDataModel.ContentBean>().code))
                    binding.title.text = WeatherCodeHelper().title(getModel<AlertDataModel.ContentBean>().code)
                    // pubtimestamp is in seconds, and the 1000L multiplier turns it into
                    // milliseconds as a Long, so 1,700,000,000 becomes 1,700,000,000,000.
                    binding.date.text =
                        TimeUtils.millis2String(
                            getModel<AlertDataModel.ContentBean>().pubtimestamp * 1000L,
                            TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm:ss")
                        )
                    val color = WeatherCodeHelper.colorHex(getModel<AlertDataModel.ContentBean>().code)
                    // The header is recolored only when the code maps to a non-empty hex color;
                    // otherwise it keeps the shape color from the layout.
                    if (color.isNotEmpty()) {
                        binding.headerLayout.shapeBuilder!!.setSolidColor(Color.parseColor(color))
                            .into(binding.headerLayout)
                    }
                    binding.detail.text = getModel<AlertDataModel.ContentBean>().description
                }
            }.models = data
    }
}
