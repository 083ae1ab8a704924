/*
 * Holds the hourly part of the weather answer as separate lists, one bean type for each quantity,
 * each entry tied to its datetime string. WeatherDetailFragment filters humidity, pressure and
 * wind by a "yyyy-MM-dd" prefix, so every datetime must begin with its date. Every property has a
 * default, so each bean can be built without arguments.
 */
package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * Hour by hour series, each entry with its "yyyy-MM-dd'T'HH:mm+08:00" datetime.
 */
@Keep
class HourDataModel(
    val skycon: List<SkyconBean> = emptyList(),
    val temperature: List<TemperatureBean> = emptyList(),
    val humidity: List<HumidityBean> = emptyList(),
    val pressure: List<PressureBean> = emptyList(),
    val cloudrate: List<CloudrateBean> = emptyList(),
    val wind: List<WindBean> = emptyList(),
    val air_quality: AirQualityBean = AirQualityBean(),
) {
    @Keep
    class SkyconBean(val datetime: String = "", val value: String = "")

    @Keep
    class TemperatureBean(val datetime: String = "", val value: Double = 0.0)

    @Keep
    class HumidityBean(val datetime: String = "", val value: Double = 0.0)

    @Keep
    class PressureBean(val datetime: String = "", val value: Double = 0.0)

    @Keep
    class CloudrateBean(val datetime: String = "", val value: Double = 0.0)

    /**
     * The speed is a Float. WeatherDetailFragment picks the day's maximum and truncates it to Int
     * for the wind-level lookup.
     */
    @Keep
    class WindBean(val datetime: String = "", val speed: Float = 0f, val direction: Float = 0f)

    @Keep
    class AirQualityBean(val aqi: List<AqiBean> = emptyList()) {
        /**
         * Each entry carries two index values, chn and usa, for the same hour.
         */
        @Keep
        class AqiBean(val datetime: String = "", val value: ValueBean = ValueBean()) {
            @Keep
            class ValueBean(val chn: Double = 0.0, val usa: Double = 0.0)
        }
    }
}
