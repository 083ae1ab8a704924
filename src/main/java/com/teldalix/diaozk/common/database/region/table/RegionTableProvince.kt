/*
 * One region_province row as mutable fields, defaulting to zero and empty strings.
 */
package com.teldalix.diaozk.common.database.region.table

import androidx.annotation.Keep

/**
 * A row of region_province.
 */
@Keep
class RegionTableProvince {
    var id: Long = 0
    var code: String = ""
    var name: String = ""
    var short_name: String = ""
}
