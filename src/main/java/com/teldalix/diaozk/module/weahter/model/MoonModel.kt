package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * One day of the moon: date "yyyy-MM-dd", phase name, rise and set "HH:mm".
 */
@Keep
class MoonModel(
    val date: String = "",
    val phase_name: String = "",
    val rise: String = "",
    val set: String = "",
)
