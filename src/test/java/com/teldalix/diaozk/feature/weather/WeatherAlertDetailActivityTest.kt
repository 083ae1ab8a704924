/*
 * Builds the alert screen's intent by hand, with two alerts serialised to JSON in the "dataString"
 * extra, starts it through Robolectric, and checks the summary line and the first two list rows.
 * Each title is expected to be derived from the alert's code, the body from its description, and
 * the date from its publish timestamp.
 */
package com.teldalix.diaozk.feature.weather

import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.ui.binding.WeatherAlertDetailItemBinding
import com.teldalix.diaozk.R
import com.teldalix.diaozk.feature.weather.detail.alert.WeatherAlertDetailActivity
import com.teldalix.diaozk.module.weahter.model.AlertDataModel
import json.JsonHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.util.Locale

/** An alert item of the weather home opens the alert screen with the alerts as JSON. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WeatherAlertDetailActivityTest {

    @Test
    fun showsEachAlertWithItsKindLevelAndTime() {
        // Seconds since the epoch; the screen is expected to multiply by 1000 before formatting,
        // as the expected value below does.
        val published = 1_700_000_000L
        val alerts = listOf(
            AlertDataModel.ContentBean(code = "0502", pubtimestamp = published, description = "预计风力6级"),
            AlertDataModel.ContentBean(code = "0204", pubtimestamp = published, description = "暴雨"),
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), WeatherAlertDetailActivity::class.java)
            .putExtra("dataString", JsonHelper.toJson(alerts))
        val activity = Robolectric.buildActivity(WeatherAlertDetailActivity::class.java, intent).setup().get()

        // The selected place, if an earlier job chose one, comes before the count.
        val place = location.AddressStore.getSelectedAddress()?.name ?: ""
        // The expected text joins the place name, a space and the alert count, so with no selected
        // address it starts with a space.
        assertEquals("$place (预警信息2条)", activity.findViewById<TextView>(R.id.tv_weather_summary)!!.text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.rv)!!
        // the summary heads the list
        assertTrue(activity.findViewById<TextView>(R.id.tv_weather_summary)!!.bottom <= list.top)
        list.measure(0, 0)
        // A 4000 px tall layout leaves room for both alert rows to be attached.
        list.layout(0, 0, 1080, 4000)
        // ViewBinding's bind looks up the row's views by id and throws if the row does not match
        // the item layout.
        val first = WeatherAlertDetailItemBinding.bind(list.getChildAt(0))
        assertEquals("大风黄色预警", first.title.text.toString())
        assertEquals("预计风力6级", first.detail.text.toString())
        // Formatted with the default locale and time zone, the same ones the screen is expected to
        // use, so the check holds on any machine.
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(published * 1000)
        assertEquals(time, first.date.text.toString())
        assertEquals("暴雨红色预警", WeatherAlertDetailItemBinding.bind(list.getChildAt(1)).title.text.toString())
    }
}
