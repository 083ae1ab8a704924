package com.teldalix.diaozk.common.database.region.table

import androidx.annotation.Keep

/**
 * A row of region_city. flag "0" marks a root row, not a city.
 */
@Keep
class RegionTableCity {
    var id: Long = 0
    var code: String = ""
    var name: String = ""
    var short_name: String = ""
    var province_code: String = ""
    var flag: String = ""
    var location: String = ""
}
