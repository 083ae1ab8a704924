package com.teldalix.diaozk.common.database.weather.table

import androidx.annotation.Keep

/**
 * A row of temperature: the score of one whole degree.
 */
@Keep
class WeatherTableTemperature {
    var id: Long = 0
    var temperature: Int = 0
    var score: Int = 0
    var extreme: Int = 0
    var guide_str_1: String = ""
    var guide_str_5: String = ""
}
