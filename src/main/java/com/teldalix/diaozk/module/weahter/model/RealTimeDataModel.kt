package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * Conditions now: skycon code, temperature in °C, humidity as a fraction, pressure in Pa, wind in
 * km/h and degrees.
 */
@Keep
class RealTimeDataModel(
    val skycon: String = "",
    val temperature: Double = 0.0,
    val humidity: Double = 0.0,
    val pressure: Double = 0.0,
    val wind: WindBean = WindBean(),
    // The coordinates the data was asked for.
    var lonLat: String = "",
) {
    @Keep
    class WindBean(val speed: Double = 0.0, val direction: Float = 0f)
}
