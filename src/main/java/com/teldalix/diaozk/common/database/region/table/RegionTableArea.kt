/*
 * One region_area row as mutable fields, with the id zero and the text empty by default.
 */
package com.teldalix.diaozk.common.database.region.table

import androidx.annotation.Keep

/**
 * A row of region_area.
 */
@Keep
class RegionTableArea {
    var id: Long = 0
    var code: String = ""
    var name: String = ""
    var city_code: String = ""
    var location: String = ""
}
