package com.teldalix.diaozk.common.database.weather.table

import androidx.annotation.Keep

/**
 * A row of pressure: pressure is the lowest Pa of the band, as text.
 */
@Keep
class WeatherTablePressure {
    var id: Long = 0
    var pressure: String = ""
    var score: Int = 0
}
