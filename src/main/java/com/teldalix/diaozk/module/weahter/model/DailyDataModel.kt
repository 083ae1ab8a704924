package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * Day by day forecast, from yesterday on.
 */
@Keep
class DailyDataModel(
    val skycon: List<SkyconBean> = emptyList(),
    val temperature: List<TemperatureBean> = emptyList(),
    // The coordinates the data was asked for.
    var lonLat: String = "",
) {
    @Keep
    class SkyconBean(val date: String = "", val value: String = "")

    @Keep
    class TemperatureBean(val date: String = "", val max: Double = 0.0, val min: Double = 0.0, val avg: Double = 0.0)
}
