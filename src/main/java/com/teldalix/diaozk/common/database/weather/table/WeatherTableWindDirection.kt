package com.teldalix.diaozk.common.database.weather.table

import androidx.annotation.Keep

/**
 * A row of wind_direction: the degrees from low up to high, as text.
 */
@Keep
class WeatherTableWindDirection {
    var id: Long = 0
    var wind_direction_low: String = ""
    var wind_direction_high: String = ""
    var wind_center_direction: String = ""
    var wind_direction_name: String = ""
    var score: Int = 0
}
