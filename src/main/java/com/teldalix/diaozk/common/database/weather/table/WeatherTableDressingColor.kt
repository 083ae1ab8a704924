/*
 * One dressing_color row as mutable fields, defaulting to zero and empty strings.
 */
package com.teldalix.diaozk.common.database.weather.table

import androidx.annotation.Keep

/**
 * A row of dressing_color.
 */
@Keep
class WeatherTableDressingColor {
    var id: Long = 0
    var zhi: String = ""
    var type: String = ""
    var color: String = ""
}
