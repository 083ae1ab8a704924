package com.teldalix.diaozk.common.database.tide.table

import androidx.annotation.Keep

/**
 * A row of tide: time is "yyyyMMddHHmm", tide_height in cm, type "2" low and "3" high water
 * (other rows trace the curve).
 */
@Keep
class Tide {
    var id: Long = 0
    var point_id: Long = 0
    var date: String = ""
    var time: String = ""
    var tide_height: String = ""
    var type: String = ""
}
