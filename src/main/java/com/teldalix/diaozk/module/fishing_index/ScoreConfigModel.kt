package com.teldalix.diaozk.module.fishing_index

import androidx.annotation.Keep

/**
 * One fishing-score band of the config (weather.fish_score): scores from low to high, inclusive,
 * get this name, short name and colour.
 */
@Keep
class ScoreConfigModel(
    @JvmField val low: Int = 0,
    @JvmField val high: Int = 0,
    val name: String = "",
    val short_name: String = "",
    val color: String = "",
)
