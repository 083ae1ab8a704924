package com.teldalix.diaozk.module.weahter.model

import androidx.annotation.Keep

/**
 * Weather alerts in force for the place.
 */
@Keep
class AlertDataModel(val content: List<ContentBean>? = null) {
    /**
     * One alert: its code (type and level), title, publish time in seconds and text.
     */
    @Keep
    class ContentBean(
        val code: String = "",
        val title: String = "",
        val pubtimestamp: Long = 0,
        val description: String = "",
    )
}
